/*
 * Keeps the player's score, need, level and life counters and renders them on scene layer 1 as
 * digit-tile sprites and bullet icons, all built once in the constructor around a statusX/statusY
 * origin. The IStatusListener update methods change a counter and retile the matching digit
 * sprites through the setXNumber helpers. For level, need and score they also post an UPDATESTATUS
 * message whose Bundle holds the zero-padded text under the row's key, plus the left/top position
 * of that row's digits. Life changes only show or hide icons and send no message. The constructor
 * must run before any update, since every update touches the sprites it creates.
 */
package cn.brironor.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.brironor.common.CustomizeFont;
import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;
import cn.brironor.fireinterface.IStatusListener;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextSprite;
import com.stickycoding.rokon.Texture;

/**
 * Draws the level, score, need and life rows on layer 1 and mirrors text changes to the handler as
 * UPDATESTATUS messages with a string and a left/top position.
 */
public class StatusView implements IStatusListener {

	/**
	 * Level row: a label plus three digit sprites placed 18 apart. levelMinutes sits over the same
	 * row, starts invisible and is revealed only by setMinutesLevel.
	 */
	public Sprite levelNum_W;
	public Sprite levelNum_1;
	public Sprite levelNum_2;
	public Sprite levelNum_3;
	public Sprite levelMinutes;

	/**
	 * Score row: a label plus six 12-wide digit sprites stepped only 10 apart, so neighbouring
	 * digits overlap by 2; _1 holds the most significant digit.
	 */
	public Sprite currentScore_W;
	public Sprite currentScore_1;
	public Sprite currentScore_2;
	public Sprite currentScore_3;
	public Sprite currentScore_4;
	public Sprite currentScore_5;
	public Sprite currentScore_6;

	/**
	 * Need row, laid out like the score row but one step lower.
	 */
	public Sprite needScore_W;
	public Sprite needScore_1;
	public Sprite needScore_2;
	public Sprite needScore_3;
	public Sprite needScore_4;
	public Sprite needScore_5;
	public Sprite needScore_6;

	/**
	 * Life row: a text label and five bullet icons 20 apart on a line at statusY + 270, under the
	 * label.
	 */
	public Sprite lifeNum_W;
	public Sprite life1;
	public Sprite life2;
	public Sprite life3;
	public Sprite life4;
	public Sprite life5;

	/**
	 * Running counters: score and life accumulate deltas, need is overwritten, and life is clamped
	 * at zero; reset restores score, level and life but not need.
	 */
	public int score = 0;
	public int need = 0;
	public int level = 1;
	public int life = 5;
	
	private CustomizeFont font;
	/**
	 * The only outward channel: receives UPDATESTATUS and SOUND_REACHNEED messages.
	 */
	private Handler myHandler;

