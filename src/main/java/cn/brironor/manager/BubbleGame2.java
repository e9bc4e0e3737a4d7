/*
 * Runs a bubble-shooting round on a Rokon scene. Each update adds a bubble below the play area,
 * retires hit bubbles into a fade-out queue, and sends bubbles that escape back to a new spawn
 * point. currentLevel controls bubble speed and the score needed to advance. startGame resets it
 * and nextLevel raises it through doLevelNeedCal.
 */
package cn.brironor.manager;

import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fireinterface.IGameControl;
import cn.brironor.fireinterface.IStatusListener;
import cn.brironor.fireobject.BubbleTarget;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

import java.util.Iterator;

public class BubbleGame2 extends MyGame {
	private static final int BUBBLE_COUNT = 7;
	private Scene scene;
	private int currentLevel;

	public BubbleGame2(Scene scene, IStatusListener statusListener,
			IGameControl gameControl) {
		super(statusListener, gameControl);
		this.scene = scene;
		startGame();
		this.gameType = GameConstant.GAME_BUBBLE;
	}

	private BubbleTarget ProduceBubble() {
		// Type 1 gives a constant-speed bubble and every other value an accelerating one, so the
		// random range widens as the level rises.
		int bubbleType = Tool.getRandomInt(0, currentLevel + 1);
		float x=GameSeed.initAppearX();
		float y = GameSeed.initAppearY();		
		BubbleTarget bubble= new BubbleTarget(scene, x,y );
		
		switch (bubbleType) {
		case 1:
			initCVBubble(bubble);
			break;
		default:
			initAccBubble(bubble);
			break;
		}
		return  bubble;
	}

	private void initCVBubble(BubbleTarget dto) {
		// Integer division raises the speed only every ten levels: levels 1 to 9 give -50 and
		// level 12 gives -100. Negative y moves the bubble upward.
		dto.setSpeed(0, (currentLevel / 10 + 1) * -50);
		dto.Stype = GameConstant.SPEED_CV_UP;
	}

	private void initAccBubble(BubbleTarget dto) {
		dto.setSpeed(0, (currentLevel / 10 + 1) * -40);
		dto.Stype = GameConstant.SPEED_ACC_UP;
		dto.accelerateY((currentLevel / 10 + 1) * -20);
	}

	private void initLRMove(BubbleTarget dto) {
		dto.LRtype = Tool.getRandomInt(0, 3);

	}

	@Override
	public void update() {
		// Only one queued sprite, the oldest, leaves the scene per update, so retired bubbles stay
		// on the scene until more than five are waiting.
		if (invalidObj.size() > 5) {
			scene.remove(invalidObj.removeFirst());
		}
		// At most one bubble is added per update, and only until the list holds BUBBLE_COUNT + 1.
		if (objList.size() <= BUBBLE_COUNT) {
			BubbleTarget dto = ProduceBubble();
			initLRMove(dto);
			objList.addLast(dto);
		}
		Iterator<Sprite> ite = objList.iterator();
		BubbleTarget dto;
		while (ite.hasNext()) {
			dto = (BubbleTarget) ite.next();
			dto.myUpdateable = true;// 重新上线自己
			if (dto.isHit) {
				checkScore(dto.hitScore);
				dto.isHit = false;
				touchDownCount--;
				dto.scaleFromCentre(dto.getWidth() / 2, dto.getHeight() / 2,
						600, 0);
				dto.fade(0, 800, 0);

				invalidObj.addLast(dto);
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// loop still walks objList.
				ite.remove();
			} else {
				doBorderCheck(dto);
			}

		}
	}

	private void doBorderCheck(BubbleTarget dto) {

		if (dto.x < -30 || dto.x > 350) {
			dto.centre(GameSeed.initAppearX(), GameSeed.initAppearY());
		}
		// A bubble that leaves by the top costs one life. An accelerating bubble also gets its
		// level speed and acceleration reapplied; a constant-speed bubble keeps its current speed.
		if (dto.y < -20) {
			statusListener.updateLife(-1);
			dto.centre(GameSeed.initAppearX(), GameSeed.initAppearY());
			if (dto.Stype == GameConstant.SPEED_ACC_UP) {
				initAccBubble(dto);
			}
		}

	}

	/**
	 * 更新等级，计算下下等级所需要的分数
	 */
	private void doLevelNeedCal() {
		currentLevel++;
		checkLevel(currentLevel);

		// Level 1 gives a = 5.5 and b = 33, so checkNeed receives 363.
		float a = (5 * (currentLevel / 10f + 1));
		float b = (30 * (currentLevel / 10f + 1));
		checkNeed((int) (a * b * 2));
	}

	@Override
	public void nextLevel() {

		super.nextLevel();
		doLevelNeedCal();

	}

	@Override
	public void continueGame() {
		super.continueGame();
	}

	@Override
	public void endGame() {
		super.endGame();
		scene.getLayer(0).clear();
	}

	@Override
	public void exitGame() {
		super.exitGame();
		scene.getLayer(0).clear();
	}

	@Override
	public void pauseGame() {
		super.pauseGame();
	}

	@Override
	public void startGame() {
		super.startGame();
		// doLevelNeedCal increments the level after this reset, so play starts at level 1.
		currentLevel = 0;
		doLevelNeedCal();
		checkScore(0);
	}

}
