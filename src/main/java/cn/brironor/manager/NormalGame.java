/*
 * Runs the normal mode of the shooting game on a Rokon scene. Each update keeps a small pool of
 * moving targets alive, scores and retires hit ones, and recycles targets that drift off screen.
 * Spawning goes through an InitParameter: generateInitParameter or generateParameterForReSign
 * picks a target type and a direction from level-indexed tables, generateInitParameterCommon sets
 * the start edge and speeds, generateTarget builds the sprite and initTarget applies the motion.
 * The level counter drives table indices, speeds and the score needed. Every third level switches
 * update to a single BigTarget instead of the pool.
 */
package cn.brironor.manager;

import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fireinterface.IGameControl;
import cn.brironor.fireinterface.IStatusListener;
import cn.brironor.fireobject.AirscrewTarget;
import cn.brironor.fireobject.BalloonTarget;
import cn.brironor.fireobject.BigTarget;
import cn.brironor.fireobject.BoosterTarget;
import cn.brironor.fireobject.ParachuteTarget;
import cn.brironor.fireobject.Target;

import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

import java.util.Iterator;

public class NormalGame  extends MyGame {
	
	private static final int BUBBLE_COUNT = 5;
	
	/**
	 * Pool threshold read by update, which adds a target while objList holds this many or fewer,
	 * so up to BUBBLE_COUNT + 1 targets are live at once.
	 */
	private static int mTargetCounter = BUBBLE_COUNT;
	
	private Scene scene;
	
	/**
	 * Set only by nextLevel; when true, update ignores the target pool and reads only bigTarget,
	 * which must then be non-null.
	 */
	public boolean specialGame = false;
	

	/**
	 * Holds one spawn decision as it passes from the generate methods to generateTarget and
	 * initTarget; a fresh instance is made for each spawn or recycle.
	 */
	private class InitParameter {
		int iTargetType;  //1 balloon, 2 airscrew, 3 booster, 4 parachute
		int iDirectType;  //the target initial move direction, see initTarget
		float x;
		float y;
		float iCvSpeed;   //original speed
		float iAccSpeed;  //acceleration
		public String toString(){
			return "iTargetType:"+iTargetType+" iDirectType:"+iDirectType+
					" x:"+x+" y:"+y+ 
					" iCvSpeed:"+iCvSpeed+" iAccSpeed:"+iAccSpeed;
		}
	
	}

	/**
	 * Set to 1 by startGame and raised by one per nextLevel. It is not capped, so speeds and
	 * needed scores keep rising while the table lookups stop at index 11.
	 */
	private int currentLevel;
	/**
	 * Every level divisible by this value becomes a big-target level; startGame begins at level 1,
	 * so the first such level is 3.
	 */
	private static int SPECIAL_LEVEL_GAP = 3;
	
	
	final int[] TargetSequenceArray = {GameConstant.ATTACHMENT_AIRSCREW,
			GameConstant.ATTACHMENT_BOOSTER, GameConstant.ATTACHMENT_BALLOON,
			GameConstant.ATTACHMENT_PARACHUTE};
	/**
	 * TargetTypeCntArray[level-1] is the random bound for an index into TargetSequenceArray, so
	 * low levels draw only from its first entries: levels 1 to 3 pass bound 1, and levels 10 and
	 * above pass 4, the full array.
	 */
	final int[] TargetTypeCntArray  = {1,1,1,2,2,2,3,3,3,4,4,4};
	
	final int[] SpeedSequenceArray  = {GameConstant.SPEED_CV_UP, GameConstant.SPEED_CV_DOWN,
			GameConstant.SPEED_CV_LEFT, GameConstant.SPEED_CV_RIGHT, GameConstant.SPEED_ACC_UP,
			GameConstant.SPEED_ACC_DOWN, GameConstant.SPEED_ACC_LEFT, GameConstant.SPEED_ACC_RIGHT,
			GameConstant.SPEED_VAR_UP, GameConstant.SPEED_VAR_DOWN, GameConstant.SPEED_VAR_LEFT,
			GameConstant.SPEED_VAR_RIGHT};
	
