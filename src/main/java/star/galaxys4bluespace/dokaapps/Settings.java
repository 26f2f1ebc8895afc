/*
 * Preference screen from R.xml.settings; the wallpaper engine reads its touch key on every touch
 * event.
 */
package star.galaxys4bluespace.dokaapps;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Settings extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
