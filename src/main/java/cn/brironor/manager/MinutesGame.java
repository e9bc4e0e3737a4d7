/*
 * Runs a timed shooting mode that keeps a steady supply of moving targets in a scene. Each
 * update() call removes at most one queued sprite, spawns at most one new target, and then walks
 * the target list. Hit targets are scored, animated out and queued for removal. Targets that leave
 * the play area are either queued for removal (parachutes) or moved back to a spawn point.
 * Spawning picks one of four target kinds, and the per-kind init helpers set the speed type and
 * motion.
 */
package cn.brironor.manager;

import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fireinterface.IGameControl;
import cn.brironor.fireinterface.IStatusListener;
import cn.brironor.fireobject.AirscrewTarget;
import cn.brironor.fireobject.BalloonTarget;
import cn.brironor.fireobject.BoosterTarget;
import cn.brironor.fireobject.ParachuteTarget;
import cn.brironor.fireobject.Target;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

import java.util.Iterator;

public class MinutesGame extends MyGame {
	private Scene scene;
	
	private static final int BUBBLE_COUNT = 7;
	
	private int currentLevel;

	/**
	 * super() must store the listener and controller before startGame() runs, because startGame()
	 * calls both through the base class.
	 */
	public MinutesGame(Scene scene, IStatusListener sl,IGameControl gc) {
		super(sl,gc);
		this.scene = scene;
		this.startGame();
		gameType = GameConstant.GAME_MINUTES;
	}

	/**
	 * A random value of 0 makes a balloon, 1 a parachute and 2 a booster; any other value makes an
	 * airscrew. Parachutes take their own y so they can fall from their spawn height.
	 */
	private Target ProduceBubble() {
		float x = GameSeed.initAppearX();
		float y = GameSeed.initAppearY();
		int targetType = Tool.getRandomInt(0, 4);
		Target target;
		switch (targetType) {
		case 0:
			target = new BalloonTarget(scene, x, y);
			initCVUpTarget(target);
			initLRMove(target);
			break;
		case 1:
			y = GameSeed.initAppearY_Parachute();
			target = new ParachuteTarget(scene, x, y);
			initLRRotate((ParachuteTarget) target);
			initCVDownTarget(target);
			break;
		case 2:
			target = new BoosterTarget(scene, x, y);
			initAccUpTarget(target);
			break;
		default:
			target = initAirscrewXY();
			initAirscrewOut(target);
			break;
		}
		return target;
	}

	/**
	 * AIRSCREW_X spawns on the line y=160 at a random x and later moves vertically. AIRSCREW_Y
	 * spawns on x=173 at a random y and later moves horizontally (see initAirscrewOut).
	 */
	private Target initAirscrewXY() {
		int type = Tool.getRandomInt(0, 2);
		float y;
		float x;
		switch (type) {
		case 0:
			y = 160;
			x = GameSeed.initAppearX_Airscrew();
			type = GameConstant.AIRSCREW_X;
			break;
		default:
			y = GameSeed.initAppearY_Airscrew();
			x = 173;
			type = GameConstant.AIRSCREW_Y;
			break;
		}
		return new AirscrewTarget(scene, x, y, type);
	}

	/**
	 * The XYType chosen at spawn decides the axis: AIRSCREW_X targets move up or down, and
	 * AIRSCREW_Y targets move left or right. The direction is chosen again on each call.
	 */
	private void initAirscrewOut(Target target) {
		int type = Tool.getRandomInt(0, 2);
		if (((AirscrewTarget) target).XYType == GameConstant.AIRSCREW_X) {
			switch (type) {
			case 0:
				GameSeed.initVariableMotionUp(target);
				break;
			default:
				GameSeed.initVariableMotionDown(target);
				break;
			}
		} else if (((AirscrewTarget) target).XYType == GameConstant.AIRSCREW_Y) {
			switch (type) {
			case 0:
				GameSeed.initVariableMotionLeft(target);
				break;
			default:
				GameSeed.initVariableMotionRight(target);
				break;
			}
		}
	}

	/**
	 * Speed grows by one step every ten levels. For example, currentLevel 25 gives 25/10+1 = 3, so
	 * the downward speed is 90.
	 */
	private void initCVDownTarget(Target target) {
		target.Stype = GameConstant.SPEED_CV_DOWN;
		target.mysetSpeedY((currentLevel / 10 + 1) * 30);
	}

	/**
	 * The Y speed is negative, matching SPEED_CV_UP. At level 0 it is -50.
	 */
	private void initCVUpTarget(Target target) {
		target.Stype = GameConstant.SPEED_CV_UP;
		target.mysetSpeed(0, (currentLevel / 10 + 1) * -50);
	}

	/**
	 * Starts at -40 on Y and adds a negative Y acceleration of -10 at level 0, both scaled by the
	 * same level step. doBorderCheck calls this again on respawn to reset the speed the target has
	 * built up.
	 */
	private void initAccUpTarget(Target target) {
		target.Stype = GameConstant.SPEED_ACC_UP;
		target.mysetSpeed(0, (currentLevel / 10 + 1) * -40);
		target.myaccelerateY((currentLevel / 10 + 1) * -10);
	}

	private void initLRMove(Target target) {
		target.LRtype = Tool.getRandomInt(0, 2);
	}

