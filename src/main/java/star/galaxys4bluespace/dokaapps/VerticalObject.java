/*
 * Moves an animated sprite vertically, down when _down_up is 0 and up otherwise, wrapping it to
 * the opposite edge and adding a horizontal drift chosen by _sysugolvert and _object_trek. After
 * _setTouch(1), normal drift stops and the sprite moves away from the touch point until it leaves
 * the screen, when the touch and explosion flags are cleared. _setTouch_Boom switches drawing to
 * the explosion sprite. render draws the current sprite and then advances the position with swim,
 * using the screen size in WallpaperShow's static fields.
 */
package star.galaxys4bluespace.dokaapps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.Date;
import java.util.Random;

public class VerticalObject implements Renderable {
	/**
	 * 1 while the object flees a touch; cleared once it leaves the screen.
	 */
	private int _setTouch = 0;
	private int _setTouch_Boom = 0;
	/**
	 * Set together with the explosion and cleared on the next touched step of swim, which then
	 * takes the touch point from the saved copy.
	 */
	private int _setTouch_Boom_tmp = 0;
	private int _speedFraction; 
	private int _object_trek;
	private int _sysugolvert;
	
	private float _currentMouseX; 
	private float _currentMouseY; 
	private float _currentMouseX_tmp; 
	private float _currentMouseY_tmp;
	
	private Sprite _vertSprite;
	private Sprite _boomvertSprite;
	
	private int _down_up;
	
	public VerticalObject(Bitmap vertBitmap, int fps, int totalFrames, Point startPoint, int speed, int object_trek, int prozrach, int down_up, int sysugolvert,
			Bitmap vertboomBitmap, int boom_fps, int boom_frames) { 
		_vertSprite = new Sprite(true, vertBitmap, fps, totalFrames, startPoint, prozrach, 1, 0, 0, 0, 0);
		_boomvertSprite = new Sprite(true, vertboomBitmap, boom_fps, boom_frames, startPoint, 255, 1, 0, 0, 1, 0);
		_speedFraction = speed;
		_object_trek = object_trek;
		_down_up = down_up;
		_sysugolvert = sysugolvert;
	}
	
	public void render(Canvas canvas) { 
		long currentTime = System.currentTimeMillis(); 
		// Drawing comes before swim, so each frame shows the position from the previous step.
		getSprite().render(canvas, currentTime);
		swim(currentTime);
	}
	
