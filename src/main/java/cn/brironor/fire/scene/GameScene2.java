/*
 * Runs one play round of the chosen mode. The constructor sets the countdown length for the mode,
 * and onReady builds the status panel, dial and hand, a StatusView and the mode's MyGame.
 * onGameLoop then calls the game's update every 500 ticks and steps the hand once per 1000 ticks,
 * ending the game when the countdown runs out or life hits zero. Each touch is hit-tested against
 * the game's target list and scored by its distance from the target centre. A streak counter
 * shared by onTouchDown, calHitScore, endGame and nextLevel drives the bonus for centre hits.
 * Screen changes go out through the Handler as messages.
 */
package cn.brironor.fire.scene;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import cn.brironor.common.AudioController;
import cn.brironor.common.GameConfigure;
import cn.brironor.common.Tool;
import cn.brironor.fire.Fire;
import cn.brironor.fire.GameConstant;
import cn.brironor.fire.SoundsConstant;
import cn.brironor.fire.Textures;
import cn.brironor.fireinterface.IGameControl;
import cn.brironor.fireobject.BigTarget;
import cn.brironor.fireobject.ScoreObj;
import cn.brironor.fireobject.Target;
import cn.brironor.manager.BubbleGame2;
import cn.brironor.manager.HunterGame;
import cn.brironor.manager.MinutesGame;
import cn.brironor.manager.MyGame;
import cn.brironor.manager.NormalGame;
import cn.brironor.manager.StatusView;

import com.stickycoding.rokon.MathHelper;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Time;
import com.stickycoding.rokon.device.Accelerometer;

import java.util.Iterator;
import java.util.LinkedList;

public class GameScene2 extends Scene implements IGameControl {

	public int GAMESTATE = 0;
	
	private Context mContext = null;
	private GameConfigure mGameConfigure = null;
	
	/**
	 * Placeholders only; onReady overwrites both with the running game size.
	 */
	private float w=Fire.GAME_WIDTH;
	private float h=Fire.GAME_HEIGHT;
	
	/**
	 * onGameLoop compares this against Time.getLoopTicks() to decide when to send SHOWSTATUSVIEW,
	 * and animate records that the message has gone out.
	 */
	private long startAnimation = System.currentTimeMillis() + 500;	
	private boolean animate = false;
	
	/**
	 * One reusable score popup that showHitScore moves and restarts for every hit.
	 */
	public ScoreObj scoreObj=null;
	public Sprite touchPoint=null;
	private Sprite gameStatusBG=null;
	private Sprite secondHand=null;
	private Sprite disc=null;

		
	/**
	 * Stays null until onReady runs initGame, and remains null for an unknown type, which makes
	 * the loop and touch handlers do nothing.
	 */
	public MyGame myGame=null;
	private int mGameType = 0;
	private Handler myHandler = null;
	
	/**
	 * Tick of the last myGame.update call, used to space updates 500 ticks apart.
	 */
	private long currentOldTime = 0;
	private long currentTime=0;
	
	/**
	 * Tick of the last second-hand step, spacing steps 1000 ticks apart.
	 */
	private long timer=0;

	/**
	 * Hand steps taken this round, from 0 up to timeCountMax.
	 */
	private int timeCount=0;
	/**
	 * timeCountMax times timeRotateAngle is always 360 in the shown settings, so a full countdown
	 * turns the hand once: for example, normal is 20 steps of 18 degrees.
	 */
	private int timeCountMax=20;
	private int timeRotateAngle=18;
	
 	
	public GameScene2(Context p_context,Handler p_handler,int gameType) {
		// Three layers: layer 1 holds the status panel and markers, and layer 2 holds the tap dots
		// that removePoint clears.
		super(3, new int[] { 200, 35,200 });
	
		mContext = p_context;
		myHandler = p_handler;
		mGameType = gameType;	
		
		// Any other type keeps the field defaults of 20 steps at 18 degrees.
		switch(mGameType){
		case GameConstant.GAME_NORMAL:
			timeCountMax=20;
			timeRotateAngle=18;//(360/20)
			break;
		case GameConstant.GAME_MINUTES:
			timeCountMax=60;
			timeRotateAngle=6;//(360/60);
			break;
		case GameConstant.GAME_HUNTER:
			timeCountMax=30;
			timeRotateAngle=12;
			break;
		case GameConstant.GAME_BUBBLE:
			timeCountMax=30;
			timeRotateAngle=12;
			break;
		default:
			break;
		}
		
	
		// An invalid type sends GAMEMODEVIEW, the same message exitGame sends. myGame stays null for
		// any type outside 1 to 4.
		if (gameType == 0){
			toastLong("Start Error");
			Message msg=myHandler.obtainMessage();
			msg.what=GameConstant.GAMEMODEVIEW;
			myHandler.sendMessage(msg);
		}
	}
	