	/**
	 * The attachment pivots about the target's centre and tilts 10 degrees to one side, chosen at
	 * random.
	 */
	private void initLRRotate(ParachuteTarget target) {
		int type = Tool.getRandomInt(0, 2);
		target.rotateLRType = type;
		target.attachment.rotateAboutPoint(target.x + target.getWidth()	/ 2.0f, target.y + target.getHeight() / 2.0f);
		if (type == 0) {
			target.attachment.rotate(10);
		} else {
			target.attachment.rotate(-10);
		}
	}

	@Override
	public void update() {
		// Sprites stay in the scene until the queue holds more than five entries. Then only the
		// oldest one is removed per update, so hit targets can play their fade before they vanish.
		if (invalidObj.size() > 5) {
			scene.remove(invalidObj.removeFirst());
		}
		// Because the test is "<=", the list can grow to BUBBLE_COUNT + 1, with at most one new
		// target per call.
		if (objList.size() <= BUBBLE_COUNT) {
			Target target = ProduceBubble();
			objList.addLast(target);
		}
		Iterator<Sprite> ite = objList.iterator();
		while (ite.hasNext()) {
			Target dto = (Target) ite.next();
			dto.myUpdateable = true;
			// A hit adds its score, reduces touchDownCount, starts a 600 ms fade and shrink, and
			// queues both the target and its attachment. ite.remove() drops the target from the
			// live list without breaking the iteration.
			if (dto.isHit) {
				this.checkScore(dto.hitScore);
				dto.isHit = false;
				touchDownCount--;
				dto.fade(0, 600, 0);
				switchAttachmentAction(dto);
				dto.scaleFromCentre(dto.getWidth() / 2.0f,dto.getHeight() / 2.0f, 600, 0);
				invalidObj.addLast(dto);
				invalidObj.addLast(dto.attachment);
				ite.remove();
			} else {
				doBorderCheck(ite, dto);
			}
		}
	}

	/**
	 * Pulls the hit target along Y by 320 and fades its attachment. The fade lasts 900 ms for a
	 * balloon, 1200 for an airscrew, 1400 for a booster and 800 for a parachute.
	 */
	private void switchAttachmentAction(Target target) {
		switch (target.attachmentType) {
		case GameConstant.ATTACHMENT_BALLOON:
			target.accelerateY(320);
			target.attachment.fade(0, 900, 3);
			break;
		case GameConstant.ATTACHMENT_AIRSCREW:
			target.myaccelerateY(320);
			target.attachment.fade(0, 1200, 3);
			break;
		case GameConstant.ATTACHMENT_BOOSTER:
			target.accelerateY(320);
			target.attachment.fade(0, 1400, 3);
			break;
		case GameConstant.ATTACHMENT_PARACHUTE:
			target.accelerateY(320);
			target.attachment.fade(0, 800, 3);
			break;
		default:
			break;
		}
	}

	private void doBorderCheck(Iterator<Sprite> ite, Target dto) {
		// Parachutes leave for good once outside the bounds. Airscrews and all other targets are
		// repositioned instead.
		if (dto.attachmentType == GameConstant.ATTACHMENT_PARACHUTE) {
			if (dto.y > 390) {
				invalidObj.addLast(dto);
				invalidObj.addLast(dto.attachment);
				ite.remove();
			} else if (dto.x < -30 || dto.x > 350) {
				invalidObj.addLast(dto);
				invalidObj.addLast(dto.attachment);
				ite.remove();
			}
		} else if (dto.attachmentType == GameConstant.ATTACHMENT_AIRSCREW) {
			// Airscrews are reset when y leaves -70..390 or x leaves -70..410. They return to
			// their fixed line (y=160 or x=173) with a new direction.
			if (dto.y < -70 || dto.y > 390) {
				if (((AirscrewTarget) dto).XYType == GameConstant.AIRSCREW_X) {
					dto.myCentre(GameSeed.initAppearX_Airscrew(), 160);
					initAirscrewOut(dto);
				} else if (((AirscrewTarget) dto).XYType == GameConstant.AIRSCREW_Y) {
					dto.myCentre(173, GameSeed.initAppearY_Airscrew());
					initAirscrewOut(dto);
				}
			}
			if (dto.x < -70 || dto.x > 410) {
				if (((AirscrewTarget) dto).XYType == GameConstant.AIRSCREW_X) {
					dto.myCentre(GameSeed.initAppearX_Airscrew(), 160);
					initAirscrewOut(dto);
				} else if (((AirscrewTarget) dto).XYType == GameConstant.AIRSCREW_Y) {
					dto.myCentre(173, GameSeed.initAppearY_Airscrew());
					initAirscrewOut(dto);
				}
			}
		} else if (dto.x < -30 || dto.x > 350 || dto.y < -50) {
			dto.myCentre(GameSeed.initAppearX(), GameSeed.initAppearY());
			if (dto.Stype == GameConstant.SPEED_ACC_UP)
				initAccUpTarget(dto);
		}
	}
	
	private void doLevelNeedCal(){
		checkLevel(-1);
	}
	
	/**
	 * Only changes gameStatus and notifies the controller.
	 */
	public void continueGame() {
		super.continueGame();
	}

	/**
	 * The base call clears the lists, and clearing layer 0 then removes any sprites still shown.
	 */
	public void endGame() {
		super.endGame();
		scene.getLayer(0).clear();
	}

	public void exitGame() {
		super.exitGame();
		scene.getLayer(0).clear();
	}

	public void pauseGame() {
		super.pauseGame();
	}

	public void startGame() {
		super.startGame();
		// The level is reset to 0 before the listener is told the level and a zero score.
		currentLevel = 0;
		doLevelNeedCal();
		this.checkScore(0);
	}

}