	public StatusView(Scene scene,Handler h,float statusX,float statusY ) {
		myHandler = h;
		// One texture shared by all five life icons, each of which takes its width and height from
		// it.
		Texture bulletT = new Texture("bullet.png");
		// White, fully opaque font, used only to render the "Life" label texture.
		font = new CustomizeFont(scene.activity);
		font.setTextColor(255, 255, 255, 255);

		// Rows sit 20 apart below statusY (195, 215, 235, 255), each starting at statusX + 20;
		// digits start 5 past the 40-wide label.
		this.levelNum_W = new Sprite(statusX + 20, 195+statusY, 40, 10);
		this.levelNum_W.setTextureTile(Textures.slevel, 0);
		// The x position is label x + 40 + 5, and the 12-high digit sits 2 above the 10-high
		// label.
		this.levelNum_1 = new Sprite(this.levelNum_W.x+this.levelNum_W.getWidth()+5,this.levelNum_W.y-2, 12, 12);
		this.levelNum_1.setTextureTile(Textures.number_w, 0);
		this.levelNum_2 = new Sprite(this.levelNum_1.x+18,this.levelNum_1.y, 12, 12);
		this.levelNum_2.setTextureTile(Textures.number_w, 0);
		this.levelNum_3 = new Sprite(this.levelNum_2.x+18,this.levelNum_1.y, 12, 12);
		this.levelNum_3.setTextureTile(Textures.number_w, 0);
		// Placed 15 past the label and sized to bullet2; alpha 0 keeps it hidden until
		// updateLevel(-1).
		this.levelMinutes = new Sprite(this.levelNum_W.x+this.levelNum_W.getWidth()+15,this.levelNum_W.y-2, Textures.bullet2.getWidth(), Textures.bullet2.getHeight());
		this.levelMinutes.setTextureTile(Textures.bullet2, 0);
		this.levelMinutes.setAlpha(0);

		this.currentScore_W = new Sprite(statusX + 20, 215+statusY, 40, 10);
		this.currentScore_W.setTextureTile(Textures.sscore, 0);
		this.currentScore_1 = new Sprite(this.currentScore_W.x + this.currentScore_W.getWidth() + 5,this.currentScore_W.y, 12, 12);
		this.currentScore_1.setTextureTile(Textures.number_w, 0);
		this.currentScore_2 = new Sprite(this.currentScore_1.x + 10,this.currentScore_1.y, 12, 12);
		this.currentScore_2.setTextureTile(Textures.number_w, 0);
		this.currentScore_3 = new Sprite(this.currentScore_2.x + 10,this.currentScore_1.y, 12, 12);
		this.currentScore_3.setTextureTile(Textures.number_w, 0);
		this.currentScore_4 = new Sprite(this.currentScore_3.x + 10,this.currentScore_1.y, 12, 12);
		this.currentScore_4.setTextureTile(Textures.number_w, 0);
		this.currentScore_5 = new Sprite(this.currentScore_4.x + 10,this.currentScore_1.y, 12, 12);
		this.currentScore_5.setTextureTile(Textures.number_w, 0);
		this.currentScore_6 = new Sprite(this.currentScore_5.x + 10,this.currentScore_1.y, 12, 12);
		this.currentScore_6.setTextureTile(Textures.number_w, 0);

		this.needScore_W = new Sprite(statusX + 20, 235+statusY, 40, 10);
		this.needScore_W.setTextureTile(Textures.sneed, 0);
		this.needScore_1 = new Sprite(this.needScore_W.x + this.needScore_W.getWidth() + 5,this.needScore_W.y, 12, 12);
		this.needScore_1.setTextureTile(Textures.number_w, 0);
		this.needScore_2 = new Sprite(this.needScore_1.x + 10,this.needScore_1.y, 12, 12);
		this.needScore_2.setTextureTile(Textures.number_w, 0);
		this.needScore_3 = new Sprite(this.needScore_2.x + 10,this.needScore_1.y, 12, 12);
		this.needScore_3.setTextureTile(Textures.number_w, 0);
		this.needScore_4 = new Sprite(this.needScore_3.x + 10,this.needScore_1.y, 12, 12);
		this.needScore_4.setTextureTile(Textures.number_w, 0);
		this.needScore_5 = new Sprite(this.needScore_4.x + 10,this.needScore_1.y, 12, 12);
		this.needScore_5.setTextureTile(Textures.number_w, 0);
		this.needScore_6 = new Sprite(this.needScore_5.x + 10,this.needScore_1.y, 12, 12);
		this.needScore_6.setTextureTile(Textures.number_w, 0);

		// The life label is a TextSprite whose texture is rendered by the font rather than cut
		// from a tile sheet.
		this.lifeNum_W = new TextSprite(statusX + 20,255+statusY, 40, 10);
		this.lifeNum_W.setTexture(font.createTextTexture("Life"));
		
		// The first icon lines up with the labels at statusX + 20, and each later icon steps 20
		// further right.
		this.life1 = new Sprite(statusX+20,270+statusY,bulletT.getWidth(),bulletT.getHeight());
		this.life1.setTexture(bulletT);
		this.life2 = new Sprite(40+statusX,270+statusY,bulletT.getWidth(),bulletT.getHeight());
		this.life2.setTexture(bulletT);
		this.life3 = new Sprite(60+statusX,270+statusY,bulletT.getWidth(),bulletT.getHeight());
		this.life3.setTexture(bulletT);
		this.life4 = new Sprite(80+statusX,270+statusY,bulletT.getWidth(),bulletT.getHeight());
		this.life4.setTexture(bulletT);
		this.life5 = new Sprite(100+statusX,270+statusY,bulletT.getWidth(),bulletT.getHeight());
		this.life5.setTexture(bulletT);
		
		// Every sprite goes onto layer 1, so all four rows share one layer.
		scene.add(1, this.levelNum_W);
		scene.add(1, this.levelNum_1);
		scene.add(1, this.levelNum_2);
		scene.add(1, this.levelNum_3);
		scene.add(1, this.levelMinutes);

		scene.add(1, this.currentScore_W);
		scene.add(1, this.currentScore_1);
		scene.add(1, this.currentScore_2);
		scene.add(1, this.currentScore_3);
		scene.add(1, this.currentScore_4);
		scene.add(1, this.currentScore_5);
		scene.add(1, this.currentScore_6);

		scene.add(1, this.needScore_W);
		scene.add(1, this.needScore_1);
		scene.add(1, this.needScore_2);
		scene.add(1, this.needScore_3);
		scene.add(1, this.needScore_4);
		scene.add(1, this.needScore_5);
		scene.add(1, this.needScore_6);

		scene.add(1, this.lifeNum_W);
		scene.add(1, this.life1);
		scene.add(1, this.life2);
		scene.add(1, this.life3);
		scene.add(1, this.life4);
		scene.add(1, this.life5);
	}
	