	@Override
	protected void onEndScene() {
		// Only layers 0 and 1 are cleared here; layer 2's tap dots are cleared by removePoint in
		// endGame.
		super.onEndScene();
		getLayer(0).clear();
		getLayer(1).clear();
		
		Accelerometer.stopListening();		
	}


	@Override
	public void onReady() {
		// Kept so exitGame can save the configuration.
		mGameConfigure = GameConfigure.getInstance(mContext);
		
		w=RokonActivity.getGameWidth();
		h=RokonActivity.getGameHeight();
		
		// Anchors the panel at the top-right corner: x is the game width minus the panel width,
		// and y is 0.
		gameStatusBG=new Sprite(w-Textures.status.getWidth(), 0, Textures.status.getWidth(),Textures.status.getHeight());
		gameStatusBG.setTexture(Textures.status);
		add(1,gameStatusBG);
		
		// The panel origin is the reference for the dial centre (69, 130) and the hand's pivot in
		// onGameLoop.
		statusX=gameStatusBG.x;
		statusY=gameStatusBG.y;
		
		secondHand=new Sprite(0, 0, Textures.secondhand.getWidth(),Textures.secondhand.getHeight());
		secondHand.setTexture(Textures.secondhand);
		// Hand and disc share one centre so the hand turns over the dial.
		secondHand.centre(statusX+69, statusY+130);
		add(1,secondHand);
		
		disc=new Sprite(0, 0, Textures.disc.getWidth(),Textures.disc.getHeight());
		disc.setTexture(Textures.disc);
		disc.centre(statusX+69, statusY+130);
		add(1,disc);

		// Must exist before initGame, which passes it to the game and resets it.
		statusView = new StatusView(this,myHandler,statusX,statusY);	
		
		initGame();
		
		//触屏点标志
		touchPoint=new Sprite(0, 0, Textures.touchpoint.getWidth(),Textures.touchpoint.getHeight());
		touchPoint.setTexture(Textures.touchpoint);
		add(1,touchPoint);
		// Hidden until the first touch shows it and lets it fade.
		touchPoint.hide();
		
		//初始化分数对象
		scoreObj=new ScoreObj(this,0,0);
		
	}
	
	/**
	 * Creates the game for mTypeGame-selected mode, resets the status view and starts the timer at
	 * the current tick, so the first hand step comes about 1000 ticks later.
	 */
	private void initGame(){
		
		switch(mGameType){
		case GameConstant.GAME_NORMAL:
			myGame=new NormalGame(this,statusView,this);			
			break;
		case GameConstant.GAME_MINUTES:
			myGame=new MinutesGame(this,statusView,this);
			break;
		case GameConstant.GAME_HUNTER:
			myGame=new HunterGame(this,statusView,this);
			break;
		case GameConstant.GAME_BUBBLE:
			myGame=new BubbleGame2(this,statusView,this);
			break;
		default:
			break;
		}		
		
		statusView.reset();
		timer = Time.getLoopTicks();
		timeCount=0;
	}


