/*
 * Shows a two-digit number as two number-tile sprites on layer 1: the tens digit is the body, and
 * the ones digit is the attachment 10 to its right. Both start hidden. Callers set the digits with
 * setScoreTile, then show, fade or scale both sprites together. reset scales both back to one
 * tile's size.
 */
package cn.brironor.fireobject;

import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

public class ScoreObj extends Target {
	public ScoreObj(Scene s, float x, float y) {
		super(x, y, Textures.number.getTileWidth(), Textures.number.getTileHeight());
		setTextureTile(Textures.number, 0);
		s.add(1, this);
		centre(x, y);
		attachment = new Sprite(x + 10, y, Textures.number.getTileWidth(), Textures.number.getTileHeight());
		attachment.setTextureTile(Textures.number, 0);
		attachment.centre(x + 10, y);
		s.add(1, attachment);
		attachmentType = GameConstant.ATTACHMENT_SCORE;
		
		hide();
		attachment.hide();
	}
	
	@Override
	public void myCentre(float x, float y){
		super.myCentre(x, y);
		attachment.centre(10.0f + x, y);
	}
	
	@Override
	public void myUpdate(){}
	
	public void setScoreTile(int number){
		// For 47, ones is 7 and tens is 4; for 5, tens is 0, so the pair shows 05.
		int ones = number % 10;
		int tens = number % 100 / 10;
		
		// Above 99, both digits show 9.
		if(number > 99){
			setTextureTile(9);
			attachment.setTextureTile(9);
		} else {
			setTextureTile(tens);
			attachment.setTextureTile(ones);
		}
	}
	
	public void myShow(){
		this.show();
		attachment.show();
	}
	
	public void myFade(float alpha, int time, int movementType){
		this.fade(alpha, time, movementType);
		attachment.fade(alpha, time, movementType);
	}
	
	public void myScale(float width, float height, int time, int movementType){
		this.scaleFromCentre(width, height, time, movementType);
		attachment.scaleFromCentre(width, height, time, movementType);
	}
	
	public void reset(){
		this.scaleFromCentre(Textures.number.getTileWidth(), Textures.number.getTileHeight(), 1, 0);
		attachment.scaleFromCentre(Textures.number.getTileWidth(), Textures.number.getTileHeight(), 1, 0);
	}
	
}