	/**
	 * Zero-pads to three characters for the handler text, e.g. 7 -> "007" and 42 -> "042"; values
	 * of four or more characters, such as 1000, become "000".
	 */
	private String levelToString(int x){
		String result = null;
		switch (String.valueOf(x).length()){
		case 1:
			result = "00"+String.valueOf(x);
			break;
		case 2:
			result = "0" + String.valueOf(x);
			break;
		case 3:
			result = String.valueOf(x);
			break;
		default:
			result = "000";
			break;
		}
		return result;
	}
	
	/**
	 * Pads to five characters, e.g. 42 -> "00042"; six or more characters, such as 123456, are
	 * given as they are.
	 */
	private String scoreToString(int x){
		String result = null;
		switch (String.valueOf(x).length()){
		case 1:
			result = "0000"+String.valueOf(x);
			break;
		case 2:
			result = "000" + String.valueOf(x);
			break;
		case 3:
			result = "00" + String.valueOf(x);
			break;
		case 4:
			result = "0" + String.valueOf(x);
			break;
		case 5:
			result = String.valueOf(x);
			break;
		default:
			result = String.valueOf(x);
			break;
		}
		return result;
	}

	/**
	 * Splits into six decimal digits, most significant on currentScore_1, e.g. 1234 ->
	 * 0,0,1,2,3,4. Higher digits are dropped, so 1234567 shows 234567. The tile index equals the
	 * digit value.
	 */
	public void setScoreNumber(int number) {

		// 获取个位数 d
		int d1 = number % 10;

		// 获取十位数 d
		int d2 = (number % 100) / 10;

		// 获取百位
		int d3 = (number % 1000) / 100;

		int d4 = (number % 10000) / 1000;

		int d5 = (number % 100000) / 10000;

		int d6 = (number % 1000000) / 100000;

		this.currentScore_1.setTextureTile(d6);
		this.currentScore_2.setTextureTile(d5);
		this.currentScore_3.setTextureTile(d4);
		this.currentScore_4.setTextureTile(d3);
		this.currentScore_5.setTextureTile(d2);
		this.currentScore_6.setTextureTile(d1);
	}

	/**
	 * Splits into six digits the same way as setScoreNumber but onto the need row, e.g. 305 ->
	 * 0,0,0,3,0,5; values of a million or more lose their upper digits.
	 */
	public void setNeedNumber(int number) {

		// 获取个位数 d
		int d1 = number % 10;

		// 获取十位数 d
		int d2 = (number % 100) / 10;

		// 获取百位
		int d3 = (number % 1000) / 100;

		int d4 = (number % 10000) / 1000;

		int d5 = (number % 100000) / 10000;

		int d6 = (number % 1000000) / 100000;

		this.needScore_1.setTextureTile(d6);
		this.needScore_2.setTextureTile(d5);
		this.needScore_3.setTextureTile(d4);
		this.needScore_4.setTextureTile(d3);
		this.needScore_5.setTextureTile(d2);
		this.needScore_6.setTextureTile(d1);
	}

	/**
	 * Shows only the last three decimal digits across levelNum_1..3, e.g. 12 -> 0,1,2 and 1005 ->
	 * 0,0,5.
	 */
	public void setLevelNumber(int number) {

		// 获取个位数 d
		int d1 = number % 10;

		// 获取十位数 d
		int d2 = (number % 100) / 10;

		// 获取百位
		int d3 = (number % 1000) / 100;

		this.levelNum_1.setTextureTile(d3);
		this.levelNum_2.setTextureTile(d2);
		this.levelNum_3.setTextureTile(d1);
	}

