/*
 * Supplies spawn coordinates and starting motion for game targets. The initAppearX, initAppearY,
 * parachute and airscrew methods each store their last random index in a matching public static
 * field. Because the fields are static, every game shares them. Each of these methods rerolls by
 * calling itself when the same index comes up twice running. reset puts the fields back to -1,
 * which no index matches. The initVariableMotion methods give a target a speed and an opposing
 * acceleration so its path curves, and give its attachment the same accelerations.
 */
package cn.brironor.manager;

import cn.brironor.common.Tool;
import cn.brironor.fire.GameConstant;
import cn.brironor.fireobject.Target;

public class GameSeed {

	public static int PreviousX = -1;
	public static int PreviousY = -1;
	public static int PreviousY_Parachute = -1;
	public static int PreviousX_Airscrew = -1;
	public static int PreviousY_Airscrew = -1;

	public static int initAppearBottomUpX() {
		return initAppearTopDownX();
	}

	public static int initAppearBottomUpY() {
		return 350;
	}

	// 在上方产生
	public static int initAppearTopDownX() {
		// A 60-pixel band is picked first, then a position inside it; band 2, for example, gives a
		// value from 120 toward 180.
		int x = Tool.getRandomInt(0, 5);
		x = Tool.getRandomInt(x * 60, (x + 1) * 60);
		return x;
	}

	public static int initAppearTopDownY() {
		return -30;
	}

	// 在左方产生
	public static int initAppearLeftRightX() {
		return -30;
	}

	public static int initAppearLeftRightY() {
		int y = Tool.getRandomInt(0, 5);
		y = Tool.getRandomInt(y * 60, (y + 1) * 60);
		return y;
	}

	// 在右方产生
	public static int initAppearRightLeftX() {
		return 430;
	}

	public static int initAppearRightLeftY() {
		return initAppearLeftRightY();
	}

	public static float initAppearX() {

		int x = Tool.getRandomInt(0, 5);
		float newX;

		// When the band repeats, a fresh call replaces this result, so two calls in a row never
		// use the same band. The first call after reset always passes.
		if (x == PreviousX) {
			newX = initAppearX();
		} else {
			PreviousX = x;
			newX = Tool.getRandomInt(x * 60, (x + 1) * 60);
		}

		return newX;
	}

	public static float initAppearY() {
		int y = Tool.getRandomInt(0, 3);
		float newY;
		if (y == PreviousY) {
			newY = initAppearY();
		} else {
			PreviousY = y;
			// Each index adds 60 to a base of 330; for example, index 1 gives 390.
			newY = 330f+ y * 60;
		}
		return newY;
	}

	public static float initAppearY_Parachute() {
		int y = Tool.getRandomInt(1, 3);
		float newY;
		if (y == PreviousY_Parachute) {
			newY = initAppearY_Parachute();
		} else {
			PreviousY_Parachute = y;
			// The value is negated so the parachute starts above the top edge: index 1 gives -60.
			newY = -y * 60;
		}
		return newY;
	}

	public static float initAppearX_Airscrew() {
		int x = Tool.getRandomInt(1, 3);
		float newX;
		if (x == PreviousX_Airscrew) {
			newX = initAppearX_Airscrew();
		} else {
			PreviousX_Airscrew = x;
			// Index 1 places the airscrew at -60, left of the area. Any other index places it at
			// 410, on the right.
			newX = (x == 1 ? -60 : 410);
		}
		return newX;
	}

	public static float initAppearY_Airscrew() {
		int y = Tool.getRandomInt(1, 3);
		float newY;
		if (y == PreviousY_Airscrew) {
			newY = initAppearY_Airscrew();
		} else {
			PreviousY_Airscrew = y;
			newY = (y == 1 ? -60 : 380);
		}
		return newY;
	}

	/**
	 * After this reset, the next call of each remembering method accepts whatever index it rolls.
	 */
	public static void reset() {
		PreviousX = -1;
		PreviousY = -1;
		PreviousY_Parachute = -1;
		PreviousX_Airscrew = -1;
		PreviousY_Airscrew = -1;
	}

	/**
	 * 设置目标及其附属物的初速度和加速度
	 *
	 * @param target
	 */
	public static void initVariableMotionLeft(Target target) {
		target.Stype = GameConstant.SPEED_VAR_LEFT;
		// A negative y means the target starts above the top, so it falls; otherwise it rises. In
		// both cases the x acceleration of 20 works against the speed of -50, so the leftward
		// drift slows and then turns back.
		if (target.y < 0) {
			// 从上方进入
			target.mysetSpeed(-50, 40);
			target.myaccelerateX(20);
			target.myaccelerateY(10);
			// The attachment's accelerations match the target's on both axes.
			target.attachment.accelerateX(20);
			target.attachment.accelerateY(10);
		} else {
			// 从下方进入
			target.mysetSpeed(-50, -40);
			target.myaccelerateX(20);
			target.myaccelerateY(-10);
			target.attachment.accelerateX(20);
			target.attachment.accelerateY(-10);
		}

	}

	public static void initVariableMotionRight(Target target) {
		target.Stype = GameConstant.SPEED_VAR_RIGHT;
		if (target.y < 0) {
			target.mysetSpeed(50, 40);
			target.myaccelerateX(-20);
			target.myaccelerateY(10);
			target.attachment.accelerateX(-20);
			target.attachment.accelerateY(10);
		} else {
			target.mysetSpeed(50, -40);
			target.myaccelerateX(-20);
			target.myaccelerateY(-10);
			target.attachment.accelerateX(-20);
			target.attachment.accelerateY(-10);
		}

	}

	public static void initVariableMotionUp(Target target) {
		target.Stype = GameConstant.SPEED_VAR_UP;
		// The entry side sets the x direction: from the left (x below 0) the target moves right,
		// otherwise left. The y speed of -50 is opposed by +20, so the path rises and then falls.
		if (target.x < 0) {
			target.mysetSpeed(40, -50);
			target.myaccelerateX(10);
			target.myaccelerateY(20);
			target.attachment.accelerateX(10);
			target.attachment.accelerateY(20);
		} else {
			target.mysetSpeed(-40, -50);
			target.myaccelerateX(-10);
			target.myaccelerateY(20);
			target.attachment.accelerateX(-10);
			target.attachment.accelerateY(20);
		}

	}

	public static void initVariableMotionDown(Target target) {
		target.Stype = GameConstant.SPEED_VAR_DOWN;

		// This mirrors the up case, except the target first falls and then rises again.
		if (target.x < 0) {
			target.mysetSpeed(40, 50);
			target.myaccelerateX(10);
			target.myaccelerateY(-20);
			target.attachment.accelerateX(10);
			target.attachment.accelerateY(-20);

		} else {
			target.mysetSpeed(-40, 50);
			target.myaccelerateX(-10);
			target.myaccelerateY(-20);
			target.attachment.accelerateX(-10);
			target.attachment.accelerateY(-20);
		}
	}

}