	/**
	 * Same scheme for SpeedSequenceArray: level 1 passes 2 (constant up or down), levels 5 to 9
	 * pass 8 (all constant and accelerated directions), level 10 adds the variable up and down
	 * entries, and levels 11 and above pass 12.
	 */
	final int[] SpeedTypeCntArray   = {2,4,4,6,8,8,8,8,8,10,12,12};
	
	/**
	 * Builds a target straight from the level without the tables: the random value picks a booster
	 * (1, accelerating up), a balloon (3, constant up with a sway side), a parachute (4, from its
	 * own start height, falling and tilted) or, for any other value, an airscrew with variable
	 * motion.
	 */
	private Target ProduceBubble()
	{
		float x = GameSeed.initAppearX();
		float y = GameSeed.initAppearY();
		int targetType = Tool.getRandomInt(0,currentLevel);
	
		Target target;
		
		switch(targetType) {
		case 1:
			target = new BoosterTarget(scene,x,y);
			initAccUpTarget(target);
			break;
		case 3:
			target = new BalloonTarget(scene,x,y);
			initCVUpTarget(target);
			initLRMove(target);
			break;
		case 4:
			y = GameSeed.initAppearY_Parachute();
			target = new ParachuteTarget(scene,x,y);
			initLRRotate((ParachuteTarget)target);
			initCVDownTarget(target);
			break;
		default:
			target =  initAirscrewXY();
			initAirscrewOut(target);
			break;
		}
		return target;
	}

