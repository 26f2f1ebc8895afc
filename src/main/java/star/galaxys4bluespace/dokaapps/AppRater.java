/*
 * Counts launches in the private apprater preferences and, from the third on, shows a rate dialog
 * on each launch until the user rates or refuses.
 */
package star.galaxys4bluespace.dokaapps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		// Committed before the checks, so every launch counts; a missing key reads 0, so the first
		// launch stores 1.
		editor.putLong("launch_count", launch_count).commit();
		// A stored 2 becomes 3 and asks; a stored 1 becomes 2 and returns.
		if(prefs.getBoolean("dontshowagain", false) || launch_count < LAUNCHES_UNTIL_PROMPT){
			return;
		}
		new AlertDialog.Builder(mContext)
			.setTitle(R.string.app_name)
			.setMessage("Enjoying the wallpaper? Please rate it.")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + mContext.getPackageName())));
					editor.putBoolean("dontshowagain", true).commit();
				}
			})
			.setNeutralButton("Later", null)
			.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Refusing sets the same flag as rating; only Later, which has no listener,
					// lets later launches ask again.
					editor.putBoolean("dontshowagain", true).commit();
				}
			})
			.show();
	}
}
