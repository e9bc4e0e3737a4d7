/*
 * Builds a target sprite with an animated airscrew sprite above it, adds both to layer 0 of the
 * scene, and re-centres the airscrew over the body on myCentre and myUpdate.
 */
package cn.brironor.fireobject;

import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

public class AirscrewTarget extends Target{
	/**
	 * Stored as given from the constructor and not read elsewhere in this class; it stays -1 only
	 * before construction finishes.
	 */
	public int XYType = -1;
	
	public AirscrewTarget(Scene s, float x, float y, int type) {
		super(x, y, Textures.tag_normal.getWidth(), Textures.tag_normal.getHeight());
		attachment = new Sprite(x, y, Textures.airscrew.getTileWidth(), Textures.airscrew.getTileHeight());
		attachment.setTextureTile(Textures.airscrew, 0);
		// Frames 0 to 4 of the airscrew tile sheet cycle with a delay of 100.
		attachment.animate(new int[]{0,1,2,3,4}, 100);
		attachment.centre(x, y - getHeight()/2 - Textures.airscrew.getTileHeight()/2 + 8);
		s.add(0, attachment);
		
		setTexture(Textures.tag_normal);
		setTouchable();
		s.add(0, this);
		centre(x, y);
		XYType = type;
		attachmentType = GameConstant.ATTACHMENT_AIRSCREW;
	}
	
	@Override
	public void myCentre(float x, float y){
		super.myCentre(x, y);
		attachment.centre(x, y - getHeight()/2 - Textures.airscrew.getTileHeight()/2 + 8);
	}
	
	@Override
	public void myUpdate(){
		resetPlace();
	}
	
	private void resetPlace(){
		attachment.centre(x + width/2, y - height/2 + 24);
	}
}
