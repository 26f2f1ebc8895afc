/*
 * Animated sprite that stays at its start point, drawn at full opacity by passing the wall-clock
 * time to a single Sprite.
 */
package star.galaxys4bluespace.dokaapps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

public class StatSprite implements Renderable {
	private Sprite _stat_sprite; 

	public StatSprite(Bitmap statspriteBitmap, int fps, int totalFrames, Point startPoint, float scale, int minzaderjh, int maxzaderjh) { 
		_stat_sprite = new Sprite(true, statspriteBitmap, fps, totalFrames, startPoint, 255, scale, minzaderjh, maxzaderjh, 0, 0);
	}
	
	public void render(Canvas canvas) {
		_stat_sprite.render(canvas, System.currentTimeMillis()); 
	}
}
