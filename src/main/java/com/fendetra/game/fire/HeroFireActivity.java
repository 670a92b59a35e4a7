/*
 * Hosts the game: onCreate builds a full-screen layout of the GL surface plus a bottom ad banner,
 * sets up the engine, shows the intro or start scene and registers GameEventReceiver. The
 * lifecycle methods share GameState.inBackground and GameState.screenOff with that receiver, and
 * resumeGame runs only when both are false. The back key walks back through scenes and asks before
 * quitting when none is left.
 */
package com.fendetra.game.fire;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendetra.game.fire.audio.PreferenceStore;
import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.scene2.IntroduceLayer;
import com.fendetra.game.fire.scene2.RunnerBaseLayer;
import com.fendetra.game.fire.scene2.RunnerLayer;
import com.fendetra.game.fire.scene2.StartLayer;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.cocos2d.d.b;
import org.cocos2d.events.CCKeyDispatcher;
import org.cocos2d.f.c;
import org.cocos2d.h.a;
import org.cocos2d.opengl.CCGLSurfaceView;

public class HeroFireActivity extends Activity implements a {

	private BroadcastReceiver eventReceiver;
	private CCGLSurfaceView glSurfaceView;
	LinearLayout adContainer;

	/**
	 * Returns true only on the first launch: a missing loginKey reads as "firstLogin", which is
	 * then replaced by "logined" so later calls return false.
	 */
	private boolean checkFirstLogin() {

		boolean firstLogin = false;

		String key = (String) PreferenceStore.getInstance().get(
				"loginKey", "firstLogin");
		if (key.equals("firstLogin")) {
			PreferenceStore.getInstance().put("loginKey",
					"logined");
			firstLogin = true;
		}
		return firstLogin;
	}

	protected void resumeGame() {
		
		c.e().l();

		b scene = c.e().d();

		// Sound loop 2 restarts only outside the two runner scenes.
		if (!(scene instanceof RunnerBaseLayer || scene instanceof RunnerLayer)) {
			SoundManager.getInstance().playSoundLoop(2, true);
		}

	}

	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (!SceneSwitcher.getInstance().goBack()) {
			// When SceneSwitcher has no earlier scene, the quit dialog is posted to the UI thread,
			// where Android views must be created.
			runOnUiThread(new QuitPromptRunnable(this));
		}
		return true;
	}

	@Override
	public boolean ccKeyUp(int keyCode, KeyEvent event) {
        return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        glSurfaceView = new CCGLSurfaceView(this);
        
        
		RelativeLayout.LayoutParams adContainerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer = new LinearLayout(this);
        
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		
		adContainer.addView(adView);
		AdRequest adRequest = new AdRequest();
		
		adRequest.setTesting(true);

		adView.loadAd(adRequest);
		
		RelativeLayout rootView = new RelativeLayout(this);
		rootView.addView(glSurfaceView);
		rootView.addView(adContainer, adContainerLayoutParams);
		setContentView(rootView);

		SoundManager.getInstance().preloadSounds(getApplicationContext());

        c.e().a(glSurfaceView);

		c.e().a(480.0F, 320.0F);
		c.e().a(1.0F / 60.0F);
		c.e().a(false);

		CCKeyDispatcher.sharedDispatcher().addDelegate(this, 1);

		GameState.resetLayout();
		float displayHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		float displayWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();

		// Ratio of the 480 by 320 logical size set by resetLayout to the real display; a
		// 960-pixel-wide display gives scaleX 0.5.
		GameState.scaleX = GameState.screenWidth / displayWidth;
		GameState.scaleY = GameState.screenHeight / displayHeight;

		PreferenceStore.getInstance().init(this);

		// PreferenceStore is initialised just above, before the first-launch check reads it.
		if (checkFirstLogin()) {
            c.e().a(IntroduceLayer.create());
		} else {
            c.e().a(StartLayer.create());
		}

		eventReceiver = new GameEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.timel.game.ads");
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Registered without a handler, so onReceive runs on the main thread; it is unregistered
		// in onDestroy.
		this.registerReceiver(eventReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.getInstance().pauseMusic();
		this.unregisterReceiver(eventReceiver);
		c.e().i();
	}

	@Override
	public void onPause() {
		super.onPause();
		SoundManager.getInstance().pauseMusic();

		b scene = c.e().d();

		if (scene instanceof RunnerBaseLayer || scene instanceof RunnerLayer) {
			if (GameState.pausableScene != null) {
				// Only a running level is paused, and only if a pausable scene has been recorded
				// in GameState.
				GameState.pausableScene.pauseGame();
			}
		}
		c.e().k();
	}

	@Override
	public void onResume() {
		super.onResume();
		// While the screen is off or the activity is stopped this does nothing; on unlock
		// GameEventReceiver clears screenOff and calls onResume again.
		if (!GameState.inBackground && !GameState.screenOff) {
			resumeGame();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs before onResume, so returning from the background clears this flag in time
		// for the resume check.
		GameState.inBackground = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameState.inBackground = true;

	}

}