	/**
	 * Fills direction, start point and speeds for a param whose iTargetType is already set; both
	 * the new-spawn path and the recycle path end here.
	 */
	private void generateInitParameterCommon(InitParameter param) {
		
		// The level is at least 1 after startGame, so index cappedLevel-1 is never negative; a level
		// of 0 would index -1. Levels past 12 reuse the last entry.
		int cappedLevel = currentLevel < SpeedTypeCntArray.length ? currentLevel : SpeedTypeCntArray.length; 
		
		if (cappedLevel > SpeedTypeCntArray.length) {
			Tool.trace("Error: currentLevel" + currentLevel 
					+ "array Length:" + SpeedTypeCntArray.length);
		}
		
		// Example: at level 4 the bound is 6, so the direction comes from the first six entries of
		// SpeedSequenceArray.
		int speedtype = Tool.getRandomInt(0, SpeedTypeCntArray[cappedLevel-1]);
		
		if (speedtype < 0 && speedtype >= SpeedSequenceArray.length) {
			Tool.trace("Error: cappedLevel :" + cappedLevel 
					+ " speedtype:" + speedtype
					);
			speedtype = SpeedTypeCntArray[cappedLevel-1] - 1;
		}

		// Picked before the balloon and parachute remap below, which must run before the start
		// edge is chosen so the edge matches the final direction.
		param.iDirectType = SpeedSequenceArray[speedtype];
		
		//balloons and parachutes only get vertical accelerated directions
		if (param.iTargetType == GameConstant.ATTACHMENT_BALLOON || 
				param.iTargetType == GameConstant.ATTACHMENT_PARACHUTE 	) {
			// Horizontal and variable directions map to accelerating up or accelerating down.
			// Constant-speed up and down stay as they are.
			if (param.iDirectType == GameConstant.SPEED_CV_LEFT || 
				param.iDirectType == GameConstant.SPEED_ACC_LEFT ||
				param.iDirectType == GameConstant.SPEED_VAR_LEFT ||
				param.iDirectType == GameConstant.SPEED_VAR_UP 
				) {
				param.iDirectType = GameConstant.SPEED_ACC_UP;
			} else if (param.iDirectType == GameConstant.SPEED_CV_RIGHT || 
					   param.iDirectType == GameConstant.SPEED_ACC_RIGHT ||
					   param.iDirectType == GameConstant.SPEED_VAR_RIGHT ||
					   param.iDirectType == GameConstant.SPEED_VAR_DOWN 
				) 
			{
				param.iDirectType = GameConstant.SPEED_ACC_DOWN;
			}
		}
		///更具不同的速度-----赋值不同的 x y 轴坐标
		GameSeed.initAppearX();
		GameSeed.initAppearY();
		
		// The start edge follows the direction: up from the bottom, down from the top, left from
		// the right edge and right from the left edge. Any other value leaves x and y at 0.
		switch (param.iDirectType) {
			
		case GameConstant.SPEED_CV_UP:	
		case GameConstant.SPEED_ACC_UP:  	
		case GameConstant.SPEED_VAR_UP:		
		{
			param.x = GameSeed.initAppearBottomUpX();
			param.y = GameSeed.initAppearBottomUpY();
		}
			break;
			
		case GameConstant.SPEED_VAR_DOWN:		
		case GameConstant.SPEED_CV_DOWN:		
		case GameConstant.SPEED_ACC_DOWN:
		{	
			param.x = GameSeed.initAppearTopDownX();
			param.y = GameSeed.initAppearTopDownY();
		}
			break;
			
		case GameConstant.SPEED_VAR_LEFT: 
		case GameConstant.SPEED_CV_LEFT: 
		case GameConstant.SPEED_ACC_LEFT: 
		{
			param.x = GameSeed.initAppearRightLeftX();
			param.y = GameSeed.initAppearRightLeftY();
		}
			break;
		case GameConstant.SPEED_VAR_RIGHT: 
		case GameConstant.SPEED_CV_RIGHT: 
		case GameConstant.SPEED_ACC_RIGHT: 
		{
			param.x = GameSeed.initAppearLeftRightX();
			param.y = GameSeed.initAppearLeftRightY();
		}
			break;
		default: ;
		}
		
		// Both speeds use the uncapped level. At level 1 the start speed is 28 and the
		// acceleration 11.25; at level 8 they are 49 and 20.
		param.iCvSpeed = 25f + currentLevel * 3;
		param.iAccSpeed = 10f  * (1 + currentLevel / 8f);
	}
	
	
	/**
	 * Draws a target type for a brand-new spawn from the level's bound, then defers to the shared
	 * direction and position logic. Results are written into the passed param, so callers pass a
	 * non-null instance, as ProduceBubbleEasy does.
	 */
	private void generateInitParameter(InitParameter param) {
		
		if (param == null) {
			param = new InitParameter();
		}
		
		int  cappedLevel = currentLevel < TargetTypeCntArray.length ? currentLevel : TargetTypeCntArray.length; 						
		if (cappedLevel > TargetTypeCntArray.length) {
			Tool.trace("Error: currentLevel" + currentLevel
					+"array Length:" + TargetTypeCntArray.length);
		}
		// Example: at level 5 the bound is 2, so the type is one of the first two entries of
		// TargetSequenceArray.
		int targetType = Tool.getRandomInt(0, TargetTypeCntArray[cappedLevel-1]);
		
		if (targetType < 0 && targetType >= TargetSequenceArray.length) {
			Tool.trace("Error: level :" + cappedLevel 
					+ " targetType:" + targetType
					);
			targetType = TargetTypeCntArray[cappedLevel-1] - 1;
		}
		param.iTargetType = TargetSequenceArray[targetType];
		
		//继续产生随机数 
		generateInitParameterCommon(param);
	}
	
	/**
	 * Used when a target leaves the screen. It keeps the target's attachment type and redraws only
	 * direction, start edge and speeds, so a recycled balloon stays a balloon.
	 */
	private void generateParameterForReSign(Target target, InitParameter param) {
		
		if (param == null) {
			param = new InitParameter();
		}
		//keep the target type of the leaving target
		param.iTargetType = target.attachmentType;
		generateInitParameterCommon(param);
	}

	
	/**
	 * Builds the sprite for param's type at param's start point. Direction and speed are set later
	 * by initTarget, and an unlisted type falls back to an airscrew.
	 */
	private Target generateTarget(InitParameter param) {
		Target target = null;
		
		int iTargetType = param.iTargetType;
		float x = param.x;
		float y = param.y;
		
		int xytype = Tool.getRandomInt(0, 2);
		xytype = GameConstant.AIRSCREW_X;
		
		switch (iTargetType) {
		
		case GameConstant.ATTACHMENT_BALLOON :
			target =  new BalloonTarget(scene,x, y);
			// The sway side and the parachute tilt are set only at creation; doBorderCheckEasy
			// reuses the same sprite, so it keeps them.
			initLRMove(target);
			break;
		case GameConstant.ATTACHMENT_AIRSCREW :
			target =  new AirscrewTarget(scene,x, y,xytype);
			break;
		case GameConstant.ATTACHMENT_BOOSTER:
			target = new BoosterTarget(scene,x, y);
			break;
		case GameConstant.ATTACHMENT_PARACHUTE :
			target = new ParachuteTarget(scene,x, y);
			initLRRotate((ParachuteTarget) target);
			break;
		default:
			target =  new AirscrewTarget(scene,x, y,xytype);
		}
		return target;
	}

