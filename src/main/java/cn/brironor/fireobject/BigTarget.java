/*
 * Makes a large target with no attachment that moves to random coordinates each time myUpdate
 * runs.
 */
package cn.brironor.fireobject;

import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;

public class BigTarget extends Target {
	public BigTarget(Scene s, float x, float y) {
		super(x, y, Textures.tag_big.getWidth(), Textures.tag_big.getHeight());
		centre(x, y);
		setTexture(Textures.tag_big);
		setTouchable();
		s.add(0, this);
		attachmentType = GameConstant.ATTACHMENT_BIG;
		// Set here so the first onUpdate calls myUpdate once; Target.onUpdate then clears the
		// flag.
		myUpdateable = true;
	}
	
	private void updateMoving(BigTarget dto){
		int x = Tool.getRandomInt(0, 254);
		int y = Tool.getRandomInt(0, 227);
		
		dto.moveTo(x, y, 800, 0);
	}

	@Override
	public void myUpdate() {
		updateMoving(this);
	}
}
