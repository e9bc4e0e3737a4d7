/*
 * Runs a round in which an indicator sprite shows one wanted target type. Each update adds a
 * balloon, booster, parachute or airscrew, chosen so that the wanted type keeps returning. It then
 * retires hit targets together with their attachments, and re-places or drops targets that leave
 * the area. A hit worth zero shows only a warning. Other hits score and lower hunterTargetCount,
 * which steers later type choices. startGame and nextLevel pick a new wanted type and recompute
 * the needed score.
 */
package cn.brironor.manager;

import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fire.Textures;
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

/**
 * 以猎人为主题
 */
public class HunterGame extends MyGame {
	/**
	 * New targets are added one per update while the list holds at most nine.
	 */
	private static final int BUBBLE_COUNT = 9;
	private Scene scene;
	private int currentLevel;
	public int hunterTargetType = -1;
	private Sprite hunterTarget;
	/**
	 * PreviousType holds the type last returned by ProduceHunterTargetType.
	 */
	int PreviousType = -1;
	int switchflag = -1;
	/**
	 * Raised each time the wanted type is forced into play and lowered by each scoring hit; it is
	 * reset to 0 for every new wanted type.
	 */
	int hunterTargetCount = 0;

	public HunterGame(Scene scene, IStatusListener statusListener,
			IGameControl gameControl) {
		super(statusListener, gameControl);
		this.scene = scene;
		// The indicator must exist before startGame, because startGame calls initHunterTarget,
		// which sets its tile.
		hunterTarget = new Sprite(0, 0, Textures.huntertarget.getTileWidth(),
				Textures.huntertarget.getTileHeight());
		hunterTarget.centre(330, 290);
		hunterTarget.setTextureTile(Textures.huntertarget, 0);
		// Placing it on layer 1 keeps it when endGame or exitGame clears layer 0.
		scene.add(1, hunterTarget);
		startGame();
		this.gameType = GameConstant.GAME_HUNTER;

	}

	/*
	 * 目标的搭配出现 猎人目标必须出现重复 允许最多重复同一目标3次
	 */
	private int ProduceHunterTargetType() {
		int type = Tool.getRandomInt(0, 4);
		// The code maps to ProduceBubble's switch: balloon, booster and parachute are handled there,
		// and anything else becomes an airscrew.
		int targetType = GameConstant.HUNTERTARGET[type];
		// Trace with wanted type W and a count of 0: the previous type differs from W, so W is
		// forced and the count becomes 1. The next two calls repeat W until the count reaches 3.
		// The fourth call returns the random pick, and if that is not W, the call after it forces
		// W again.
		if (PreviousType == hunterTargetType) {
			if (hunterTargetCount < 3) {
				targetType = hunterTargetType;
				PreviousType = targetType;
				hunterTargetCount++;
			} else {
				// Once the count reaches three, the random pick stands, and the count is not
				// raised even if the pick happens to be W.
				PreviousType = targetType;
			}

		} else {
			hunterTargetCount++;
			targetType = hunterTargetType;
			PreviousType = targetType;
		}

		return targetType;
	}

	private Target ProduceBubble() {
		// Balloons and boosters use these coordinates. Parachutes replace y and airscrews ignore
		// both, yet both calls still advance the indices GameSeed remembers.
		float x = GameSeed.initAppearX();
		float y = GameSeed.initAppearY();
		int targetType = ProduceHunterTargetType();
		Target target;
		switch (targetType) {
		case GameConstant.ATTACHMENT_BALLOON:

			target = new BalloonTarget(scene, x, y);
			initCVUpTarget(target);
			initLRMove(target);
			break;
		case GameConstant.ATTACHMENT_BOOSTER:

			target = new BoosterTarget(scene, x, y);
			initAccUpTarget(target);
			break;
		case GameConstant.ATTACHMENT_PARACHUTE:
			// A negative y starts the parachute above the top. Its attachment is tilted, and it
			// then falls at constant speed.
			y = GameSeed.initAppearY_Parachute();
			target = new ParachuteTarget(scene, x, y);
			initLRRotate((ParachuteTarget) target);
			initCVDownTarget(target);
			break;
		default:
			target = initAirscrewXY();
			initAirscrewOut(target);
			break;
		}
		return target;
	}

	private Target initAirscrewXY() {
		// Type 0 puts the airscrew on the line y = 160, entering from a side. Any other type puts
		// it on the line x = 173, entering from the top or bottom. signal records which line was
		// used.
		int type = Tool.getRandomInt(0, 2);
		float x = 0;
		float y = 0;
		int signal = 0;
		switch (type) {
		case 0:
			y = 160;
			x = GameSeed.initAppearX_Airscrew();
			signal = GameConstant.AIRSCREW_X;
			break;
		default:
			y = GameSeed.initAppearY_Airscrew();
			x = 173;
			signal = GameConstant.AIRSCREW_Y;
			break;
		}

		return new AirscrewTarget(scene, x, y, signal);

	}

