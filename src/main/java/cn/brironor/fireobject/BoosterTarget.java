/*
 * Builds a yellow target with a booster sprite hung below it on layer 0, and re-centres the
 * booster under the body on myCentre and myUpdate.
 */
package cn.brironor.fireobject;

import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

public class BoosterTarget extends Target {
	public BoosterTarget(Scene s, float x, float y){
		super(x, y, Textures.tag_yellow.getWidth(), Textures.tag_yellow.getHeight());
		attachment = new Sprite(x, y, Textures.booster.getTileWidth(), Textures.booster.getTileHeight());
		attachment.setTexture(Textures.booster);
		attachment.centre(x, y + getHeight()/2 +8);
		s.add(0, attachment);
		
		setTexture(Textures.tag_yellow);
		setTouchable();
		s.add(0, this);
		centre(x, y);
		attachmentType = GameConstant.ATTACHMENT_BOOSTER;
	}
	
	@Override
	public void myCentre(float x, float y){
		super.myCentre(x, y);
		attachment.centre(x, y + getHeight()/2 +8);
	}
	
	@Override
	public void myUpdate(){
		resetPlace();
	}
	
	private void resetPlace(){
		// x + width/2 is the body's horizontal centre, and the booster sits 10 below y + height.
		attachment.centre(x + width/2, y + height + 10);
	}
}