	/**
	 * Applies param's direction to the target. Speeds and accelerations on both axes are zeroed
	 * first, so a recycled sprite loses its old motion; each case then sets only the axis it
	 * needs. Negative y means upward, as the two up cases show.
	 */
	private void initTarget(Target target,InitParameter param ) {
		int iDirectType = param.iDirectType;
		float iCvSpeed = param.iCvSpeed;
		float iAccSpeed = param.iAccSpeed;
		
		target.Stype = iDirectType;	// used by switchAttachmentAction
		target.mysetSpeed(0, 0);
		target.myaccelerateX(0);
		target.myaccelerateY(0);
		
		switch(iDirectType) {
		case GameConstant.SPEED_CV_UP:
			target.mysetSpeedY(-iCvSpeed);
			break;
		case GameConstant.SPEED_ACC_UP:
			target.mysetSpeedY(-iCvSpeed);
			target.myaccelerateY(-iAccSpeed);
			break;
		// The variable up and down cases hand over to GameSeed's horizontal variable motion, left
		// or right at random. The variable left and right cases below do the reverse, using
		// vertical motion.
		case GameConstant.SPEED_VAR_UP:
		case GameConstant.SPEED_VAR_DOWN:
			{
				int i = Tool.getRandomInt(0, 2);
				switch (i) {
				case 0:
					GameSeed.initVariableMotionLeft(target);
					break;
				default:
					GameSeed.initVariableMotionRight(target);
				}
			}
			break;
		case GameConstant.SPEED_CV_DOWN:
			target.mysetSpeedY(iCvSpeed);
			break;
		case GameConstant.SPEED_VAR_LEFT:
		case GameConstant.SPEED_VAR_RIGHT:
			{
				int i = Tool.getRandomInt(0, 2);
				switch (i) {
				case 0:
					GameSeed.initVariableMotionUp(target);
					// Returns directly, so these cases never fall through into the constant-left
					// case that follows.
					return;
				default:
					GameSeed.initVariableMotionDown(target);
					return;
				}
			}
		case GameConstant.SPEED_CV_LEFT:
			target.mysetSpeedX(-iCvSpeed);
			break;
		case GameConstant.SPEED_CV_RIGHT:
			target.mysetSpeedX(iCvSpeed);
			break;
		case GameConstant.SPEED_ACC_DOWN:
			target.mysetSpeedY(iCvSpeed);
			target.myaccelerateY(iAccSpeed);
			break;
		case GameConstant.SPEED_ACC_LEFT:
			target.mysetSpeedX(-iCvSpeed);
			target.myaccelerateX(-iAccSpeed);
			break;
		case GameConstant.SPEED_ACC_RIGHT:
			target.mysetSpeedX(iCvSpeed);
			target.myaccelerateX(iAccSpeed);
			break;
		default :
			// Any unlisted direction falls back to a plain fall, and Stype is corrected so later
			// logic sees the motion that was actually applied.
			target.Stype = GameConstant.SPEED_CV_DOWN;
			target.mysetSpeedY(iCvSpeed);
		}
	}
	
