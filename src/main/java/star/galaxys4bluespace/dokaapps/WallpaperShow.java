/*
 * Live wallpaper whose engine builds eight star sprites and three objects and redraws them every
 * 40 ms while visible. Stars are drawn before objects over a dark blue fill, so objects cover
 * stars. When the touch preference allows, each touch goes to every object, and those that report
 * a hit burst.
 */
package star.galaxys4bluespace.dokaapps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

public class WallpaperShow extends WallpaperService {
	static int screen_width;
	static int screen_height;

	@Override
	public Engine onCreateEngine() {
		return new ShowEngine();
	}

	class ShowEngine extends Engine implements Runnable {
		/**
		 * Created on the thread that builds the engine, so frames run on that thread's Looper.
		 */
		private final Handler handler = new Handler();
		private boolean visible = false;
		private ArrayList<Renderable> renderables = new ArrayList<Renderable>();
		private ArrayList<VerticalObject> objects = new ArrayList<VerticalObject>();

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			Resources res = getResources();
			int width = res.getDisplayMetrics().widthPixels;
			int height = res.getDisplayMetrics().heightPixels;
			Random random = new Random();
			Bitmap star = BitmapFactory.decodeResource(res, R.drawable.star);
			for(int i = 0; i < 8; i++){
				renderables.add(new StatSprite(star, 8, 4, new Point(random.nextInt(width), random.nextInt(height)), 1 + random.nextInt(2), 500, 3000));
			}
			Bitmap object = BitmapFactory.decodeResource(res, R.drawable.object);
			Bitmap boom = BitmapFactory.decodeResource(res, R.drawable.boom);
			// One column each, so the objects do not cover each other
			for(int i = 0; i < 3; i++){
				objects.add(new VerticalObject(object, 1, 1, new Point(width * (2 * i + 1) / 6, random.nextInt(height)), 2 + i, i, 255, i % 2, 0, boom, 10, 4));
			}
			// Objects are also kept in their own list, so touches reach only them.
			renderables.addAll(objects);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if(visible){
				run();
			}else{
				handler.removeCallbacks(this);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			screen_width = width;
			screen_height = height;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Clears visible and removes the queued frame, so nothing is drawn after destroy.
			onVisibilityChanged(false);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Read on every touch, so a change in Settings applies at once; a missing key means
			// on.
			if(PreferenceManager.getDefaultSharedPreferences(WallpaperShow.this).getBoolean("touch", true)){
				for(VerticalObject vert : objects){
					vert.setCurrentMouseCordinates(event.getX(), event.getY());
					if(vert.isTouched()){
						vert._setTouch(1);
						vert._setTouch_Boom();
					}
				}
			}
		}

		// Draws one frame, then the next in 40 ms while visible
		public void run() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			// lockCanvas gives null when the surface is not ready; that frame is skipped, but the
			// next is still posted.
			if(canvas != null){
				draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			// Removing first keeps at most one frame queued, even when visibility turns on while
			// one is waiting.
			handler.removeCallbacks(this);
			if(visible){
				handler.postDelayed(this, 40);
			}
		}

		void draw(Canvas canvas) {
			canvas.drawColor(Color.rgb(0, 0, 60));
			for(Renderable renderable : renderables){
				renderable.render(canvas);
			}
		}
	}
}
