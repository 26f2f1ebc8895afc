/*
 * Robolectric tests using native graphics, so frames drawn into a real 320x470 bitmap can be read
 * back pixel by pixel. setUp builds the engine through the service, sizes its surface and shows
 * it, which queues a frame; the tests then call draw themselves. Start-screen tests preset the
 * launch and ads counters, start StartWindow and read back the intents, dialogs and counters.
 */
package star.galaxys4bluespace.dokaapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAppTest {
	/**
	 * Expected colour inside an object; BOOM is the colour of a burst.
	 */
	private static final int OBJECT = Color.rgb(0, 200, 255);
	private static final int BOOM = Color.rgb(255, 80, 0);
	private WallpaperShow.ShowEngine engine;
	private Bitmap bitmap;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		engine = (WallpaperShow.ShowEngine) Robolectric.setupService(WallpaperShow.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 320, 470);
		engine.onVisibilityChanged(true);
	}

	// The middle of a whole size by size square of the colour in the last frame
	private Point find(int colour, int size) {
		// Scans column by column, testing only the top-left and bottom-right pixels of each
		// square; returns null when no square matches.
		for(int x = 0; x + size <= 320; x++){
			for(int y = 0; y + size <= 470; y++){
				if(bitmap.getPixel(x, y) == colour && bitmap.getPixel(x + size - 1, y + size - 1) == colour){
					return new Point(x + size / 2, y + size / 2);
				}
			}
		}
		return null;
	}

	// Draws frames until one shows a whole object
	private Point objectMiddle() {
		Point point = null;
		for(int frame = 0; point == null && frame < 100; frame++){
			engine.draw(new Canvas(bitmap));
			point = find(OBJECT, 24);
		}
		return point;
	}

	private int touchAndDraw(Point point) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
		engine.draw(new Canvas(bitmap));
		return bitmap.getPixel(point.x, point.y);
	}

	@Test
	public void framesShowStarsAndObjectsAndTouchBurstsOneWhenSet() {
		// The visible call in setUp ran one frame and posted the next, which is still queued 40 ms
		// ahead.
		assertEquals(40, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
		Point point = objectMiddle();
		assertNotNull(find(Color.rgb(255, 255, 200), 8));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("touch", false).commit();
		assertEquals(OBJECT, touchAndDraw(point));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("touch", true).commit();
		assertEquals(BOOM, touchAndDraw(point));
		for(int frame = 0; frame < 20; frame++){
			engine.draw(new Canvas(bitmap));
		}
		// Twenty frames later the burst no longer covers the point.
		assertNotEquals(BOOM, bitmap.getPixel(point.x, point.y));
		engine.onVisibilityChanged(false);
		assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
	}

	@Test
	public void spriteAdvancesByFpsWaitsThenReplaysOrHoldsItsLastFrame() {
		Canvas canvas = new Canvas(bitmap);
		Bitmap strip = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
		// Both use a 30 px strip of three 10 px frames at 10 fps, so a step every 100 ms; sprite
		// pauses exactly 500 ms after its last frame, while once holds that frame.
		Sprite sprite = new Sprite(true, strip, 10, 3, new Point(), 255, 1, 500, 500, 0, 0);
		Sprite once = new Sprite(true, strip, 10, 3, new Point(), 255, 1, 0, 0, 1, 0);
		String frames = "";
		// At 300 sprite is on its last frame, so it rewinds to 0 and its timer becomes 800; 850 is
		// short of 800 plus 100, so frame 1 comes at 900, while once stays on 2 from 200.
		for(long time : new long[]{0, 100, 200, 300, 850, 900}){
			sprite.render(canvas, time);
			once.render(canvas, time);
			frames += sprite._currentFrame + "" + once._currentFrame + " ";
		}
		assertEquals("00 11 22 02 02 12 ", frames);
	}

	@Test
	public void verticalObjectWrapsAtTheScreenEdges() {
		// Replaces the 320x470 size from setUp, so wrapping is checked against a 100x100 screen.
		WallpaperShow.screen_width = 100;
		WallpaperShow.screen_height = 100;
		Bitmap square = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Point[] points = {new Point(50, 101), new Point(50, -11), new Point(-11, 50), new Point(101, 50)};
		for(int i = 0; i < points.length; i++){
			// The assertion reads the array, so it relies on swim moving the Point it was handed.
			new VerticalObject(square, 1, 1, points[i], 5, i == 2 ? 1 : 0, 255, i % 2, 0, square, 10, 1).swim(0);
		}
		// Past the bottom (y 101), a 10 px square comes back at -10, and above the top (y -11) at
		// 100; the side cases also move y by 5.
		assertEquals("[Point(50, -10), Point(50, 100), Point(100, 55), Point(-10, 45)]", java.util.Arrays.toString(points));
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, 0);
	}

	private Intent next() {
		// Each call takes one started intent off Robolectric's record, so calls in a row walk
		// through all the starts.
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Presets both counters, clears the dialog record, starts StartWindow and returns the short
	 * name of the activity it started, or null.
	 */
	private String launch(long count, int number) {
		prefs("apprater").edit().putLong("launch_count", count).commit();
		prefs("adscontent").edit().putInt("number_ads", number).commit();
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(StartWindow.class);
		Intent intent = next();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// AlertDialog runs button listeners through posted messages, so the main looper must idle
		// before the listener's effects show.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonsOpenChooserSettingsAndAppsPage() {
		for(int id : new int[]{R.id.button1, R.id.button2, R.id.button3}){
			StartWindow start = Robolectric.setupActivity(StartWindow.class);
			Button button = start.findViewById(id);
			assertFalse(button.getText().toString().isEmpty());
			button.performClick();
			assertTrue(start.isFinishing());
		}
		assertEquals("http://wallpapers.example/apps/planets", next().getDataString());
		assertEquals(".Settings", next().getComponent().getShortClassName());
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, next().getAction());
		assertEquals("Choose " + app.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		Settings settings = Robolectric.setupActivity(Settings.class);
		// The touch option starts checked, matching the engine's default of true.
		assertTrue(((CheckBoxPreference) settings.findPreference("touch")).isChecked());
	}

	@Test
	public void adsFromTheThirdLaunchOnlyOnline() {
		// A first launch starts nothing, and the stored count rises by one.
		assertNull(launch(1, 0));
		assertEquals(2, prefs("apprater").getLong("launch_count", 0));
		assertEquals(".AdsWindow", launch(3, 3));
		assertEquals(1, prefs("adscontent").getInt("number_ads", 0));
		// kakie_ads is static, so it carries into the launches below; with 2, only number_ads 1
		// brings up AdsWindow here.
		StartWindow.kakie_ads = 2;
		assertNull(launch(3, 0));
		assertEquals(".AdsWindow", launch(3, 1));
		assertNull(launch(3, 2));
		StartWindow.kakie_ads = 1;
		// With no active network, no ad opens, number_ads is left at 1, and launch_count stays at
		// the preset 3.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(launch(3, 1));
		assertEquals(1, prefs("adscontent").getInt("number_ads", 0));
		assertEquals(3, prefs("apprater").getLong("launch_count", 0));
	}

	@Test
	public void adsWindowOpensAppsPageAndCloses() {
		AdsWindow ads = Robolectric.setupActivity(AdsWindow.class);
		ads.findViewById(R.id.ads_open).performClick();
		assertEquals("http://wallpapers.example/apps/planets", next().getDataString());
		ads.findViewById(R.id.ads_close).performClick();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void appRaterAsksFromThirdLaunchUntilRatedOrRefused() {
		launch(1, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch(2, 0);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=star.galaxys4bluespace.dokaapps", next().getDataString());
		// Rating set dontshowagain, so even past three launches no dialog shows.
		launch(2, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		prefs("apprater").edit().putBoolean("dontshowagain", false).commit();
		launch(2, 0);
		click(AlertDialog.BUTTON_NEGATIVE);
		// Refusing sets the same flag, so the dialog stays away again.
		launch(2, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
