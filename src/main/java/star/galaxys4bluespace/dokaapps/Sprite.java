/*
 * Draws one frame of a horizontal strip bitmap, split into totalFrames equal columns, scaled and
 * alpha-blended at a movable point. When animate is set, render steps one frame each framePeriod
 * of the time passed in. At the last frame it holds if odin_raz is 1; otherwise it rewinds to
 * startFrame after a random pause.
 */
package star.galaxys4bluespace.dokaapps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class Sprite {
	private boolean _animate;
	private Bitmap _bitmap;
	private int _framePeriod;
	private int _totalFrames;
	private Point _point;
	private Paint _paint = new Paint();
	private float _scale;
	private int _minzaderjh;
	private int _maxzaderjh;
	private int _odin_raz;
	private int _startFrame;
	int _currentFrame;
	private long _frameTimer;

	public Sprite(boolean animate, Bitmap bitmap, int fps, int totalFrames, Point startPoint, int prozrach, float scale,
			int minzaderjh, int maxzaderjh, int odin_raz, int startFrame) {
		_animate = animate;
		_bitmap = bitmap;
		// fps must be positive: 10 gives 100 ms per frame, and 0 throws ArithmeticException.
		_framePeriod = 1000 / fps;
		_totalFrames = totalFrames;
		// The Point is kept, not copied, so setXPos and setYPos also move the caller's Point.
		_point = startPoint;
		_paint.setAlpha(prozrach);
		_scale = scale;
		_minzaderjh = minzaderjh;
		_maxzaderjh = maxzaderjh;
		_odin_raz = odin_raz;
		_startFrame = startFrame;
		_currentFrame = startFrame;
	}

	public void render(Canvas canvas, long currentTime) {
		if(_animate && currentTime >= _frameTimer + _framePeriod){
			_frameTimer = currentTime;
			if(_currentFrame < _totalFrames - 1){
				_currentFrame++;
			}else if(_odin_raz != 1){
				// After a whole pass it waits before playing again; odin_raz 1 holds the last frame
				_currentFrame = _startFrame;
				// The pause goes into the timer, so at time 300, with a 500 pause and a 100 ms
				// period, the next frame comes at 900.
				_frameTimer += _minzaderjh + (long) (Math.random() * (_maxzaderjh - _minzaderjh));
			}
		}
		// A 30 px strip of 3 frames gives 10 px columns, so frame 2 spans x 20 to 30.
		int frameWidth = _bitmap.getWidth() / _totalFrames;
		Rect src = new Rect(_currentFrame * frameWidth, 0, (_currentFrame + 1) * frameWidth, _bitmap.getHeight());
		canvas.drawBitmap(_bitmap, src, new RectF(getXPos(), getYPos(), getXPos() + getWidth(), getYPos() + getHeight()), _paint);
	}

	public void _setcurrentFrame() {
		_currentFrame = _startFrame;
	}

	public int getXPos() {
		return _point.x;
	}

	public int getYPos() {
		return _point.y;
	}

	public void setXPos(int x) {
		_point.x = x;
	}

	public void setYPos(int y) {
		_point.y = y;
	}

	public int getWidth() {
		return Math.round(_bitmap.getWidth() / _totalFrames * _scale);
	}

	public int getHeight() {
		return Math.round(_bitmap.getHeight() * _scale);
	}
}
