/*
 * Builds a blue target with a parachute sprite above it on layer 0. Each myUpdate flips
 * rotateLRType, turns the body and parachute to opposite angles while setting the body's
 * horizontal speed, then snaps the parachute back over the body.
 */
package cn.brironor.fireobject;

import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

public class ParachuteTarget extends Target {
	public int rotateLRType = -1;
	
	public ParachuteTarget(Scene s, float x, float y) {
		super(x, y, Textures.tag_blue.getWidth(), Textures.tag_blue.getHeight());
		setTexture(Textures.tag_blue);
		setTouchable();
		s.add(0, this);
		centre(x, y);
		
		attachment = new Sprite(x, y, Textures.parachute.getTileWidth(), Textures.parachute.getTileHeight());
		attachment.setTexture(Textures.parachute);
		attachment.centre(x, y - Textures.balloon.getHeight() + 2);
		s.add(0, attachment);
		attachmentType = GameConstant.ATTACHMENT_PARACHUTE;
	}
	
	@Override
	public void myCentre(float x, float y){
		super.myCentre(x, y);
		attachment.centre(x, y - Textures.balloon.getHeight() + 2);
	}
	
	@Override
	public void myUpdate(){
		updateLRRotate(this);
		resetPlace();
	}
	private void updateLRRotate(ParachuteTarget dto){
		// From the initial -1 neither branch runs; 0 gives speed 10 and sets 1, and 1 gives -10
		// and sets 0.
		if(dto.rotateLRType == 0){
			dto.setMySpeedX(10);
			dto.rotateLRType = 1;
		} else if (dto.rotateLRType == 1){
			dto.setMySpeedX(-10);
			dto.rotateLRType = 0;
        }
	}
	
	private void resetPlace(){
		attachment.centre(x + width/2, y - height/2 + 10);
	}

	private void setMySpeedX(float x){
		// The parameter x hides the field, so this.x is the body position here, while y is still
		// the field.
		rotateAboutPoint(this.x + this.getWidth()/2, y - this.getHeight());
		attachment.rotateAboutPoint(this.x + this.getWidth()/2, y + this.getHeight()/2);
		// A positive x turns the parachute to -20 and the body to 20; zero or negative does the
		// reverse. Each turn uses a time of 800.
		if(x > 0){
			attachment.rotateTo(-20, 1, 800, 1);
			rotateTo(20, 1, 800, 1);
		} else{
			attachment.rotateTo(20, 1, 800, 1);
			rotateTo(-20, 1, 800, 1);
		}
		this.setSpeedX(x);
	}
}
