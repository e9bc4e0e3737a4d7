/*
 * Makes a bubble target with no attachment whose myUpdate switches its horizontal speed between
 * -40 and 40.
 */
package cn.brironor.fireobject;

import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;

public class BubbleTarget extends Target {
	public BubbleTarget(Scene s, float x, float y) {
		super(x, y, Textures.bubble1.getWidth(), Textures.bubble1.getHeight());
		centre(x, y);
		setTexture(Textures.bubble1);
		setTouchable();
		s.add(0, this);
		
		attachmentType = GameConstant.ATTACHMENT_BUBBLE;
	}
	
	private void updateLRMove(BubbleTarget dto){
		// From the initial LRtype of -1 neither branch runs; 0 sets -40 and moves to 1, and 1 sets
		// 40 and moves back to 0.
		if(dto.LRtype == 0){
			dto.setSpeedX(-40);
			dto.LRtype = 1;
		} else if (dto.LRtype == 1){
			dto.setSpeedX(40);
			dto.LRtype = 0;
        }
	}

	@Override
	public void myUpdate() {
		updateLRMove(this);
	}
}
