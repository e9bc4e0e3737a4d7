// Stand-in for the Scoreloop leaderboard client (com.scoreloop.client.android.core), which no registry serves: boards and user kept in memory for the process.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.regex.Pattern;

/**
 * Loads and submits the session's user.
 */
public class UserController extends RequestController {

	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	public UserController(UserControllerObserver observer) {
		super(observer);
	}

	public User getUser() {
		return Session.getCurrentSession().getUser();
	}

	public void loadUser() {
		Session.getCurrentSession().authenticate();
		answerSuccess();
	}

	/**
	 * Keeps the login and email set on the session's user, unless the email is not of the form
	 * name@host.domain.
	 */
	public void submitUser() {
		String email = getUser().getEmailAddress();
		if (email == null || !EMAIL.matcher(email).matches()) {
			answer(new Runnable() {
				public void run() {
					((UserControllerObserver) observer).userControllerDidFailOnInvalidEmailFormat(UserController.this);
				}
			});
			return;
		}
		Session.getCurrentSession().authenticate();
		answerSuccess();
	}
}
