// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.controller;

public interface UserControllerObserver extends RequestControllerObserver {

	void userControllerDidFailOnEmailAlreadyTaken(UserController userController);

	void userControllerDidFailOnInvalidEmailFormat(UserController userController);

	void userControllerDidFailOnUsernameAlreadyTaken(UserController userController);
}