	@Override
	public void onGameLoop() {
		// This runs once: it sends SHOWSTATUSVIEW and plays the go sound.
		if (!animate && Time.getLoopTicks() > startAnimation){
			Message msg=myHandler.obtainMessage();
			msg.what=GameConstant.SHOWSTATUSVIEW;
			myHandler.sendMessage(msg);
			animate = true;
			AudioController.playSound(SoundsConstant.SOUND_GO, false);
		}
	
		if (myGame!=null){
			// Nothing is updated once gameStatus reaches PAUSEGAME or more.
			if (myGame.gameStatus < GameConstant.PAUSEGAME){
				currentTime=Time.getLoopTicks();
				// Throttles updates: with the last update at tick 1200, the next one runs on the
				// first frame after tick 1700.
				if (currentTime>currentOldTime+500){
					currentOldTime=currentTime;
					myGame.update();
				}
				//倒计时中
				if (timeCount < timeCountMax && currentTime>timer+1000) {
					timer=currentTime;				
					secondHand.rotateAboutPoint(statusX+69,statusY+130);					
					secondHand.rotate(timeRotateAngle);
					timeCount=timeCount+1;					
				}
				//倒计时结束
				if (timeCount >= timeCountMax && myGame.gameStatus != GameConstant.ENDGAME) {
					myGame.endGame();
					Tool.trace("endGame");
				}
				//血量达到零
				if (statusView != null && statusView.life == 0) {
					myGame.endGame();
				}
			}
	
		}

	}
	/**
	 * Streak of consecutive centre hits. A miss, a non-centre hit, endGame or nextLevel sets it
	 * back to 0.
	 */
	private int scorecount=0;
	private boolean hitFlag=false;
	/**
	 * Taps in a special round that hit no listed target; hits on the big target count too.
	 */
	private int specialGameTouchCount=0;//连续触屏次数
	/**
	 * The special round ends on the eleventh such tap, because the test is greater than this
	 * value.
	 */
	private final int SPECIAL_GAME_TOUCH_COUNT_MAX=10;
	/**
	 * Refetched from myGame on every touch.
	 */
	private LinkedList<Sprite> tagList;
	
	@Override
	public void onTouchDown(float p_x, float p_y, int action, int pointerCount,int pointerIndex) {
		// Touches are ignored with no game, or once gameStatus is PAUSEGAME or more.
		if (myGame != null && myGame.gameStatus < GameConstant.PAUSEGAME){
			//触点标志
			showPoint(p_x,p_y);
			touchPoint.centre(p_x, p_y);
			touchPoint.show();
			touchPoint.setAlpha(1f);
			touchPoint.fade(0, 900, 0);
			
			//检测是否有气球被击中
			hitFlag=false;
			tagList=myGame.getList();
			if (tagList.size() > 0) {
				// Only the first target whose rectangle holds the point is hit, because of the
				// break. Left and top are inset by 5 px while the right and bottom edges stay: a
				// target at x=100 with width 60 accepts x from 105 to 160.
				for (Iterator ite=tagList.iterator(); ite.hasNext();) {
					Target dto=(Target)ite.next();
					if (MathHelper.pointInRect(p_x, p_y, dto.x+5, dto.y+5, dto.getWidth()-5, dto.getHeight()-5)) {
						dto.isHit=true;
						hitFlag=true;
						//计算分数
						dto.hitScore=calHitScore(dto,p_x,p_y);  
						//显示分数
						showHitScore(dto,dto.hitScore);
						//击中的气球停止移动
						dto.setSpeed(0,0);
						//如果气球上挂有小气球,赋予方向和速度
						if (dto.attachment!=null) {
							switchAttachmentAction(dto);
						}	
						break;
					}	
				}
			}

			// A miss outside bubble mode behaves in one of two ways. In a special round
			// it counts toward the tap limit and is tested against the big target. Otherwise it
			// costs one life.
			if (!hitFlag && myGame.gameType!=GameConstant.GAME_BUBBLE) {
				if (specialGameFlag) {
					specialGameTouchCount++;//连续点击次数
					// The cast holds because specialGameFlag is only true when checkSpecialGame
					// saw a NormalGame.
					BigTarget bigTarget=((NormalGame)myGame).getBigTarget();
					if (MathHelper.pointInRect(p_x, p_y, bigTarget.x+5, bigTarget.y+5, bigTarget.getWidth()-5, bigTarget.getHeight()-5)) {
						bigTarget.isHit=true;
						hitFlag=true;
						//计算分数
						bigTarget.hitScore=calHitScore(bigTarget,p_x,p_y);
						//显示分数
						showHitScore(bigTarget,bigTarget.hitScore);
					}	
					// Turns the hand by the steps left so it completes its full turn: at timeCount
					// 4 of 10 with 36 degrees per step, it jumps 216 degrees.
					if (specialGameTouchCount > SPECIAL_GAME_TOUCH_COUNT_MAX) {
						secondHand.rotate(timeRotateAngle*(timeCountMax-timeCount));
						Tool.trace("timeRotateAngle:"+timeRotateAngle+"timeCount"+timeCount);
						myGame.endGame();
					}
				} else {
					// In normal, minutes and hunter modes, each miss outside a special round costs
					// one life.
					myGame.statusListener.updateLife(-1);
				}
			}
			//没有击中目标，连续计数清零
			if (!hitFlag) {
				scorecount=0;
			}
			
	
			// Only ACTION_DOWN plays the tap sound and counts toward touchDownCount.
			if (action == MotionEvent.ACTION_DOWN  && myGame != null && myGame.gameStatus < GameConstant.PAUSEGAME) {
				AudioController.playSound(SoundsConstant.SOUND_FIRE, false);
				myGame.touchDownCount=myGame.touchDownCount+1;
			}
		}

       
	}
	
