// Stand-in for the AppBrain ad SDK, which no registry serves: it logs each call and shows no ad.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	public static void initApp(Context context) {
		Log.i("AppBrain", "initApp");
	}

	public static AppBrain getAds() {
		return new AppBrain();
	}

	public void showInterstitial(Context context) {
		Log.i("AppBrain", "showInterstitial");
	}
}