	/**
	 * Spawn path used by update. It draws the type and direction, builds the sprite, then sets its
	 * motion; initTarget needs the sprite from generateTarget, so this order is fixed.
	 */
	private Target ProduceBubbleEasy() {
		InitParameter param = new InitParameter();
		generateInitParameter(param);
		
		Target target = generateTarget(param) ;
		
		initTarget(target,param);
		
		return target;
	}

	
	/**
	 * Places a new airscrew on one of two lines. Type 0 gives an AIRSCREW_X at y 160 with a random
	 * x; any other value gives an AIRSCREW_Y at x 173 with a random y.
	 */
	private Target initAirscrewXY() 
	{
		float x;
		float y;
		int type = Tool.getRandomInt(0, 2);
		
		
		switch (type) {
		case 0:
			x = GameSeed.initAppearX_Airscrew();
			y = 160;
			type = GameConstant.AIRSCREW_X;
			break;
		default :
			x = 173;
			y = GameSeed.initAppearY_Airscrew();
			type = GameConstant.AIRSCREW_Y;
		}
		
		return new AirscrewTarget(scene, x, y, type);
	}
	
	
	/**
	 * Gives an airscrew variable motion at right angles to its line: AIRSCREW_X targets move up or
	 * down and AIRSCREW_Y targets move left or right, chosen by the random value. Because of the
	 * casts, target must be an AirscrewTarget.
	 */
	private void initAirscrewOut(Target target) {
		int type =Tool.getRandomInt(0, 2);
		Tool.trace("initAirScrewOut:"+"xytpy"+((AirscrewTarget)target).XYType+" type:"+type);
		
		if (((AirscrewTarget)target).XYType == GameConstant.AIRSCREW_X) {
			switch (type) {
			case 0:
				GameSeed.initVariableMotionUp(target);
				break;
			default:
				GameSeed.initVariableMotionDown(target);
			}
			
		} else if (((AirscrewTarget)target).XYType == GameConstant.AIRSCREW_Y) {
			
			switch (type) {
			case 0:
				GameSeed.initVariableMotionLeft(target);
				break;
			default:
				GameSeed.initVariableMotionRight(target);
			}
			
		}
			
	
	}
	
	private void initCVDownTarget(Target target) {
		target.Stype=GameConstant.SPEED_CV_DOWN;
		// Speed steps every ten levels by integer division: levels 0 to 9 fall at 30, and levels
		// 10 to 19 fall at 60.
		target.mysetSpeedY((currentLevel / 10 + 1) * 30);

	}
	//--------------
	private void initCVUpTarget(Target target) {
		target.Stype=GameConstant.SPEED_CV_UP;
		// Same ten-level steps: the target rises at 50 below level 10 and at 100 from level 10 to
		// 19, with x speed cleared.
		target.mysetSpeed(0, (currentLevel / 10 + 1) * -50);
	}
	private void initAccUpTarget(Target target) {
		target.Stype=GameConstant.SPEED_ACC_UP;
		// Below level 10 the target starts rising at 40 with a y acceleration of -10; both values
		// double from level 10.
		target.mysetSpeed(0, (currentLevel / 10 + 1) * -40);
		
		target.myaccelerateY((currentLevel / 10 + 1) *  -10);
	}
	
	//------------------------------
	private void initLRMove(Target target) {
		target.LRtype = Tool.getRandomInt(0, 2);
	}
	
	//-------------------
	private void initLRRotate(ParachuteTarget target) {
		int type =Tool.getRandomInt(0, 2);
		target.rotateLRType = type;
		// The pivot is set to the sprite's centre before rotating, so the attachment tilts by 10
		// about its middle; type 0 tilts one way and any other value the other way.
		target.attachment.rotateAboutPoint(target.x + target.getWidth()/2,
				target.y + target.getHeight()/2);
		if (type == 0) {
			target.attachment.rotate(10);
		} else {
			target.attachment.rotate(-10);
		}
	}
	
	/**
	 * Created by nextLevel on big-target levels and read by update and getBigTarget; it stays null
	 * until the first such level.
	 */
	private BigTarget bigTarget;

