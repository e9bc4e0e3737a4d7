package com.belriren.Utils;

import android.content.Context;

import com.scoreloop.client.android.core.model.Client;

/**
 * Opens the leaderboard client's session once per process, so that Session.getCurrentSession()
 * has its user.
 */
public class ScoreloopManager {

	private static Client client;

	public static void init(Context context) {
		if (client == null)
			client = new Client(context.getApplicationContext());
	}
}
