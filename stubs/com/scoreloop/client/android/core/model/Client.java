// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.model;

import android.content.Context;

/**
 * The leaderboard client; creating it opens the session once for the process.
 */
public class Client {

	public Client(Context context) {
		Session.open();
	}
}