	/**
	 * Adds a new dot to layer 2 on every touch; the dots pile up until removePoint clears the
	 * layer.
	 */
	private void showPoint(float p_x,float p_y){
		Sprite point = new Sprite(0, 0, Textures.point.getWidth(),Textures.point.getHeight());
		point.setTexture(Textures.point);
		add(2,point);
		point.hide();
		
		point.centre(p_x,p_y);
		point.show();
		point.setAlpha(1f);
		
	}
	
	private void removePoint(){
		
		getLayer(2).clear();
	}
	
	/**
	 * Centres the popup 10 px above the target's top edge. Centre-hit scores of 20 or more also
	 * get a scale effect over 900 ms; smaller scores reset it. Every popup fades out over 900 ms.
	 */
	private void showHitScore(Target obj,int score){
		scoreObj.myCentre(obj.x+obj.getWidth()/2,obj.y-10);
		scoreObj.myShow();	
		scoreObj.setAlpha(1);
		scoreObj.attachment.setAlpha(1f);
		//如果分数大于等于20，就会有放大效果
		if (score>=20){
			scoreObj.myScale(20,20, 900, 0);
		}		
		else{
			scoreObj.reset();
		}
		scoreObj.myFade(0,900, 0);		
		scoreObj.setScoreTile(score);
	}
	
	/**
	 * Gives motion to the attachment of a hit balloon, airscrew, booster or parachute. Airscrews and
	 * boosters pick a random side. Any other kind is left as it is.
	 */
	private void switchAttachmentAction(Target obj) {
	
		switch (obj.attachmentType){
		case GameConstant.ATTACHMENT_BALLOON:
			obj.attachment.setSpeed(0, -40);
			break;
		case GameConstant.ATTACHMENT_AIRSCREW:
			obj.attachment.rotateAboutCentre();
			int rotateValue;
			// getRandomInt(0, 2) returning 0 picks the negative rotation, and any other value
			// picks the positive one.
			if (Tool.getRandomInt(0, 2)==0) {
				rotateValue=-150;
			} else {
				rotateValue=150;
			}
			obj.attachment.rotateTo(rotateValue, 1, 600, 1);
			obj.attachment.setSpeed(obj.getSpeedX(), -120);
			break;
		case GameConstant.ATTACHMENT_BOOSTER:
			obj.attachment.rotateAboutCentre();
			int rotate3;
			if (Tool.getRandomInt(0, 2)==0) {
				rotate3=-60;
			} else {
				rotate3=60;
			}
			obj.attachment.rotateTo(rotate3/2, 1, 600, 1);
			obj.attachment.setSpeedY(-80);
			obj.attachment.accelerate(-100,-rotate3);
			break;
		case GameConstant.ATTACHMENT_PARACHUTE:
			obj.attachment.setSpeed(0, 30);
			break;
		default:
			break;
		}
	
	
	}
	
