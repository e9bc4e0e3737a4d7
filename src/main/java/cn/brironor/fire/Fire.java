/*
 * Runs the game on the Rokon engine. onCreate fixes a 480x320 landscape view, inflates the overlay
 * windows (logo, start, end, back, exit, options, high score, ad) into the engine interface, and
 * builds a Handler through which scenes drive the UI. onLoadComplete loads sounds and textures
 * once, starts the music and posts GAMEMODEVIEW after three seconds to show the mode scene. A
 * GAMEVIEW message opens the start window, whose OK button creates a GameScene2 for the chosen
 * gameType. SHOWEND fills the end window, whose buttons advance, exit the round or submit the
 * score. sceneType decides which menu items show and what Back does, and touches are swallowed
 * while an overlay is open.
 */
package cn.brironor.fire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brironor.common.AudioController;
import cn.brironor.common.GameConfigure;
import cn.brironor.common.ScoreUnit;
import cn.brironor.common.Tool;
import cn.brironor.fire.scene.GameScene2;
import cn.brironor.fire.scene.ModeScene;

import com.belriren.Utils.Crowns;
import com.belriren.Utils.HighScoreActivity;
import com.belriren.Utils.MoreGamesList;
import com.belriren.Utils.ScoreloopManager;
import com.belriren.letsfire.R;
import com.stickycoding.rokon.RokonActivity;

public class Fire extends RokonActivity {
	/**
	 * Null until onCreateOptionsMenu runs; until then switchMenuVisible does nothing.
	 */
	private Menu mMenu;
	public static final float GAME_WIDTH = 480, GAME_HEIGHT = 320;

	private Context mContext;

	private GameConfigure mGameConfigure;

	private GameScene2 mGameScene2;

	private Handler myHandler;

	/**
	 * The GAME_* value (1 to 4) from the last GAMEVIEW message, 0 before any; it is read when a
	 * round is created and when a score is submitted.
	 */
	private int gameType = 0;

	/**
	 * Parsed from the last non-empty SHOWEND "roundscore"; the submit button sends it.
	 */
	private double mLatestScore;

	/**
	 * Stays -1 until the first GAMEMODEVIEW; that matches neither scene, so Back gets default
	 * handling and the menu keeps its inflated visibility.
	 */
	private int sceneType = -1;