	public void swim(long currentTime) {
		// Updating sprite position
		int currentY = _vertSprite.getYPos();
		int currentX = _vertSprite.getXPos();
		if(_setTouch != 1){
			if(_down_up == 0){
				// Y is the top edge: once it passes the bottom, the sprite is placed one height
				// above the top and the explosion sprite is dropped.
				if(currentY > WallpaperShow.screen_height){
					_vertSprite.setYPos(-_vertSprite.getHeight());
					_setTouch_Boom = 0;
				}else{
					_vertSprite.setYPos(currentY + _speedFraction);
				}
			}else{
				if((currentY + _vertSprite.getHeight()) < 0){
					_vertSprite.setYPos(WallpaperShow.screen_height);
					_setTouch_Boom = 0;	
				}else{
					_vertSprite.setYPos(currentY - _speedFraction);
				}
			}
		}else if(_setTouch == 1){
			if(currentY > WallpaperShow.screen_height){
				_vertSprite.setYPos(-_vertSprite.getHeight());
				_setTouch = 0;
				_setTouch_Boom = 0;
			}else if((currentY + _vertSprite.getHeight()) < 0){
				_vertSprite.setYPos(WallpaperShow.screen_height);
				_setTouch = 0;
				_setTouch_Boom = 0;	
			}
		}
		
		if((currentX + _vertSprite.getWidth()) < 0){
			if((_object_trek == 0)&&(_setTouch == 1)){
				Random generator = new Random(new Date().getTime());
				// Random X from 0 up to, but not including, screen width minus sprite width,
				// seeded by the current time; nextInt needs a positive bound, so the sprite must
				// be narrower than the screen.
				_vertSprite.setXPos(generator.nextInt(WallpaperShow.screen_width - _vertSprite.getWidth()));
				_vertSprite.setYPos(-_vertSprite.getHeight());
			}else{
				_vertSprite.setXPos(WallpaperShow.screen_width);
			}

			_setTouch = 0;
			_setTouch_Boom = 0;	
		}else if((currentX > WallpaperShow.screen_width)){
			if((_object_trek == 0)&&(_setTouch == 1)){
				Random generator = new Random(new Date().getTime());
				_vertSprite.setXPos(generator.nextInt(WallpaperShow.screen_width - _vertSprite.getWidth()));
				_vertSprite.setYPos(-_vertSprite.getHeight());
			}else{
				_vertSprite.setXPos(-_vertSprite.getWidth());
			}

			_setTouch = 0;
			_setTouch_Boom = 0;	
		}else{
			// _sysugolvert 0 keeps X for trek 0, moves left for trek 1 and right for trek 2; 1
			// moves right for every trek; 2 keeps X; any other value leaves X unchanged.
			if(_setTouch != 1){
				if(_sysugolvert == 0){
					if(_object_trek == 0){
						_vertSprite.setXPos(currentX);	
					}else if(_object_trek == 1){
						_vertSprite.setXPos(currentX - _speedFraction);
					}else if(_object_trek == 2){
						_vertSprite.setXPos(currentX + _speedFraction);
					}
				}else if(_sysugolvert == 1){
					if(_object_trek == 0){
						_vertSprite.setXPos(currentX + _speedFraction);	
					}else if(_object_trek == 1){
						_vertSprite.setXPos(currentX + _speedFraction);	
					}else if(_object_trek == 2){
						_vertSprite.setXPos(currentX + _speedFraction);	
					}
				}else if(_sysugolvert == 2){
					if(_object_trek == 0){
						_vertSprite.setXPos(currentX);	
					}else if(_object_trek == 1){
						_vertSprite.setXPos(currentX);	
					}else if(_object_trek == 2){
						_vertSprite.setXPos(currentX);	
					}
				}
			}else if(_setTouch == 1){
				if(_setTouch_Boom_tmp == 1){
					_currentMouseX = _currentMouseX_tmp;
					_currentMouseY = _currentMouseY_tmp;
					_setTouch_Boom_tmp = 0;	
				}
				// Steps away from the touch point on each axis, measured from the sprite's
				// top-left corner: X 100, touch X 80 and speed 5 give 105.
				if(currentX > _currentMouseX){
					_vertSprite.setXPos(currentX + _speedFraction);
				}else{
					_vertSprite.setXPos(currentX - _speedFraction);
				}
				if(currentY > _currentMouseY){
					_vertSprite.setYPos(currentY + _speedFraction);
				}else{
					_vertSprite.setYPos(currentY - _speedFraction);
				}
				// Saved copy that the next explosion restores as the touch point.
				_currentMouseX_tmp = _currentMouseX;
				_currentMouseY_tmp = _currentMouseY;
			}
		}
	
		
		
	}

	private Sprite getSprite(){
		// swim moves only _vertSprite, so the explosion sprite keeps its own position.
		if(_setTouch_Boom != 1){
			return _vertSprite;
		}else{
			return _boomvertSprite;
		}
	}
	
	public void setCurrentMouseCordinates(float x, float y) {
		_currentMouseX = x;
		_currentMouseY = y; 
	}

	public boolean isTouched() {
		Sprite sprite = getSprite(); 
		float xPosSprite = sprite.getXPos();
		float yPosSprite = sprite.getYPos(); 
	
		// The hit test uses whichever sprite is drawn now; RectF.contains excludes the right and
		// bottom edges.
		RectF _RectFOfSprite = new RectF(xPosSprite, yPosSprite, xPosSprite + sprite.getWidth(), yPosSprite + sprite.getHeight()); 
		return _RectFOfSprite.contains(Math.round(_currentMouseX), Math.round(_currentMouseY));
	}
	
	public int _setTouch(int value){
		_setTouch = value;
		return _setTouch;
	}
	
	public int _setTouch_Boom(){
		// The flag is set before getSprite, so _setcurrentFrame is called on the explosion sprite.
		_setTouch_Boom = 1;
		_setTouch_Boom_tmp = 1;
		getSprite()._setcurrentFrame();
		return _setTouch_Boom;
	}

}