	/**
	 * In hunter mode, hitting the wrong kind scores 0 and resets the streak. A centre hit sends
	 * SOUND_CENTRE and scores streak×20, so a third straight centre hit gives 60. Every other band
	 * resets the streak. Each band picks the higher of two values when getRandomInt returns 0. The
	 * bands are 15 to 85 px in a special round and 8 to 40 px otherwise, and anything beyond
	 * scores 1.
	 */
	private int calHitScore(Target obj,float pX,float pY){
		int result=0;
		
		// Initial value is overwritten in every band that uses it.
		int maxScoreB=7;
		
		//高级狩獵游戏处理
		if (myGame.gameType == GameConstant.GAME_HUNTER && ((HunterGame)myGame).hunterTargetType != obj.attachmentType) {
			scorecount=0;
			return 0;
		}
		//得分计算
		float distance = Tool.getPointsDistance(
				obj.x + obj.getWidth() / 2, obj.y + obj.getHeight() / 2, pX,
				pY);
		// Worked case: in a special round, a distance of 50 falls in the under-55 band and scores
		// 9 or 8.
		if (specialGameFlag) {
			if (distance<15) {
				Message msg=myHandler.obtainMessage();
				msg.what=GameConstant.SOUND_CENTRE;
				myHandler.sendMessage(msg);
				scorecount++;		
				result=scorecount*20;
			} else if (distance<25){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0) {
					maxScoreB=19;
				} else {
					maxScoreB=18;
				}
				result=maxScoreB;
				
			} else if (distance<30){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0) {
					maxScoreB=17;
				}else{
					maxScoreB=16;
				}
				result=maxScoreB;
				
			} else if (distance<35){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0) {
					maxScoreB=15;
				}else{
					maxScoreB=14;
				}
				result = maxScoreB;
				
			} else if (distance<40){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=13;
				}else{
					maxScoreB=12;
				}
				result = maxScoreB;
				
			}else if (distance<45){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=11;
				}else{
					maxScoreB=10;
				}
			
				result = maxScoreB;
				
			}else if (distance<55){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=9;
				}else{
					maxScoreB=8;
				}
			
				result = maxScoreB;
				
			}else if (distance<65){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=7;
				}else{
					maxScoreB=6;
				}
			
				result = maxScoreB;
				
			}else if (distance<75){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=5;
				}else{
					maxScoreB=4;
				}
			
				result = maxScoreB;
				
			}else if (distance<85){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=3;
				}else{
					maxScoreB=2;
				}
			
				result = maxScoreB;
				
			} else {
				scorecount=0;
				result=1;
			}
			
		} else {
			// Worked case: in a normal round, a distance of 20 falls in the under-24 band and
			// scores 7 or 6.
			if (distance<8) {
				Message msg=myHandler.obtainMessage();
				msg.what=GameConstant.SOUND_CENTRE;
				myHandler.sendMessage(msg);
				scorecount++;
				
				result=scorecount*20;
			}else if (distance<16){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0) {
					maxScoreB=9;
				}else{
					maxScoreB=8;
				}
				
				result = maxScoreB;
			}else if (distance<24){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=7;
				}else{
					maxScoreB=6;
				}
				result=maxScoreB;
			}else if (distance<32){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=5;
				}else{
					maxScoreB=4;
				}
				result=maxScoreB;
			}else if (distance<40){
				scorecount=0;
				if (Tool.getRandomInt(0, 2)==0){
					maxScoreB=3;
				}else{
					maxScoreB=2;
				}
				result=maxScoreB;
			} else {
				scorecount=0;
				result=1;
			}
		}
		
		
		return result;
	}
	
	/**
	 * Returns null before onReady or for an unknown game type.
	 */
	public MyGame getMyGame(){
		return myGame;
	}
	
	@Override
	public void onKeyDown(int keyCode) {

	}

	@Override
	public void onKeyUp(int keyCode) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}
	
	/**
	 * Created in onReady; its life, need and score fields drive the end-of-round checks and the
	 * end screen.
	 */
	private StatusView statusView=null;

	float statusX;
	float statusY;
	/**
	 * Set only by nextLevel; it switches scoring bands, miss handling and the countdown.
	 */
	private boolean specialGameFlag=false;
	

	/**
	 * Sends SHOWEND with the keys visibility, btn, roundscore and gameType. It needs myGame and
	 * statusView to be non-null.
	 */
	private void showScore(){
		
		// EXITGAME turns the button into "Exit". This happens when the score target is unmet, no
		// life is left, or in minutes mode.
		if (statusView.need>0 || statusView.life == 0 || myGame.gameType == GameConstant.GAME_MINUTES) {
			myGame.gameStatus=GameConstant.EXITGAME;
		}

		Message msg = myHandler.obtainMessage();
		msg.what=GameConstant.SHOWEND;
		Bundle b = new Bundle();
		b.putInt("visibility", View.VISIBLE);
		switch(myGame.gameStatus){
		case GameConstant.EXITGAME:
			b.putString("btn", GameConstant.BTN_EXIT);
			break;
		default:
			b.putString("btn", GameConstant.BTN_GOON);
			break;
		}
		
		b.putString("roundscore", String.valueOf(statusView.score));
		b.putInt("gameType", myGame.gameType);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}
	
	/**
	 * True only for a NormalGame with specialGame set, which guards the NormalGame casts
	 * elsewhere.
	 */
	private boolean checkSpecialGame(){
		
		if (myGame.gameType == GameConstant.GAME_NORMAL && ((NormalGame)myGame).specialGame){
			return true;
		}
		return false;
	}



	@Override
	public void continueGame() {
		resume();
	}

	@Override
	public void endGame() {
		// The countdown restarts from 0. The hand needs no reset, since a full countdown leaves it
		// back at its start after a whole turn.
		timeCount=0;
		showScore();
		removePoint();
		
		scorecount=0;
	}


	@Override
	public void exitGame() {
		// Resets the status view, tells the Handler to show the mode screen, then saves the
		// configuration.
		statusView.reset();
		Message msg=myHandler.obtainMessage();
		msg.what=GameConstant.GAMEMODEVIEW;
		myHandler.sendMessage(msg);
		mGameConfigure.saveConfigure(mContext);
	}

	@Override
	public void pauseGame() {
		pause();
	}

	@Override
	public void startGame() {

	}
	
	@Override
	public void nextLevel() {
		// Recomputes the round type from the game. timeCount is not reset here; endGame sets it
		// back to 0.
		specialGameFlag=checkSpecialGame();

		
		
		if (specialGameFlag) {
			// A special round is 10 steps of 36 degrees, again one full turn, and its tap counter
			// starts over.
			timeCountMax=10;//一次特别时间10秒
			timeRotateAngle=36; //需要360/10格（每份36度）
			specialGameTouchCount = 0;
		} else {
			
			switch(mGameType){
			case GameConstant.GAME_NORMAL:
				timeCountMax=20;
				timeRotateAngle=18;//(360/20)
				break;
			case GameConstant.GAME_MINUTES:
				timeCountMax=60;
				timeRotateAngle=6;//(360/60);
				break;
			case GameConstant.GAME_HUNTER:
				timeCountMax=30;
				timeRotateAngle=12;
				break;
			case GameConstant.GAME_BUBBLE:
				timeCountMax=30;
				timeRotateAngle=12;
				break;
			default:
				break;
			}
			
		}


		scorecount=0;
		
	}

}
