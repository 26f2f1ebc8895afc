/*
 * The wallpaper engine calls render on each item every frame, in list order.
 */
package star.galaxys4bluespace.dokaapps;

import android.graphics.Canvas;

public interface Renderable {
	public void render(Canvas canvas);
}
