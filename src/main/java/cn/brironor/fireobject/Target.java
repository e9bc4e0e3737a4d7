/*
 * Base for hittable sprites. Each may carry a second Sprite as its attachment, and the my* methods
 * apply the same speed or acceleration to both. Subclasses put their per-frame work in myUpdate.
 */
package cn.brironor.fireobject;

import com.stickycoding.rokon.Sprite;

public abstract class Target extends Sprite {
	public Sprite attachment = null;
	public boolean isHit = false;
	public int hitScore = 0;
	public int attachmentType = 0;
//	0 - NO_ATTACHMENT
//	1 - BALLOON
//	2 - AIRSCREW
//	3 - BOOSTER
//	4 - PARACHUTE
	public boolean myUpdateable = false;
	public int LRtype = -1;
	public int Stype = -1;
	
	public Target(float x, float y, float width, float height){
		super(x, y, width, height);
	}
	
	public void myCentre(float x, float y){
		centre(x, y);
	}
	@Override
	public void onUpdate(){
		super.onUpdate();
		// myUpdate runs only on a frame when myUpdateable is true. The flag is cleared after every
		// frame, so each request gives a single call.
		if(myUpdateable){
			myUpdate();
		}
		myUpdateable = false;
	}
	public abstract void myUpdate();
	
	/**
	 * These methods need a non-null attachment; the BigTarget and BubbleTarget constructors leave
	 * it null.
	 */
	public void mysetSpeed(float x, float y){
		super.setSpeed(x, y);
		attachment.setSpeed(x, y);
	}
	
	public void mysetSpeedX(float x){
		super.setSpeedX(x);
		attachment.setSpeedX(x);
	}
	
	public void mysetSpeedY(float y){
		super.setSpeedY(y);
		attachment.setSpeedY(y);
	}
	
	public void myaccelerateY(float accelerationY){
		super.accelerateY(accelerationY);
		attachment.accelerateY(accelerationY);
	}
	
	public void myaccelerateX(float accelerationX){
		super.accelerateX(accelerationX);
		attachment.accelerateX(accelerationX);
	}
	
	
}