	@Override
	public void update() {
		
		if (!specialGame) {
			// Hit sprites wait in invalidObj so their fade and shrink can play; only the oldest
			// entries beyond five are taken off the scene. Each hit adds two entries, the target
			// and its attachment.
			while (invalidObj.size() > 5) {
				scene.remove(invalidObj.removeFirst());
			}

			// Spawns at most one target per update. Because the test is <=, the pool settles at
			// six live targets: at size 5 one is added, and at size 6 none is.
			if (objList.size() <= mTargetCounter) {
				Target b = ProduceBubbleEasy();
				
				objList.addLast(b);
			}
			
			Iterator<Sprite> ite = objList.iterator();
			while(ite.hasNext()){
				Target dto = (Target)ite.next();
				//check the object status
				dto.myUpdateable = true;
				//check collision
				if(dto.isHit){
					//do score and other operation
					checkScore(dto.hitScore);
					
					dto.isHit = false;
					touchDownCount--;
					dto.fade(0f, 600, 0);
					switchAttachmentAction(dto);
					dto.scaleFromCentre(dto.getWidth()/2,dto.getHeight()/2,600,0);	
					
					// Both the target and its attachment are queued. The iterator's remove takes
					// the target out of objList without breaking the loop, which a direct
					// objList.remove during iteration would.
					invalidObj.addLast(dto);
					invalidObj.addLast(dto.attachment);
					ite.remove();
				} else {
					// A target that was not hit is checked against the border and, if outside it,
					// recycled in place, so objList keeps its size.
					doBorderCheckEasy(ite, dto);
				}
				
			}
		} else {
			
			// In a big-target level the pool is not spawned, moved or checked; only the big
			// target's hits are scored.
			bigTarget.myUpdateable = true;
			if (bigTarget.isHit) {
				checkScore(bigTarget.hitScore);
				bigTarget.isHit = false;
			}
		}
	}
	
	/**
	 * Exit motion for a hit target. The sprite gets a downward y acceleration of 320 and its
	 * attachment fades over a time set by type, from 800 for parachutes up to 1400 for boosters.
	 * Airscrews use myaccelerateY, while the other types use accelerateY.
	 */
	private void switchAttachmentAction(Target dto) {
		
		switch(dto.attachmentType) {
		case GameConstant.ATTACHMENT_BALLOON:
			dto.accelerateY(320);
			dto.attachment.fade(0f,900,3);
			break;
			
		case GameConstant.ATTACHMENT_AIRSCREW:
			dto.myaccelerateY(320);
			dto.attachment.fade(0f,1200,3);
			break;
		
		case GameConstant.ATTACHMENT_BOOSTER:
			dto.accelerateY(320);
			dto.attachment.fade(0f,1400,3);
			break;
			
		case GameConstant.ATTACHMENT_PARACHUTE:
			dto.accelerateY(320);
			dto.attachment.fade(0f,800,3);
			break;
		default:
			break;
		}
	}
	
	//-----------------
	private void doBorderCheckEasy(Iterator<Sprite> ite, Target dto) {
		// Restarts a target once its position passes x -60 or 460, or y -60 or 380. The same
		// sprite is given a new direction and start point rather than being replaced.
		if (dto.x < -60 || dto.x > 460 || dto.y < -60 || dto.y > 380) {
			//reuse the target that left the screen with new start parameters
			InitParameter param = new InitParameter();
			
			// The parameters must be generated first, because myCentre and initTarget both read
			// them.
			generateParameterForReSign(dto, param);				
			dto.myCentre(param.x, param.y);
			initTarget(dto,param);
		} 
	}
	