	@Override
	public void updateLevel(int n) {
		// -1 is a sentinel: it swaps the digits for the levelMinutes sprite, leaves level
		// unchanged and sends no message.
		if(n == -1){
			this.setMinutesLevel();
		}else{
			level = n;
			this.setLevelNumber(level);
			// Carries the padded level text under "level", with left = label x + 45 (the first
			// digit's x) and top = the label's y rather than the digits' raised y.
			Message msg = myHandler.obtainMessage();
			msg.what = GameConstant.UPDATESTATUS;
			Bundle b = new Bundle();
			b.putString("level", this.levelToString(level));
			b.putFloat("left", this.levelNum_W.x+this.levelNum_W.getWidth()+5);
			b.putFloat("top", this.levelNum_W.y);
			msg.setData(b);
			myHandler.sendMessage(msg);
		}
		
	}

	// 设置关卡提示
	private void setMinutesLevel() {
		// Hides the three level digits through alpha and reveals levelMinutes in their place;
		// nothing in this class sets the digits' alpha back.
		this.levelNum_1.setAlpha(0);
		this.levelNum_2.setAlpha(0);
		this.levelNum_3.setAlpha(0);
		this.levelMinutes.setAlpha(1);
	}

	@Override
	public void updateLife(int n) {
		// n is a delta, e.g. -1 for a lost life. The clamp keeps life at 0 or above, but nothing
		// caps it at 5.
		life += n;
		if(life < 0){
			life = 0;
		}
		// Each case hides the one icon that matches the new count, counting from life1: 5 -> 4
		// hides life1, 4 -> 3 hides life2, and so on down to 0, which hides life5. Only a count of
		// exactly 5 shows all icons, and counts above 5 change nothing.
		switch(life){
		case 0:
			life5.hide();
			break;
		case 1:
			life4.hide();
			break;
		case 2:
			life3.hide();
			break;
		case 3:
			life2.hide();
			break;
		case 4:
			life1.hide();
			break;
		case 5:
			life1.show();
			life2.show();
			life3.show();
			life4.show();
			life5.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void updateNeed(int n) {
		// need is replaced by n, not added to.
		need = n;
		// At zero or below, need is clamped and a SOUND_REACHNEED message goes out before the
		// UPDATESTATUS text update, so the handler gets both.
		if(need <= 0){
			need = 0;
			Message reached = myHandler.obtainMessage();
			reached.what = GameConstant.SOUND_REACHNEED;
			myHandler.sendMessage(reached);
		}
		// Retiles with the clamped value, so the need row never shows a negative number.
		this.setNeedNumber(need);
		Message msg = myHandler.obtainMessage();
		msg.what = GameConstant.UPDATESTATUS;
		Bundle b = new Bundle();
		b.putString("need", this.scoreToString(need));
		b.putFloat("left", this.needScore_W.x+this.needScore_W.getWidth()+5);
		b.putFloat("top", this.needScore_W.y);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	@Override
	public void updateScore(int n) {
		// n is added to the total, e.g. 120 then 30 gives 150, shown as 000150 on the tiles and
		// sent as "00150" in the message.
		score += n;
		this.setScoreNumber(score);
		Message msg = myHandler.obtainMessage();
		msg.what = GameConstant.UPDATESTATUS;
		Bundle b = new Bundle();
		b.putString("score", this.scoreToString(score));
		// label x + 45 is the x of currentScore_1, so the handler text lines up with the first
		// score digit.
		b.putFloat("left", this.currentScore_W.x+this.currentScore_W.getWidth()+5);
		b.putFloat("top", this.currentScore_W.y);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}


	/**
	 * Resets the counters and shows all five life icons; the other sprites, need and the handler
	 * text keep their old values until the next update call.
	 */
	public void reset() {
		life = 5;
		// With life already at 5, updateLife(0) reaches the case that shows all five icons, so it
		// has to come after the assignment.
		updateLife(0);
		score = 0;
		level = 1;
	}

	@Override
	public int getScore() {
		return score;
	}

	@Override
	public int getNeed() {
		return need;
	}
	
}