	@Override
	public void onCreate() {
		ScoreloopManager.init(this);

		mContext = getApplicationContext();
		mGameConfigure = GameConfigure.getInstance(mContext);

		// Lets onLoadComplete do its loading only the first time it is called.
		firstLoad = true;
		forceFullscreen();
		forceLandscape();
		setGameSize(GAME_WIDTH, GAME_HEIGHT);
		setDrawPriority(1);
		setGraphicsPath("textures/");
		createEngine(true);

		// Each layout is inflated into the engine interface and its views are found by id; every
		// window except the logo and the ad is set GONE until a message or button shows it.
		LayoutInflater.from(this).inflate(R.layout.logo, getInterface());
		logoIMG = (ImageView) findViewById(R.id.ImageView01);

		LayoutInflater.from(this).inflate(R.layout.gameend, getInterface());
		gameEndWindow = (LinearLayout) findViewById(R.id.gameendwindow);
		gameEndWindow.setVisibility(View.GONE);
		roundScoreView = (TextView) findViewById(R.id.roundscore);
		highestScoreView = (TextView) findViewById(R.id.highestscore);
		btnGameEndSubmit = (Button) findViewById(R.id.btn_submit);
		btnGameEndSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				gameEndWindow.setVisibility(View.GONE);

				// mGameScene2 stays null until the start window's OK is first pressed, so both end
				// buttons check it.
				if (mGameScene2 != null)
					mGameScene2.getMyGame().exitGame();
				// GAME_* types start at 1 while the high score mode index starts at 0, e.g.
				// GAME_HUNTER 3 gives mode 2.
				int mode = gameType - 1;
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putBoolean("Submit", true);
				bundle.putDouble("Score", mLatestScore);
				bundle.putInt("Mode", mode);
				intent.putExtras(bundle);
				intent.setClass(Fire.this,HighScoreActivity.class);
				startActivity(intent);
			}
		});
		btnop = (Button) findViewById(R.id.btnop);
		btnop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				gameEndWindow.setVisibility(View.GONE);
				if (mGameScene2 != null) {
					// The label doubles as state: SHOWEND sets it from the message's "btn" value,
					// so "Go On" advances to the next level and any other label ends the round.
					if (btnop.getText().equals(GameConstant.BTN_GOON)) {
						mGameScene2.getMyGame().nextLevel();
					} else {
						mGameScene2.getMyGame().exitGame();
					}
				}
			}
		});

		LayoutInflater.from(this).inflate(R.layout.gamestart, getInterface());
		gameStartWindow = (LinearLayout) findViewById(R.id.gamestartwindow);
		gameStartWindow.setVisibility(View.GONE);

		tv_gamestart_help = (TextView) findViewById(R.id.tv_gamestart_help);
		btn_start_exit = (Button) findViewById(R.id.btn_start_exit);
		btn_start_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Closes the window without starting; gameType keeps the chosen value.
				gameStartWindow.setVisibility(View.GONE);
			}
		});
		btn_start_ok = (Button) findViewById(R.id.btn_start_ok);
		btn_start_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The ad is hidden for the round and shown again when GAMEMODEVIEW returns to the
				// mode scene.
				adView.setVisibility(View.GONE);
				gameStartWindow.setVisibility(View.GONE);
				// A new scene is built for every round, given myHandler and the type from the last
				// GAMEVIEW message.
				mGameScene2 = new GameScene2(mContext, myHandler, gameType);
				// sceneType is set before switchMenuVisible so the menu switches to the in-round
				// items.
				sceneType = GameConstant.SCENE_GAME;
				switchMenuVisible();
				setScene(mGameScene2);
			}
		});

		LayoutInflater.from(this).inflate(R.layout.gameback, getInterface());
		gameBackView = (RelativeLayout) findViewById(R.id.gamebackview);
		gameBackView.setVisibility(View.GONE);
		Button back_ok = (Button) findViewById(R.id.btn_back_ok);
		back_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The back view is hidden before the round is ended or, below, resumed.
				dismissDialog();
				mGameScene2.getMyGame().exitGame();
			}
		});

		Button back_cancel = (Button) findViewById(R.id.btn_back_cancel);
		back_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismissDialog();
				mGameScene2.getMyGame().continueGame();
			}
		});

		LayoutInflater.from(this).inflate(R.layout.gameexit, getInterface());
		gameExitView = (RelativeLayout) findViewById(R.id.gameexitview);
		gameExitView.setVisibility(View.GONE);
		Button exit_ok = (Button) findViewById(R.id.btn_exit_ok);
		exit_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				gameExitView.setVisibility(View.GONE);
				// Settings are saved first because System.exit(0) ends the process without the
				// usual pause callbacks.
				mGameConfigure.saveConfigure(mContext);
				System.exit(0);
			}
		});

		Button exit_cancel = (Button) findViewById(R.id.btn_exit_cancel);
		exit_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismissDialog();
			}
		});

		LayoutInflater.from(this).inflate(R.layout.gameoption, getInterface());
		gameOptionView = (RelativeLayout) findViewById(R.id.gameoptionview);
		gameOptionView.setVisibility(View.GONE);
		op_music = (Button) findViewById(R.id.btn_option_music);
		op_music.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Flips the music mute, then posts OPTIONRESET so resetMusicSoundView relabels
				// both option buttons to the new states.
				if (AudioController.getMusicMute())
					AudioController.muteMusic(false);
				else
					AudioController.muteMusic(true);

				Message msg = myHandler.obtainMessage();
				msg.what = GameConstant.OPTIONRESET;
				myHandler.sendMessage(msg);

			}
		});
		op_sound = (Button) findViewById(R.id.btn_option_sound);
		op_sound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (AudioController.getSoundMute())
					AudioController.muteSound(false);
				else
					AudioController.muteSound(true);
				Message msg = myHandler.obtainMessage();
				msg.what = GameConstant.OPTIONRESET;
				myHandler.sendMessage(msg);
			}
		});
		op_close = (Button) findViewById(R.id.btn_option_close);
		op_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				gameOptionView.setVisibility(View.GONE);
			}
		});

		LayoutInflater.from(this).inflate(R.layout.gamehighscore,
				getInterface());
		gameHighScoreView = (RelativeLayout) findViewById(R.id.gamehighscoreview);
		gameHighScoreView.setVisibility(View.GONE);
		hs_normal = (TextView) findViewById(R.id.TV_hs_normal_score);
		hs_minutes = (TextView) findViewById(R.id.TV_hs_minutes_score);
		hs_hunter = (TextView) findViewById(R.id.TV_hs_hunter_score);
		hs_bubble = (TextView) findViewById(R.id.TV_hs_bubble_score);
		hs_close = (Button) findViewById(R.id.btn_highscore_close);
		hs_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				gameHighScoreView.setVisibility(View.GONE);
			}
		});

		LayoutInflater.from(this).inflate(R.layout.ad, getInterface());
		adView = (RelativeLayout)findViewById(R.id.adview);
		
		Crowns mCrowns = new Crowns(this);
		mCrowns.initGGGG(R.id.layoutcrown0, R.id.layoutcrown1,0);
		mCrowns.ShowGGGGG(true);

		// Handler() binds to the looper of the thread running onCreate, so posted messages are
		// handled on the main thread where views may be changed. The listeners above read
		// myHandler only when clicked, after this assignment.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case GameConstant.LOGOVISIBILITY:
					// A message without "visible" hides the logo.
					logoIMG.setVisibility(msg.getData().getInt("visible",
							View.GONE));
					break;
				case GameConstant.GAMEMODEVIEW:
					gameEndWindow.setVisibility(View.GONE);

					// Each return to the mode screen builds a new ModeScene and switches the menu
					// to the mode items.
					sceneType = GameConstant.SCENE_MODE;
					switchMenuVisible();
					adView.setVisibility(View.VISIBLE);
					setScene(new ModeScene(myHandler));
					break;
				case GameConstant.SHOWEND: {
					gameEndWindow.setVisibility(msg.getData().getInt(
							"visibility", View.GONE));

					String temp = msg.getData().getString("roundscore");

					// The high score shown is for the game type in the message, not the gameType
					// field used by the submit button.
					int endedGameType = msg.getData().getInt("gameType");

					// An empty or missing score leaves both score texts and mLatestScore as they
					// were. Example: "1234.5" is stored as 1234.5 and shown as sent, while a high
					// score of 987.9 is shown as 987 through the int cast.
					if (temp != null && !temp.equals("")) {
						mLatestScore = Double.parseDouble(temp);
						roundScoreView.setText(temp);

						ScoreUnit highestscore = mGameConfigure
								.getHighScoreByType(endedGameType - 1, 0);
						highestScoreView.setText(String.valueOf((int)(highestscore.getResult())));
					}
					temp = msg.getData().getString("btn");
					if (temp != null && !temp.equals("")) {
						// BTN_EXIT plays the game-over sound and shows the submit button; BTN_GOON
						// plays the next-level sound and hides it; any other value only changes
						// the label.
						if (temp.equals(GameConstant.BTN_EXIT)) {
							AudioController.playSound(SoundsConstant.SOUND_GAMEOVER, false);
							
							btnGameEndSubmit.setVisibility(View.VISIBLE);
						} else if (temp.equals(GameConstant.BTN_GOON)) {
							AudioController.playSound(SoundsConstant.SOUND_NEXTLEVEL, false);
							
							btnGameEndSubmit.setVisibility(View.GONE);
						}
						btnop.setText(temp);
					}
					break;
				}
				case GameConstant.OPTIONRESET:
					resetMusicSoundView();
					break;
				case GameConstant.HIGHSCORERESET:
					resetHighScoreview();
					break;
				case GameConstant.GAMEVIEW:
					gameStartWindow.setVisibility(View.VISIBLE);
					// A missing "type" gives 0, which matches no case below, so the help text
					// stays as it was.
					gameType = msg.getData().getInt("type", 0);

					switch (gameType) {
					case GameConstant.GAME_NORMAL:
						tv_gamestart_help.setText(getResources().getString(
								R.string.help_game_normal));
						break;
					case GameConstant.GAME_MINUTES:
						tv_gamestart_help.setText(getResources().getString(
								R.string.help_game_1minute));
						break;
					case GameConstant.GAME_HUNTER:
						tv_gamestart_help.setText(getResources().getString(
								R.string.help_game_hunter));
						break;
					case GameConstant.GAME_BUBBLE:
						tv_gamestart_help.setText(getResources().getString(
								R.string.help_game_bubble));

					}
					break;
				case GameConstant.UPDATESTATUS:
					msg.getData().getString("need");
					msg.getData().getString("level");
					msg.getData().getString("score");
					break;
				case GameConstant.SOUND_REACHNEED:
					AudioController.playSound(SoundsConstant.SOUND_REACHNEED, false);
					break;
				case GameConstant.SOUND_CENTRE:
					AudioController.playSound(SoundsConstant.SOUND_CENTRE, false);
					break;

				}
			}
		};

		bonCreateEnd = true;
	}

	private TextView tv_gamestart_help;

	private LinearLayout gameStartWindow;

	private LinearLayout gameEndWindow;

	private boolean firstLoad;
	private ImageView logoIMG;

	private Button btnGameEndSubmit;
	private Button btnop;

	private Button btn_start_ok, btn_start_exit;

	private RelativeLayout adView;

	private RelativeLayout gameHighScoreView;

	private TextView hs_normal, hs_minutes, hs_hunter, hs_bubble;
	private Button hs_close;

	private RelativeLayout gameExitView;
	private RelativeLayout gameBackView;

	private RelativeLayout gameOptionView;
	private Button op_music, op_sound, op_close;

	private TextView roundScoreView;
	private TextView highestScoreView;

	private boolean bonCreateEnd;


	@Override
	public void onLoadComplete() {
		if (firstLoad) {
			Tool.trace("onLoadComplete");
			AudioController mAudioController = new AudioController();
			// Each id is paired by position with a file.
			mAudioController.loadSounds(new int[] { SoundsConstant.SOUND_FIRE,
					SoundsConstant.SOUND_READY, SoundsConstant.SOUND_GO,
					SoundsConstant.SOUND_NEXTLEVEL, SoundsConstant.SOUND_REACHNEED,
					SoundsConstant.SOUND_CENTRE, SoundsConstant.SOUND_GAMEOVER },
					new String[] { "sound9.mp3", "sound14.wav",
							"sound13.wav", "sound11.wav", "sound7.mp3",
							"sound4.mp3", "sound12.wav" });
			
			// Once textures are loaded, the mode screen is posted to appear 3000 ms later.
			Textures.load();

			Message msg = myHandler.obtainMessage();
			msg.what = GameConstant.GAMEMODEVIEW;
			myHandler.sendMessageDelayed(msg, 3000);
			try {
				// A music failure is ignored so that loading still ends with firstLoad cleared.
				AudioController.playMusic("audio/sound1.mp3", true);
			} catch (Exception e) {

			}
			firstLoad = false;
		}
	}

	@Override
	public void dispose() {
		Tool.trace("dispose");
		AudioController.dealloc();
		super.dispose();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Settings are saved on every pause so they survive if the process is killed in the
		// background.
		if (mGameConfigure != null)
			mGameConfigure.saveConfigure(mContext);
		try {
			AudioController.pauseMusic();
		} catch (Exception e) {
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			AudioController.resumeMusic();
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept so switchMenuVisible can change its items later; it is called here
		// because scene switches made before this ran with a null menu.
		mMenu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mymenu, menu);
		switchMenuVisible();

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Message msg;
		switch (item.getItemId()) {
		case R.id.mode_help:
			Toast.makeText(Fire.this, "Help!", Toast.LENGTH_SHORT).show();
			return true;
			
		case R.id.mode_highscore:
			Intent hsintent = new Intent();
			Bundle bundle = new Bundle();
			// Submit false opens the high score screen for viewing only, with no score or mode.
			bundle.putBoolean("Submit", false);
			hsintent.putExtras(bundle);
			hsintent.setClass(Fire.this, HighScoreActivity.class);
			startActivity(hsintent);
			return true;
			
		case R.id.mode_option:
			// OPTIONRESET is posted before the options view opens so its labels match the current
			// mute states.
			msg = myHandler.obtainMessage();
			msg.what = GameConstant.OPTIONRESET;
			myHandler.sendMessage(msg);
			gameOptionView.setVisibility(View.VISIBLE);
			return true;
		case R.id.mode_moregames:
			Intent intent = new Intent();
			intent.setClass(Fire.this,MoreGamesList.class);
			startActivity(intent);
			return true;
			
		case R.id.game_back:
			// This item is visible only in SCENE_GAME, which is set right after mGameScene2 is
			// created.
			mGameScene2.getMyGame().exitGame();
			return true;
			
		case R.id.mode_exit:
			mGameConfigure.saveConfigure(mContext);
			System.exit(0);
			return true;
		

		default:
			// Returning false for an item with a submenu leaves it to default handling.
			if (item.hasSubMenu())
				return false;
			else {
				Toast.makeText(Fire.this, item.getTitle(), Toast.LENGTH_SHORT)
						.show();
				return true;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first key-down of a press is handled; repeats from holding Back fall to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& 0 == event.getRepeatCount()) {
			switch (sceneType) {
			case GameConstant.SCENE_GAME:
				// First Back pauses and asks to leave the round; a second Back cancels: it closes the
				// open dialog and resumes the round.
				if (checkDialogNotShow()) {
					gameBackView.setVisibility(View.VISIBLE);
					mGameScene2.getMyGame().pauseGame();
				} else {
					dismissDialog();
					mGameScene2.getMyGame().continueGame();
				}

				return true;

			// In the mode scene Back opens the exit dialog, or closes whichever dialog is open.
			case GameConstant.SCENE_MODE:
				if (checkDialogNotShow()) {
					gameExitView.setVisibility(View.VISIBLE);
				} else {
					dismissDialog();
				}

				return true;
			}
		}
		// Other keys, and Back while sceneType matches no scene, get default handling.
		return super.onKeyDown(keyCode, event);
	}

	private boolean checkDialogNotShow() {
		// Before onCreate has finished, the views may still be null, so no dialog is reported
		// rather than dereferencing them.
		if (!bonCreateEnd)
			return true;

		// isShown is true only when the view and all its ancestors are visible. The start window
		// counts as a dialog here, but dismissDialog does not hide it.
		if (gameOptionView.isShown() || gameHighScoreView.isShown()
				|| gameExitView.isShown() || gameBackView.isShown()
				|| gameStartWindow.isShown())
			return false;

		return true;
	}

	private void dismissDialog() {
		if (gameOptionView.isShown())
			gameOptionView.setVisibility(View.GONE);
		if (gameHighScoreView.isShown())
			gameHighScoreView.setVisibility(View.GONE);
		if (gameExitView.isShown())
			gameExitView.setVisibility(View.GONE);
		if (gameBackView.isShown()) {
			gameBackView.setVisibility(View.GONE);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {

		// While any overlay is shown, touches are consumed so the scene underneath gets none.
		if (!checkDialogNotShow())
			return true;

		return super.onTouchEvent(event);
	}

	private void resetMusicSoundView() {
		// Muted music gets the MusicMute_OFF label and unmuted the MusicMute_ON label; sound
		// follows the same pattern.
		if (AudioController.getMusicMute())
			op_music.setText(mContext.getResources().getString(
					R.string.MusicMute_OFF));
		else
			op_music.setText(mContext.getResources().getString(
					R.string.MusicMute_ON));
		if (AudioController.getSoundMute())
			op_sound.setText(mContext.getResources().getString(
					R.string.SoundMute_OFF));
		else
			op_sound.setText(mContext.getResources().getString(
					R.string.SoundMute_ON));
	}

	private void resetHighScoreview() {

	}

	private void switchMenuVisible() {
		if (mMenu != null) {
			switch (sceneType) {
			case GameConstant.SCENE_MODE:
				// Mode scene: exit, more games, high score and options show; help and back are
				// hidden.
				mMenu.findItem(R.id.mode_exit).setVisible(true);
				mMenu.findItem(R.id.mode_help).setVisible(false);
				mMenu.findItem(R.id.mode_moregames).setVisible(true);
				mMenu.findItem(R.id.mode_highscore).setVisible(true);
				mMenu.findItem(R.id.mode_option).setVisible(true);
				mMenu.findItem(R.id.game_back).setVisible(false);
				break;
			case GameConstant.SCENE_GAME:	
				// During a round only exit and back are visible.
				mMenu.findItem(R.id.mode_help).setVisible(false);
				mMenu.findItem(R.id.mode_highscore).setVisible(false);
				mMenu.findItem(R.id.mode_option).setVisible(false);
				mMenu.findItem(R.id.mode_moregames).setVisible(false);
				mMenu.findItem(R.id.mode_exit).setVisible(true);
				mMenu.findItem(R.id.game_back).setVisible(true);
				break;
			}

		}

	}

}