	/**
	 * Border rules by type. A parachute below y 390 or outside x -30 to 350 is queued for removal.
	 * An airscrew outside its box goes back to its spawn line with new motion. Any other target is
	 * re-centred at a fresh start point.
	 */
	private void doBorderCheck(Iterator<Sprite> ite, Target dto) {
		if (dto.attachmentType == GameConstant.ATTACHMENT_PARACHUTE) {
			if (dto.y > 390) {
				invalidObj.addLast(dto);
				invalidObj.addLast(dto.attachment);
				Tool.trace("Remove parachute");
				ite.remove();
			}
			if (dto.x < -30 || dto.x > 350) {
				invalidObj.addLast(dto);
				invalidObj.addLast(dto.attachment);
				Tool.trace("Remove parachute");
				ite.remove();
			}
		} else if (dto.attachmentType == GameConstant.ATTACHMENT_AIRSCREW) {
			if (dto.y < -70 || dto.y > 390) {
				if (((AirscrewTarget)dto).XYType == GameConstant.AIRSCREW_X) {
					dto.myCentre(GameSeed.initAppearX_Airscrew(), 160);
					initAirscrewOut(dto);
				} else if (((AirscrewTarget)dto).XYType == GameConstant.AIRSCREW_Y) {
					dto.myCentre(173, GameSeed.initAppearY_Airscrew());
					initAirscrewOut(dto);
				}
			}
			if (dto.x < -70 || dto.x > 410) {
				if (((AirscrewTarget)dto).XYType == GameConstant.AIRSCREW_X) {
					dto.myCentre(GameSeed.initAppearX_Airscrew(), 160);
					initAirscrewOut(dto);
				} else if (((AirscrewTarget)dto).XYType == GameConstant.AIRSCREW_Y) {
					dto.myCentre(173, GameSeed.initAppearY_Airscrew());
					initAirscrewOut(dto);
				}
			}
		} else {
			Tool.trace("Attachment Type:"+dto.attachmentType);
			if (dto.x < -30 || dto.x > 350 || dto.y < -50) {
				dto.myCentre(GameSeed.initAppearX(), GameSeed.initAppearY());
				
				// Only the accelerating-up motion is applied again; other motions carry on from
				// the new point.
				if (dto.Stype == GameConstant.SPEED_ACC_UP) {
					initAccUpTarget(dto);
				}
			}
		}
	}
	
	//用最简单的公式来计算
	private int calNeedScores(int level) {
		// The needed score is the product of two factors that each grow by a tenth per level:
		// level 1 gives 5.5 * 22 = 121, and level 10 gives 10 * 40 = 400. The int cast drops any
		// fraction.
		float scores = 5* (1+level/10f) ;
		float timescore = 20*(1+(level/10f));
		return (int)(timescore * scores);
	}

	/**
	 * Advances the level, then passes it and its needed score to the base class; startGame and
	 * nextLevel both use this to move to the next level.
	 */
	private void doLevelNeedCal() {
		currentLevel++;
		
		checkLevel(currentLevel);
		checkNeed(calNeedScores(currentLevel));
	}
	

	//every SPECIAL_LEVEL_GAP-th level is a big target level
	@Override
	public void nextLevel() {
		Tool.trace("nextLevel");
		doLevelNeedCal();
		
		// Example: levels 3, 6 and 9 are special. The needed score set by doLevelNeedCal is
		// replaced with 0, and a new BigTarget is placed at 160, 173.
		if (currentLevel % SPECIAL_LEVEL_GAP == 0) {
				specialGame = true;
				checkNeed(0);
				bigTarget = new BigTarget(scene, 160, 173);
		} else {
			// objList is not cleared here, so targets left from before the special level resume.
			specialGame = false;
		}
		
		super.nextLevel();
	}
	
	@Override
	public void continueGame() {
		Tool.trace("continueGame");
		super.continueGame();
	}
	
	@Override
	public void endGame() {
		super.endGame();
		Tool.trace("endGame");
		// After the superclass has ended the game, all sprites on layer 0 of the scene are
		// dropped.
		scene.getLayer(0).clear();
	}
	@Override
	public void exitGame() {
		super.exitGame();
		Tool.trace("exitGame");
		scene.getLayer(0).clear();
	}
	
	@Override
	public void pauseGame() {
		super.pauseGame();
		Tool.trace("pauseGame");
	}
	
	@Override
	public void startGame() {
		super.startGame();
		Tool.trace("startGame");
		// Resetting to 0 lets doLevelNeedCal raise the level to 1, the lowest level the table
		// lookups accept. checkScore is then passed a score of 0.
		currentLevel = 0;
		doLevelNeedCal();
		checkScore(0);
	}
	
	public BigTarget getBigTarget(){
		return bigTarget;
	}

	/**
	 * scene is stored before startGame runs, and gameType is set only after it, so the level setup
	 * runs before the game is marked as normal.
	 */
	public NormalGame(Scene scene, IStatusListener sl, IGameControl gc) {
		super(sl, gc);
		this.scene = scene;
		
		startGame();
		gameType = GameConstant.GAME_NORMAL;
	}
}
