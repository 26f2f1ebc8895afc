/*
 * Start screen that, while a network is connected, advances a stored ad rotation counter and reads
 * a stored launch count. From the third counted launch on, it shows an interstitial or opens
 * AdsWindow, and then calls AppRater. Its three buttons each finish this activity and then open
 * the live wallpaper chooser, Settings or a web page. The static counters are shared by every
 * instance and are reloaded from SharedPreferences on each online onCreate.
 */
package star.galaxys4bluespace.dokaapps;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.appbrain.AppBrain;

public class StartWindow extends Activity {
	
	private static final int LAUNCHES_UNTIL_ADS = 3;
	/**
	 * Ad rotation step, 1 to 3 once ads_content has run and 0 before that.
	 */
	static int number_ads = 0;
	/**
	 * Only the value 2 lets number_ads pick the ad; any other value opens AdsWindow whenever the
	 * launch threshold is met.
	 */
	static int kakie_ads = 1;
	static long launch_count_tek = 0;
	public int vozrat_chislo_vibrannogo = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
            
        setContentView(R.layout.startwindow);
        
        if(isOnline()){
    		ads_content(this);
            ads_launch_count(this);
            
    		// ads_launch_count runs before AppRater.app_launched below, so this compares the
    		// stored value as it was before that call: a stored 2 shows nothing, and 3 or more
    		// shows an ad.
    		if((launch_count_tek >= LAUNCHES_UNTIL_ADS)){
    			if(kakie_ads == 2){
    				// number_ads 3 matches neither branch, so in this mode one launch in three
    				// shows no ad.
    				if(number_ads == 1){
    	    			AppBrain.initApp(this);
    	    			AppBrain.getAds().showInterstitial(this);
                	}else if(number_ads == 2){
    	            	this.startActivity(new Intent(this, AdsWindow.class));
            		}
    			}else{
    				this.startActivity(new Intent(this, AdsWindow.class));
    			}
        	}
    		
            AppRater.app_launched(this);
        }
        
	    Button button1 = findViewById(R.id.button1);
   	    button1.setOnClickListener(new View.OnClickListener() {
   	    	public void onClick(View v) {
				finish();   	    		
				Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				// vozrat_chislo_vibrannogo is the request code and is 0 unless changed.
				startActivityForResult(intent, vozrat_chislo_vibrannogo);
				Toast.makeText(StartWindow.this, "Choose Galaxy S4 Blue Space", Toast.LENGTH_SHORT).show();
			}
		}); 	    
   	    
   	    Button button2 = findViewById(R.id.button2);
   	 	button2.setOnClickListener(new View.OnClickListener() {
   	 		public void onClick(View v) {
   	 			finish();
   	 			startActivity(new Intent(StartWindow.this, Settings.class));
			}
		}); 	
        
   	 	Button button3 = findViewById(R.id.button3);
   	 	button3.setOnClickListener(new View.OnClickListener() {
   	 		public void onClick(View v) {
   	 			finish();
	    		Intent intent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://wallpapers.example/apps/planets"));
   	 			startActivity(intent);
			} 	
   	 	}); 	 	
	}
	
	
    public static void ads_content(Context mContext){
    	SharedPreferences prefs = mContext.getSharedPreferences(
                "adscontent", Context.MODE_PRIVATE);
    	// A missing key gives 0, so the first run stores 1; a stored 3 becomes 4 and wraps to 1,
    	// so the cycle is 1, 2, 3.
    	number_ads = prefs.getInt("number_ads", 0);
    	number_ads += 1;
    	
    	if(number_ads == 4){
    		number_ads = 1;
    	}
    		
    	final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("number_ads", number_ads);

        // Commit the edits!
        editor.commit();   	
    }
    
    public static void ads_launch_count(Context mContext){
    	SharedPreferences prefs = mContext.getSharedPreferences(
                "apprater", Context.MODE_PRIVATE);
    	// Only reads the value; a missing key leaves the count at 0, below the threshold.
    	launch_count_tek = prefs.getLong("launch_count", 0);
    }

	
	public boolean isOnline() 
    {
           ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
           // getActiveNetworkInfo returns null when no network is active, which counts as offline
           // here.
           NetworkInfo netInfo = cm.getActiveNetworkInfo();
           if (netInfo != null && netInfo.isConnected()) 
           {
               return true;
           }
           return false;
    }
}