	private void initAirscrewOut(Target target) {
		// Airscrews on the horizontal line get an up or down arc, and those on the vertical line a
		// left or right arc. GameSeed then reads the position to choose the direction.
		int type = Tool.getRandomInt(0, 2);

		// If XYType is neither AIRSCREW_X nor AIRSCREW_Y, no motion is set.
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

	private void initCVDownTarget(Target target) {
		target.Stype = GameConstant.SPEED_CV_DOWN;
		// Level 1 gives 30 and level 10 gives 60. Positive y moves downward.
		target.mysetSpeedY((currentLevel / 10 + 1) * 30);
	}

	private void initCVUpTarget(Target target) {
		target.Stype = GameConstant.SPEED_CV_UP;
		target.mysetSpeed(0, (currentLevel / 10 + 1) * -50);// 每第10层才会加速
	}

	private void initAccUpTarget(Target target) {
		target.Stype = GameConstant.SPEED_ACC_UP;
		target.mysetSpeed(0, (currentLevel / 10 + 1) * -40);
		// Speed and acceleration are both negative, so the target speeds up as it rises; level 1
		// gives -40 and -10.
		target.myaccelerateY((currentLevel / 10 + 1) * -10);
	}

	private void initLRMove(Target target) {
		target.LRtype = Tool.getRandomInt(0, 2);
	}

	private void initLRRotate(ParachuteTarget target) {
		int type = Tool.getRandomInt(0, 2);
		target.rotateLRType = type;
		// The attachment pivots about the target's current centre. Type 0 tilts it by 10 and any
		// other type by -10.
		target.attachment.rotateAboutPoint(target.x + target.getWidth() / 2,
				target.y + target.getHeight() / 2);
		if (type == 0) {
			target.attachment.rotate(10);
		} else {
			target.attachment.rotate(-10);
		}

	}

	@Override
	public void update() {
		// While more than five sprites wait, one leaves the scene per update, but each hit queues
		// two: the target and its attachment.
		if (invalidObj.size() > 5) {
			scene.remove(invalidObj.removeFirst());
		}
		if (objList.size() <= BUBBLE_COUNT) {
			Target dto = ProduceBubble();
			objList.addLast(dto);

		}
		Iterator<Sprite> ite = objList.iterator();
		Target dto;
		while (ite.hasNext()) {
			dto = (Target) ite.next();
			dto.myUpdateable = true;// 重新上线自己
			if (dto.isHit) {

				// A wrong hit scores nothing and leaves hunterTargetCount unchanged, but the
				// target is still retired below.
				if (dto.hitScore == 0) {// 表示击中null
					showWarning();
				} else {
					hunterTargetCount--;
					checkScore(dto.hitScore);
				}
				dto.isHit = false;
				touchDownCount--;
				dto.fade(0, 600, 0);
				switchAttachmentAction(dto);
				dto.scaleFromCentre(dto.getWidth() / 2, dto.getHeight() / 2,
						600, 0);
				invalidObj.addLast(dto);
				invalidObj.addLast(dto.attachment);
				// Removing through the iterator keeps the loop's walk over objList valid.
				ite.remove();
			} else {
				doBorderCheck(ite, dto);
			}
		}
	}

	private void showWarning() {
		scene.toastLong("Wrong target!");
	}

	private void switchAttachmentAction(Target target) {
		// Every attachment type gets the same downward pull of 320 but a different fade time. The
		// airscrew case goes through myaccelerateY instead of accelerateY.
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

		// A parachute is removed for good, never recycled, once it leaves by the bottom or a side.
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
			// The cast requires ATTACHMENT_AIRSCREW to occur only on AirscrewTarget. The spawn points
			// -60, 380 and 410 lie inside these bounds, so a fresh airscrew is not re-placed at
			// once.
			if (dto.y < -70 || dto.y > 390) {
				// The airscrew goes back on its own entry line with a fresh side and a new arc.
				// The check below does the same when x leaves the range -70 to 410.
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

		} else if (dto.x < -30 || dto.x > 350
				|| dto.y < -50) {
			// Balloons and boosters that leave are re-spawned below, and accelerating ones get
			// their level speed back. Unlike the bubble game, no life is lost.
			dto.myCentre(GameSeed.initAppearX(), GameSeed.initAppearY());
			if (dto.Stype == GameConstant.SPEED_ACC_UP) {
				initAccUpTarget(dto);
			}
		}

	}

	private void doLevelNeedCal() {
		currentLevel++;
		checkLevel(currentLevel);

		float a = (5 * (currentLevel / 10f + 1));
		float b = (30 * (currentLevel / 10f + 1));
		// Level 1 gives a = 5.5 and b = 33, whose product 181.5 is truncated to 181.
		checkNeed((int) (b * a));
	}

	private void initHunterTarget() {
		hunterTargetCount = 0;
		int type = Tool.getRandomInt(0, 4);
		// One index picks both the wanted type and the indicator's tile, so the order of
		// HUNTERTARGET must follow the tile order of the huntertarget texture.
		hunterTargetType = GameConstant.HUNTERTARGET[type];
		hunterTarget.setTextureTile(type);

	}

	@Override
	public void nextLevel() {

		super.nextLevel();
		doLevelNeedCal();
		initHunterTarget();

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
		// doLevelNeedCal raises this to 1 before play begins, and initHunterTarget then picks the
		// first wanted type.
		currentLevel = 0;
		doLevelNeedCal();
		checkScore(0);

		initHunterTarget();
	}

}
