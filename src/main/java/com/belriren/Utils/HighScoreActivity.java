/*
 * Shows a high-score screen for four game modes, listing either local scores or an online
 * leaderboard, and can first submit a just-finished score. onCreate reads the Submit, Score and
 * Mode extras. Without Submit it opens the main list on local scores; with Submit it shows a
 * name/email form, filled from saved preferences or from a user loaded from the leaderboard
 * service. Pressing submit either sends the score at once or first updates the user, whose
 * observer then submits and opens the main view. Each network request goes through a controller
 * made in onCreate, and its observer fills the list or shows a toast, then hides the shared
 * progress dialog. Flings cycle the mode, the Local/Online labels switch the source, and the
 * paging buttons page through online ranges.
 */
package com.belriren.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.brironor.common.GameConfigure;
import cn.brironor.common.ScoreUnit;

import com.belriren.letsfire.R;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.controller.UserControllerObserver;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HighScoreActivity extends Activity implements View.OnClickListener
{
	final String LOGTAG = "HighScoreActivity";
	
	/**
	 * Request flags are ORed into state when each kind of request starts. Each value is a distinct
	 * bit (0x01, 0x10, 0x100, 0x1000), so several can be set at once without overlapping.
	 */
	final int SL_STATE_BLANK = 0;
	final int SL_STATE_RETRIEVE_USER = 0x01;
	final int SL_STATE_UPDATE_USER = 0x10;
	final int SL_STATE_RETRIEVE_SCORES = 0x0100;
	final int SL_STATE_SUBMIT_SCORE = 0x1000;
	
	final int SL_CMD_RETRIEVE_USER = 1;
	final int SL_CMD_UPDATE_USER= 2;
	final int SL_CMD_RETRIEVE_SCORES = 3;
	final int SL_CMD_SUBMIT_SCORE = 4;
	/**
	 * Number of rows read from local storage for a mode, and the range length asked for in online
	 * requests.
	 */
	final int LIST_LENGTH = 5; 
	
	String mName = new String();
	String mEmail = new String();
	/**
	 * Indexed by mCurGameMode, which onCreate and the fling handler keep within 0..3 for these
	 * four names.
	 */
	String[] mModeName = new String[]{"Normal Mode","1 Minute Mode","Hunter Mode","Bubble Mode"};
	
	EditText evName,evEmail;
	ListView lvScores;
	TextView tvMode,tvLocal,tvOnline;
	LinearLayout loBk1;
	Button btnSubmit,btnCancel,btnPrev,btnNext,btnTop;
	
	ProgressDialog progressDialog;
	ScoresController mScoresController;
	UserController mUserController;
	/**
	 * Kept apart from mUserController so that loading the user and submitting changes report to
	 * different observers.
	 */
	UserController mUserInfoController;
	ScoreController mScoreController;
	
	
	int state = SL_STATE_BLANK;

	/**
	 * Set once the hsmain layout exists. It stops SwitchToMainView from inflating it again, and
	 * lets list updates and gesture handling run only after their views are built.
	 */
	boolean bMainView = false;
	/**
	 * True while the list shows local scores and false for online ones. It decides what a fling
	 * reloads and whether an online response is drawn.
	 */
	boolean bLocalView = false;
	boolean bSubmitScore = false;
	
	double mCurScoreValue = 100;
	/**
	 * Last online page received, kept with mOnlineScoresMode (the mode it was loaded for) so that
	 * switching back to Online can reuse it.
	 */
	ArrayList<ScoreValue> lstOnlinescores = null;
	int mCurGameMode = 0;
	int mOnlineScoresMode = mCurGameMode;
	int mCurRank = 0;
	
	GestureDetector gesturedetector;
	
	View layoutlogin,layoutmain;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		//全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before any setContentView. Both branches below call
		// setContentView only after this point.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		// Extras: Submit picks the form or the list, Score is the value to submit, and Mode is the
		// game mode.
		Bundle bundle = getIntent().getExtras();
		bSubmitScore = bundle.getBoolean("Submit", false);
		mCurScoreValue = bundle.getDouble("Score", 100);
		mCurGameMode = bundle.getInt("Mode", 0);
		
		// Values above 3 fall back to mode 0, e.g. Mode 5 becomes 0, so mModeName lookups stay in
		// range.
		mCurGameMode = (mCurGameMode <= 3) ? mCurGameMode : 0;
		
		// Controllers and the dialog are built before the branch because both paths can start a
		// request that shows the dialog.
		CreateUserController();
		CreateScoreController();
		CreateScoresController();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading Data, Please Wait...");
		Log.i(LOGTAG, "onCreate");
		
		if (!bSubmitScore)
		{
			//highscore view
			bLocalView = true;
			// With no score to submit, the screen opens directly on the local leaderboard.
			SwitchToMainView();
		}
		else 
		{
			//submit score view
			
			setContentView(R.layout.hslogin);
			// Submit path: the form's views are looked up only after hslogin is set as the content
			// view.
			evName = (EditText)findViewById(R.id.edt_name);
			evEmail = (EditText)findViewById(R.id.edt_email);
			
			btnSubmit = (Button)findViewById(R.id.btn_submit);
			btnCancel = (Button)findViewById(R.id.btn_cancel);
			
			btnSubmit.setOnClickListener(this);
			btnCancel.setOnClickListener(this);
			
			//取得mName和mEmail
			if ((GetUserInfo() == -1) || !Session.getCurrentSession().isAuthenticated())
			{	
				// GetUserInfo runs first in every case and loads mName/mEmail from preferences. It
				// returns -1 when nothing was ever saved. In that case, or when the session is not
				// authenticated, the user is fetched from the service and UserInfoObserver fills
				// the form. Otherwise the saved values are shown.
				RetrieveUserData();
			} 
			else 
			{
				evName.setText(mName);
				evEmail.setText(mEmail);
			}
		}
		
		// Logs the session user's login, email and authentication state in both branches.
		User user = Session.getCurrentSession().getUser();
		Log.i(LOGTAG, "In OnCreate-name:" + user.getLogin() +"email:" + user.getEmailAddress() +"authent:" + Session.getCurrentSession().isAuthenticated());
	}

	
	
	
	/**
	 * Load the Local or Online Leaderboard
	 * 读取本地或者网络排名
	*/
	private void SwitchToMainView()
	{
		// Only the first call builds the view. The later calls from submit, cancel and the update
		// observer then do nothing, so calling it twice is harmless.
		if (!bMainView)
		{
			setContentView(R.layout.hsmain);
			
			lvScores = (ListView)findViewById(R.id.list_view);
			loBk1 = (LinearLayout)findViewById(R.id.lnlayout_bk1);
			tvMode = (TextView)findViewById(R.id.txtview_playmode);
			tvLocal = (TextView)findViewById(R.id.txtview_local);
			tvOnline = (TextView)findViewById(R.id.txtview_online);
			btnPrev =(Button)findViewById(R.id.btn_prev);
			btnNext =(Button)findViewById(R.id.btn_next);
			btnTop =(Button)findViewById(R.id.btn_top);
			
			//Bind the Click Events
			btnNext.setOnClickListener(this);
			btnPrev.setOnClickListener(this);
			btnTop.setOnClickListener(this);
			
			tvMode.setText(mModeName[mCurGameMode]);
			
			//Detect the Fling Event
			lvScores.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// List touches are passed to the fling detector. Returning false leaves
						// the ListView to handle the same events itself. The detector is assigned
						// further down in this method, before any touch can arrive.
						gesturedetector.onTouchEvent(event);
						return false;
					}
				});
			
			gesturedetector = new GestureDetector(this,
					new GestureDetector.OnGestureListener()
					{
						@Override
						public boolean onDown(MotionEvent e) {
							return false;
						}

						@Override
						public boolean onFling(MotionEvent e1, MotionEvent e2,
								float velocityX, float velocityY) {
							Log.i(LOGTAG, "x:"+ velocityX + " y:" + velocityY 
									+ e1.toString() + e2.toString());								
							
							// Only a horizontal speed above 20 in either direction changes the
							// mode. A right fling moves forward with wraparound (3 becomes 0). A
							// left fling adds 4 before the modulo so it stays non-negative
							// ((0-1+4)%4 = 3). A slower fling still reloads the same mode.
							if (velocityX > 20)
							{
								mCurGameMode = (mCurGameMode + 1) % 4;
							}
							else if(velocityX < -20)
							{
								mCurGameMode = (mCurGameMode - 1 + 4) % 4; 
							}	
							
							// The local view reloads from storage synchronously. The online view
							// asks for the range around the current user, and that response fills
							// the list later.
							if (bLocalView)
							{
								ArrayList<ScoreValue> scores = new ArrayList<ScoreValue>(); 
								GetLocalScores(scores,mCurGameMode);	
								SetDataToListView( scores);
								SetMainButtonVisibility(View.INVISIBLE);
							}
							else
							{
								RetrieveScores(mCurGameMode, LIST_LENGTH);
							}		
							
							return true;
						}

						@Override
						public void onLongPress(MotionEvent e) {
							 
						}

						@Override
						public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
							return false;
						}

						@Override
						public void onShowPress(MotionEvent e) {
							
						}

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							return false;
						}
					}
			,null);
			tvLocal.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// ACTION_DOWN, MOVE and CANCEL return true so that the label keeps
						// receiving the gesture and sees its ACTION_UP. Only ACTION_UP switches
						// the source, and only when the screen is currently online.
						boolean bRet = true;
						Log.i(LOGTAG, "local OnTouch");
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_MOVE:
						
							break;
						case MotionEvent.ACTION_CANCEL:
							break;
						case MotionEvent.ACTION_UP:
							if (bMainView)
							{
								if (!bLocalView)
								{
									// Paging buttons are hidden because paging applies only to
									// online ranges. bk1 marks the local view and bk2 the online
									// one.
									SetMainButtonVisibility(View.INVISIBLE);
									Log.i(LOGTAG, "Touch on local");
									bLocalView = true;
									loBk1.setBackgroundResource(R.drawable.bk1);
									ArrayList<ScoreValue> scores = new ArrayList<ScoreValue>(); 
									GetLocalScores(scores,mCurGameMode);
									
									
									
									SetDataToListView( scores);
									
									SetMainButtonVisibility(View.INVISIBLE);
								}
							}
							
								

							break;
						default:
							bRet = false;
							break;
						}
						return bRet;
					}
				});
			
			tvOnline.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						boolean bRet = true;
						Log.i(LOGTAG, "online OnTouch");
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							break;
						case MotionEvent.ACTION_MOVE:
								
							break;
						case MotionEvent.ACTION_CANCEL:
							break;
						case MotionEvent.ACTION_UP:
							if (bMainView)
							{
								if (bLocalView)
								{
									Log.i(LOGTAG, "Touch on Online");
									SetMainButtonVisibility(View.VISIBLE);
									bLocalView = false;
									loBk1.setBackgroundResource(R.drawable.bk2);	
									
									// The cached online page is reused only if it was loaded for
									// the mode now shown. Otherwise a fresh range is requested.
									if ((lstOnlinescores != null)&&(mOnlineScoresMode == mCurGameMode))
									{
										mCurGameMode = mOnlineScoresMode;
										SetDataToListView( lstOnlinescores);
									}
									else
									{
										RetrieveScores(mCurGameMode, LIST_LENGTH);
									}
									
								}
								
								
							}
							
							
							break;
						default:
							bRet = false;
							break;
						}
						return bRet;
					}
				});
			
			//加载本地还是网络信息
			bMainView = true;
			
			// bMainView was set just above. SetDataToListView does nothing without it, so the
			// order matters for the local list to fill.
			if (bLocalView)
			{
				loBk1.setBackgroundResource(R.drawable.bk1);	
				ArrayList<ScoreValue> scores = new ArrayList<ScoreValue>(); 
				GetLocalScores(scores,mCurGameMode);
				SetDataToListView( scores);
				SetMainButtonVisibility(View.INVISIBLE);
			}
			else
			{
				// The online branch is reached only right after SubmitScore has been called. That
				// submission's success callback calls RetrieveScores, which fills this still-empty
				// list.
				loBk1.setBackgroundResource(R.drawable.bk2);	
				SetMainButtonVisibility(View.VISIBLE);
			}
			
			CharSequence text = "Please fling to change the game mode";
			Toast.makeText(this, text, 3).show(); 
		}
	}
	
	/**
	 * Shows or hides all three online paging buttons together.
	 */
	private void SetMainButtonVisibility(int visflag)
	{
		btnPrev.setVisibility(visflag);
		btnNext.setVisibility(visflag);
		btnTop.setVisibility(visflag);
	}
	
	/**
	 * Appends LIST_LENGTH entries (indices 0..4) for the mode from the game's configuration. It
	 * does not clear the list, so each caller passes a new one.
	 */
	public void GetLocalScores(ArrayList<ScoreValue> localscores, int mode)
	{
		GameConfigure gameconfig = GameConfigure.getInstance(this);
		for (int i = 0; i < LIST_LENGTH; i ++)
		{
			ScoreUnit unit = gameconfig.getHighScoreByType(mode,i);
			ScoreValue score = new ScoreValue(unit.getResult(),unit.getRank(),unit.getName());		
			localscores.add(score);	
		}
	}
	
	/**
	 * Wraps the value and name in a ScoreUnit with rank 1 and hands it to the configuration's
	 * addHighScoreByType for the mode.
	 */
	public void SetLocalScores(ScoreValue localscores, int mode)
	{
		GameConfigure gameconfig = GameConfigure.getInstance(this);		
		ScoreUnit unit = new ScoreUnit(localscores.getResult(),1,localscores.getName());		
		gameconfig.addHighScoreByType(mode,unit);	
	}
	
	

	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
			case R.id.btn_submit://提交按钮
			{
				// Input is trimmed and written back, so the fields show exactly what is compared
				// and sent.
				String login = evName.getText().toString().trim();
				String email = evEmail.getText().toString().trim();
				evName.setText(login);
				evEmail.setText(email);
				// Cleared so that SwitchToMainView opens on the online leaderboard after
				// submitting.
				bLocalView = false;
				// If name and email match the stored ones, the score goes straight up. If not, the
				// user is updated first; UserUpdateObserver submits and switches on success, and
				// on failure the form stays with a toast.
				if (login.equals(mName) && email.equals(mEmail))
				{
					//和之前的信息一样，不作修改
					//upload result into leaderboard
					SubmitScore(mCurScoreValue,mCurGameMode);
					//go to leaderboard
					SwitchToMainView();
				}
				else
				{
					UpdateUserData(login,email);
				}
			}
			break;
				
			case R.id.btn_cancel://返回按钮，取得local的scores
				{
					// Cancel submits nothing and opens the local leaderboard.
					bLocalView = true;
					SwitchToMainView();
				}
				break;
			case R.id.btn_top://回到顶部
				{
					// These three buttons are visible only in the online view, so each acts on the
					// online controller's ranges.
					LoadTopScores(mCurGameMode,LIST_LENGTH);
				}
				break;
			case R.id.btn_prev://上一页
				{
					LoadPrevScores(mCurGameMode,LIST_LENGTH);
				}
				break;
			case R.id.btn_next://下一页
				{
					LoadNextScores(mCurGameMode,LIST_LENGTH);
				}
				break;
		}
	}
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		boolean ret = false;
		// Back finishes the activity on key release. Every other key goes to the default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Log.i(LOGTAG, "onKeyUp-KEYCODE_BACK");
			finish();
		}
		else
		{	
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}
	
	@Override
	protected void onDestroy()
	{
		// A load still under way leaves the progress dialog up; it goes with the activity.
		progressDialog.dismiss();
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Activity-level touches feed the fling detector only after the main view exists, because
		// the detector is created there.
		if (bMainView)
		{
			gesturedetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Builds one map per non-null score with keys matching the adapter's from-array, so rank, name
	 * and score land in the row's three views. A new adapter replaces the list's contents on each
	 * call.
	 */
	void SetDataToListView(List<ScoreValue> scores)
	{
		if (bMainView)
		{
			// The mode title is refreshed here because flings change mCurGameMode before new data
			// arrives.
			tvMode.setText(mModeName[mCurGameMode]);
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();		
			
			for (ScoreValue score : scores)
			{
				if (score != null)
				{
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("rank", score.getRank());
					map.put("name", score.getName());
					map.put("score", score.getResult());
					listItem.add(map);
				}
			}
			
			SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem ,R.layout.hs_listitem,new String[] {"rank", "name", "score"},
					new int[] {R.id.rank, R.id.login, R.id.score});

			lvScores.setAdapter(listItemAdapter);
		}	
	}
	
	//从偏好设置读取用户名和邮箱，返回首次标志
	int GetUserInfo()
	{
		// Reads the activity's private preferences. Missing name or email falls back to the
		// defaults, and a missing hs_sl_first yields -1.
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		mName = settings.getString("hs_sl_name", "Tom_default");
		mEmail = settings.getString("hs_sl_email", "Tom_default@Tom_default.com");
		int first = settings.getInt("hs_sl_first", -1);
		Log.i(LOGTAG,"Name:" + mName + "email:"+ mEmail);
		return first;
	}
	
	void SaveUserInfo(String name, String email)
	{
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();		
		// Put username and email
		editor.putString("hs_sl_name", name);
		editor.putString("hs_sl_email", email);
		// Writing 0 marks the user info as saved, so GetUserInfo stops returning -1.
		editor.putInt("hs_sl_first", 0);
        editor.commit();
	}
	
	/**
	 * hide keeps the same dialog instance so it can be shown again by the next request.
	 */
	void showProgressIndicator(boolean bShow)
	{
		if(bShow)
		{
			progressDialog.show();
		}
		else
		{
			progressDialog.hide();
		}	
	}
	
	
	//当提交分数失败
	private void doOnScoreSubmitFail()
	{
		Log.i(LOGTAG, "doOnScoreSubmitFail");
		CharSequence text = "Submit failed, maybe network error!";
		Toast.makeText(this, text, 3).show(); 
	}

	//当提交分数成功
	private void doOnScoreSubmitSuccess()
	{
		Log.i(LOGTAG, "doOnScoreSubmitSuccess");
		// After a successful submission the range around the user is loaded for the current mode.
		// The dialog shown by SubmitScore stays up until the scores callback hides it.
		RetrieveScores(mCurGameMode,LIST_LENGTH);
	}
	
	//获取排名失败
	private void doOnScoresSearchFail()
	{
		Log.i(LOGTAG, "doOnScoresSearchFail");
		CharSequence text = "Get highscores failed, maybe network error!";
		Toast.makeText(this, text, 3).show(); 
	}

	//获取排名成功
	private void doOnScoresSearchSuccess()
	{
		Log.i(LOGTAG, "doOnScoresSearchSuccess");
		// Each non-null Score becomes a ScoreValue, using the owning user's login as the display
		// name.
		List<Score> scores = mScoresController.getScores();
		ArrayList<ScoreValue> scorevalues = new ArrayList<ScoreValue>();
				
		for (Score score : scores){
			if (score != null)
			{
				Log.i(LOGTAG, "Score:rank-" + score.getRank() + "result-" + score.getResult());
				ScoreValue scorevalue = new ScoreValue(score.getResult(),score.getRank(),score.getUser().getLogin());
				scorevalues.add(scorevalue);
			}
		}
		
		//刷新列表
		lstOnlinescores = scorevalues;
		// The mode is read when the response arrives, and the page is cached under that mode for
		// the Online label's reuse check.
		mOnlineScoresMode = mCurGameMode;
		// The page is always cached, but it is drawn only if the user has not switched to the
		// local view meanwhile.
		if (!bLocalView)
			SetDataToListView(scorevalues);
	}
	
	//修改用户名或邮箱成功
	private void doOnUserUpdateSuccess(RequestController requestController)
	{	
		Log.i(LOGTAG, "doOnUserUpdateSuccess");
		// Both user observers receive a UserController here, so the cast matches the request that
		// produced this response.
		User mUser = ((UserController)requestController).getUser();
		mName = mUser.getLogin();			
		mEmail = mUser.getEmailAddress();
		evName.setText(mName);
		evEmail.setText(mEmail);
		// Saving the confirmed values prefills the form next time and marks the user info as
		// saved.
		SaveUserInfo(mName, mEmail);
	}

	
	//修改用户名或邮箱失败
	private void doOnUserUpdateFail(int type)
	{
		Log.i(LOGTAG, "doOnUserUpdateFail");
		CharSequence text;
		// Codes 0..2 come from the specific observer callbacks. Code 3 and any other value share
		// the generic message.
		switch(type)
		{
		case 0:
			text = "Email already be taken, please try another.";
			break;
		case 1:
			text = "Invalid email format, please check!";
			break;
		case 2:
			text = "Username already be taken, please try another!";
			break;
		case 3:
			text = "Unknown error, maybe network problem!";
			break;
		default:
			text = "Unknown error, maybe network problem!";
			break;
		}
		
		Toast.makeText(this, text, 3).show(); 
	}
	
	//Callback Functions
	private class UserUpdateObserver implements UserControllerObserver 
	{
		
		@Override
		public void requestControllerDidReceiveResponse(RequestController requestController) {
			// Order matters. The fields and mName are updated first, so SubmitScore stores the
			// local entry under the new name. The main view opens while the submission is still
			// running.
			doOnUserUpdateSuccess(requestController); 
			SubmitScore(mCurScoreValue,mCurGameMode);
			SwitchToMainView();
			Log.i(LOGTAG, "UserUpdateObserver Success");
		}

		@Override
		public void requestControllerDidFail(RequestController requestController, Exception exception) {
			// On any failure the form stays visible so the user can edit and retry.
			doOnUserUpdateFail(3);
			showProgressIndicator(false);
			Log.i(LOGTAG, "UserUpdateObserver Failed");
		}

		@Override
		public void userControllerDidFailOnEmailAlreadyTaken(UserController userController) {
			doOnUserUpdateFail(0);
			showProgressIndicator(false);
			Log.i(LOGTAG, "UserUpdateObserver Failed-email has been already used");
		}

		@Override
		public void userControllerDidFailOnInvalidEmailFormat(UserController userController) {
			doOnUserUpdateFail(1);
			showProgressIndicator(false);
			Log.i(LOGTAG, "UserUpdateObserver Failed-InvalidEmailFormat");
		}

		@Override
		public void userControllerDidFailOnUsernameAlreadyTaken(UserController userController) {
			doOnUserUpdateFail(2);
			showProgressIndicator(false);
			Log.i(LOGTAG, "UserUpdateObserver Failed-UsernameAlreadyTaken");
		}

	}
	
	private class ScoreSubmitObserver implements RequestControllerObserver 
	{
		
		@Override
		public void requestControllerDidReceiveResponse(RequestController requestController) {
			// The dialog is not hidden here, because doOnScoreSubmitSuccess starts a scores
			// request whose callback hides it.
			doOnScoreSubmitSuccess();
			Log.i(LOGTAG, "ScoreSubmitObserver Success");
		}

		@Override
		public void requestControllerDidFail(RequestController requestController, Exception exception) {
			doOnScoreSubmitFail();
			showProgressIndicator(false);
			Log.i(LOGTAG, "ScoreSubmitObserver Failed");
		}
	}
	
	private class ScoresControllerObserver implements RequestControllerObserver 
	{
		@Override
		public void requestControllerDidFail(RequestController requestController, Exception exception) {
			doOnScoresSearchFail();
			showProgressIndicator(false);
			Log.i(LOGTAG, "ScoresControllerObserver Failed");
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController requestController) {
			// The dialog is hidden only after the list has been rebuilt.
			doOnScoresSearchSuccess();	
			showProgressIndicator(false);
			Log.i(LOGTAG, "ScoresControllerObserver Success");
		}	
	}
	
	/**
	 * Handles the result of loadUser from mUserInfoController. Its three specific failure
	 * callbacks only hide the dialog.
	 */
	private class UserInfoObserver implements UserControllerObserver 
	{
		
		@Override
		public void requestControllerDidReceiveResponse(RequestController requestController) {
			// A loaded user fills the form and is saved to preferences, the same as after an
			// update.
			doOnUserUpdateSuccess(requestController); 
			showProgressIndicator(false);
		}

		@Override
		public void requestControllerDidFail(RequestController requestController, Exception exception) {
			doOnUserUpdateFail(3);
			showProgressIndicator(false);
			Log.i(LOGTAG, "Can't Retrieve the User Info");
		}

		@Override
		public void userControllerDidFailOnEmailAlreadyTaken(UserController userController) {
			showProgressIndicator(false);
			Log.i(LOGTAG, "Never Here");
		}

		@Override
		public void userControllerDidFailOnInvalidEmailFormat(UserController userController) {
			showProgressIndicator(false);
			Log.i(LOGTAG, "Never Here");
		}

		@Override
		public void userControllerDidFailOnUsernameAlreadyTaken(UserController userController) {
			showProgressIndicator(false);
			Log.i(LOGTAG, "Never Here");
		}

	}
	
	private void CreateUserController()
	{
		if (mUserController == null){
			// Each controller is created once. Its observer is an inner class so that callbacks
			// can reach this activity's views and fields.
			mUserController = new UserController(new UserUpdateObserver());
		}
		
		if (mUserInfoController == null){
			mUserInfoController = new UserController(new UserInfoObserver());
		}
	}
	
	
	
	private void RetrieveUserData()
	{
		state |= SL_STATE_RETRIEVE_USER;
		// The result arrives in UserInfoObserver, which hides the dialog shown below.
		mUserInfoController.loadUser();
		Log.i(LOGTAG, "RetrieveUserData start");
		showProgressIndicator(true);
	}

	
	//更新用户信息
	private void UpdateUserData(String username, String email)
	{
		state |= SL_STATE_UPDATE_USER;
		// The session user is edited in place and then submitted through mUserController, so the
		// outcome reaches UserUpdateObserver.
		User user = Session.getCurrentSession().getUser();
		user.setLogin(username);
		user.setEmailAddress(email);
		mUserController.submitUser();
		Log.i(LOGTAG, "UpdateUserData start");
		showProgressIndicator(true);
	}

	
	//创建游戏Controller
	private void CreateScoreController()
	{
		if (mScoreController == null){
			mScoreController = new ScoreController(new ScoreSubmitObserver());
		}
	}	
	
	//提交游戏分数
	private void SubmitScore(double scoreValue, int mode)
	{	
		//添加本地
		ScoreValue scorelocal = new ScoreValue(scoreValue,1,mName);
		// The local table gets the score before, and regardless of, the network submission's
		// outcome.
		SetLocalScores(scorelocal,mode);
		
		//提交网络
		state |= SL_STATE_SUBMIT_SCORE;
		// Setting the mode sends the score to that mode's leaderboard. ScoreSubmitObserver
		// receives the result.
		Score score = new Score(Double.valueOf(scoreValue), null);	
		score.setMode(mode);
		mScoreController.submitScore(score);
		Log.i(LOGTAG, "SubmitScore start");
		showProgressIndicator(true);
	}
	
	//玩家分数排名查询模块
	private void CreateScoresController()
	{
		if (mScoresController == null){
			mScoresController = new ScoresController(new ScoresControllerObserver());		
		}
	}
	
	
	
	//查询排名
	private void RetrieveScores(int mode, int length)
	{
		state |= SL_STATE_RETRIEVE_SCORES;
		// Mode and range length must be set before loadRangeForUser, which fetches the range
		// around the session user.
		mScoresController.setMode(mode);
		mScoresController.setRangeLength(length);
		Log.i(LOGTAG, "RetrieveScores start");
		mScoresController.loadRangeForUser(Session.getCurrentSession().getUser());
		showProgressIndicator(true);
	}	
	
	//查询上一页排名
	private void LoadPrevScores(int mode, int length)
	{
		state |= SL_STATE_RETRIEVE_SCORES;
		Log.i(LOGTAG, "LoadPrevScores start");
		// Paging uses the controller's last loaded range. When there is no earlier range, only a
		// toast appears and no request is made.
		if (mScoresController.hasPreviousRange())
		{
			mScoresController.loadPreviousRange();
			showProgressIndicator(true);
		}		
		else
		{
			CharSequence text = "Already at the top of leaderboard";
			Toast.makeText(this, text, 3).show(); 	
		}
	}
	
	//查询下一页排名
		private void LoadNextScores(int mode, int length)
		{
			state |= SL_STATE_RETRIEVE_SCORES;
			Log.i(LOGTAG, "LoadNextScores start");
			// Same as the previous-page case, but towards the end of the leaderboard.
			if (mScoresController.hasNextRange())
			{
				mScoresController.loadNextRange();
				showProgressIndicator(true);
			}	
			else
			{
				CharSequence text = "Already at the tail of leaderboard";
				Toast.makeText(this, text, 3).show(); 
			}			
		}
		
		
		//查询头页排名
		private void LoadTopScores(int mode, int length)
		{
			state |= SL_STATE_RETRIEVE_SCORES;
			Log.i(LOGTAG, "LoadTopScores start");
			// Rank 1 is the top of the leaderboard, for the given mode and range length.
			mScoresController.setMode(mode);
			mScoresController.setRangeLength(length);
			mScoresController.loadRangeAtRank(1);	
			showProgressIndicator(true);
		}
		
		/**
		 * Result, rank and name for one row, used for both local and online lists. Its fields are
		 * set only in the constructor.
		 */
		private class ScoreValue {

			private double mResult;
			private int mRank;
			private String mName;
			ScoreValue(double result, int rank, String name){
				mResult = result;
				mRank = rank;
				mName = name;
			}

			public int getRank(){
				return mRank;
			}
			
			public double getResult(){
				return mResult;
			}

			public String getName(){
				return mName;
			}

		}

}
