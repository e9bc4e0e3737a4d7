// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers each request on the main looper after the call that made it has returned.
 */
public abstract class RequestController {

	private static final Handler main = new Handler(Looper.getMainLooper());

	final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	void answer(Runnable answer) {
		main.post(answer);
	}

	void answerSuccess() {
		answer(new Runnable() {
			public void run() {
				observer.requestControllerDidReceiveResponse(RequestController.this);
			}
		});
	}
}
