/*
 * Mode-selection menu. onReady lays out the logo and four mode buttons on layer 0 and tells the
 * Handler to hide the logo view with LOGOVISIBILITY. onTouchReal records which button a released
 * touch falls on, and onGameLoop checks that choice every 800 ticks and sends it as GAMEVIEW.
 * onReadyDone gates both touch and loop handling so nothing runs before the buttons exist, and
 * onEndScene clears it again.
 */
package cn.brironor.fire.scene;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import cn.brironor.common.AudioController;
import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fire.SoundsConstant;
import cn.brironor.fire.Textures;
import cn.brironor.fireobject.ModeButton;

import com.stickycoding.rokon.MathHelper;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.Time;
import com.stickycoding.rokon.background.FixedBackground;

public class ModeScene extends Scene{
	private Sprite logo;
	private ModeButton gameNormal;
	private ModeButton gameQuick;
	private ModeButton gameHunter;
	private ModeButton gamePop;
	
	/**
	 * 0 means no mode is pending; otherwise it holds a GameConstant game type waiting to be sent.
	 */
	private int mode = 0;
	
	/**
	 * True only between onReady finishing and the scene ending.
	 */
	private boolean onReadyDone = false;
	private Handler myHandler = null;
	private long currentTime = 0;
	/**
	 * Time of the last poll in onGameLoop.
	 */
	private long currentOldTime = System.currentTimeMillis();
	
	public ModeScene(Handler p_handler)
	{
		super(1,8);
		myHandler = p_handler;
		// Fixed background image, set up once when the scene is constructed.
		background = new FixedBackground(new Texture("switch_background.png"));
		this.setBackground(background);
	}
	
	
	@Override
	public void onGameLoop() {
		// Begin game
		if (onReadyDone) {
			currentTime = Time.getLoopTicks();
			// A chosen mode is sent once as GAMEVIEW with "type" at the next 800-tick step, then
			// cleared until the next pick.
			if (currentTime > currentOldTime + 800) {
				currentOldTime = currentTime;
				switch(this.mode)
				{
				case 0:
					break;
				case GameConstant.GAME_NORMAL:
				case GameConstant.GAME_MINUTES:
				case GameConstant.GAME_HUNTER:
				case GameConstant.GAME_BUBBLE:
					Message msg = myHandler.obtainMessage();
					msg.what=GameConstant.GAMEVIEW;
					Bundle b = new Bundle();
					b.putInt("type", this.mode);
					msg.setData(b);
					myHandler.sendMessage(msg);
					this.mode = 0;
					break;
				default:
					break;
				}
			}
		}
	}
	@Override
	protected void onEndScene() {
		super.onEndScene();
		getLayer(0).clear();
		// Leaves touches and the loop idle until onReady runs again and rebuilds the buttons.
		onReadyDone = false;
	}


	public void onKeyDown(int p_key){
		
	}
	
	public void onKeyUp(int p_key){
		
	}

	@Override
	public void onTouchReal(float p_x, float p_y, int action, int pointerCount,int pointerIndex) {
		// Only ACTION_UP is handled. The checks are independent, so where buttons overlap the last
		// match wins.
		if (action == MotionEvent.ACTION_UP && onReadyDone) {
			if (MathHelper.pointInRect(p_x, p_y, gameNormal.x,gameNormal.y,gameNormal.getWidth(),gameNormal.getHeight())) 
			{
				mode = GameConstant.GAME_NORMAL;
				AudioController.playSound(SoundsConstant.SOUND_READY, false);
			}
			if (MathHelper.pointInRect(p_x, p_y, gameQuick.x,gameQuick.y,gameQuick.getWidth(),gameQuick.getHeight())) 
			{
				mode = GameConstant.GAME_MINUTES;
				AudioController.playSound(SoundsConstant.SOUND_READY, false);
			}
			if (MathHelper.pointInRect(p_x, p_y, gameHunter.x,gameHunter.y,gameHunter.getWidth(),gameHunter.getHeight())) 
			{
				mode = GameConstant.GAME_HUNTER;
				AudioController.playSound(SoundsConstant.SOUND_READY, false);
			}
			if (MathHelper.pointInRect(p_x, p_y, gamePop.x,gamePop.y,gamePop.getWidth(),gamePop.getHeight())) 
			{
				mode = GameConstant.GAME_BUBBLE;
				AudioController.playSound(SoundsConstant.SOUND_READY, false);
			}
		}
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onReady() {
		Tool.trace("scene on ready");
		
		float h = RokonActivity.getGameHeight();
		float w = RokonActivity.getGameWidth();
		//标题
		logo=new Sprite(w/2-Textures.logo.getWidth()*0.6f/2, 10, Textures.logo.getWidth()*0.6f,Textures.logo.getHeight()*0.6f);
		logo.setTexture(Textures.logo);
		
		//各按钮的显示
		float Y=h-logo.getHeight()-50;
		float X=w/2;
		// Buttons are scaled to 0.65 and laid out left to right as normal, quick, hunter and pop.
		// With X=400 their x values are 179, 293, 407 and 521.
		gameQuick=new ModeButton(X-107,Y,Textures.gameQuick.getWidth()*0.65f, Textures.gameQuick.getHeight()*0.65f);
	    gameQuick.setTexture(Textures.gameQuick);
	    gameNormal=new ModeButton(gameQuick.x-114,Y,Textures.gameNormal.getWidth()*0.65f, Textures.gameNormal.getHeight()*0.65f);
	    gameNormal.setTexture(Textures.gameNormal);
	    gameHunter=new ModeButton(X+7,Y,Textures.gameHunter.getWidth()*0.65f, Textures.gameHunter.getHeight()*0.65f);
	    gameHunter.setTexture(Textures.gameHunter);
	    gamePop=new ModeButton(gameHunter.x+114,Y,Textures.gamePop.getWidth()*0.65f, Textures.gamePop.getHeight()*0.65f);
	    gamePop.setTexture(Textures.gamePop);
  
	    add(0,logo);
		add(0,gameQuick);
				
		add(0,gameHunter);
				
		add(0,gameNormal);
		
		add(0,gamePop);

		// Sends LOGOVISIBILITY with "visible" set to View.GONE.
		Message msg=myHandler.obtainMessage();
		msg.what=GameConstant.LOGOVISIBILITY;
		Bundle b=new Bundle();
		b.putInt("visible",View.GONE);
		msg.setData(b);
		myHandler.sendMessage(msg);

		
		// Set last so touch and loop handling start only once every button exists.
		onReadyDone = true;
	}

	@Override
	public void onResume() {
				
	}

}
