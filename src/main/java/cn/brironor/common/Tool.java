/*
 * Static helpers for random integers, point distance, posting delayed Handler messages and debug
 * logging gated by isDebug.
 */
package cn.brironor.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class Tool {

	/**
	 * trace logs only while this is true.
	 */
	public static boolean isDebug = true;
	
	// creates a int between min(include) ~ max(exclude)
	public static int getRandomInt(int min, int max) {
		// With min 2 and max 5, Math.random()*3 + 2 lies in [2, 5) and floors to 2, 3 or 4.
		return (int) Math.floor(Math.random() * (max - min) + min);
	}

	// 返回两坐标之间的距离
	public static float getPointsDistance(float x1, float y1, float x2,
			float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2));
	}
	
	// send without bundle
	public static void sendEvent(Handler target, int eventNum, int[] args, long delay) {
		Message msg = target.obtainMessage();
		msg.what = eventNum;
		
		// A null args sends only what; one element sets arg1, two also set arg2, and more than two
		// set only arg1 and log a trace.
		if(args != null) {
			msg.arg1 = args[0];	
			
			int len = args.length;
			if(len == 2) {
				msg.arg2 = args[1];
			}
			else if(len > 2) {
				Tool.trace("args length should not be over 2");
			}
		}
		
		target.sendMessageDelayed(msg, delay);
	}
	
	// send using bundle
	public static void sendEventWithBundle(Handler target, int eventNum, Bundle b, long delay) {
		Message msg = target.obtainMessage();
		msg.what = eventNum;
		msg.setData(b);
		target.sendMessageDelayed(msg, delay);
	}
	
	public static void trace(String message) {
		if(Tool.isDebug) {
			Log.i("trace", message);
		}		
	}
}
