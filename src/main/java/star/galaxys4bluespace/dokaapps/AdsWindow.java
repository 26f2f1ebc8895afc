/*
 * Shows the adswindow layout, where ads_open opens a fixed web page through an ACTION_VIEW intent
 * and ads_close finishes the activity.
 */
package star.galaxys4bluespace.dokaapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class AdsWindow extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adswindow);
		findViewById(R.id.ads_open).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The activity stays open after starting the page; only ads_close finishes it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wallpapers.example/apps/planets")));
			}
		});
		findViewById(R.id.ads_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
