/*
 * Builds a red target with a balloon sprite above it on layer 0. Each myUpdate snaps the balloon
 * back over the body, then sets the same horizontal speed on both sprites, using the inherited
 * LRtype as a toggle.
 */
package cn.brironor.fireobject;

import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

public class BalloonTarget extends Target {
	public BalloonTarget(Scene s, float x, float y){
		super(x, y, Textures.tag_red.getWidth(), Textures.tag_red.getHeight());
		setTexture(Textures.tag_red);
		setTouchable();
		s.add(0, this);
		centre(x, y);
		
		attachment = new Sprite(x, y, Textures.balloon.getWidth(), Textures.balloon.getHeight());
		attachment.setTexture(Textures.balloon);
		attachment.centre(x, y - Textures.balloon.getHeight() + 2);
		s.add(0, attachment);
		attachmentType = GameConstant.ATTACHMENT_BALLOON;
	}
	
	@Override
	public void myCentre(float x, float y){
		super.myCentre(x, y);
		attachment.centre(x, y - Textures.balloon.getHeight() + 2);
	}
	
	@Override
	public void myUpdate(){
		updateLRMove(this);
	}
	
	private void updateLRMove(BalloonTarget dto){
		resetPlace();
		// With LRtype at its initial -1 neither branch runs, so nothing moves until LRtype is set
		// elsewhere; 0 gives -20 and sets 1, and 1 gives 20 and sets 0.
		if(dto.LRtype == 0){
			dto.setSpeedX(-20);
			dto.attachment.setSpeedX(-20);
			dto.LRtype = 1;
		} else if (dto.LRtype == 1){
			dto.setSpeedX(20);
			dto.attachment.setSpeedX(20);
			dto.LRtype = 0;
        }
	}
	
	private void resetPlace(){
		attachment.centre(x + width/2, y - height/2 + 10);
	}
}
