/*
 * A touchable sprite that fades to alpha 0.3 over a time of 300 when released, then passes the
 * touch on to Sprite.
 */
package cn.brironor.fireobject;

import com.stickycoding.rokon.Sprite;

public class ModeButton extends Sprite {
	
	public ModeButton(float x, float y, float width, float height) {
		super(x, y, width, height);
		setTouchable();
	}
	
	@Override
	public void onTouchUp(float x, float y, int action, int pointerCount, int pointerId){
		this.fade(0.3f, 300);
		super.onTouchUp(x, y, action, pointerCount, pointerId);
	}
}
