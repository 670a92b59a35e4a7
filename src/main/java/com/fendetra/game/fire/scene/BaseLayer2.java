/*
 * Holds what both level layers share. The subclass fills the lists, pools, buttons, areas, labels,
 * joystick and player before touches or bullet requests arrive. Enemies reach it through
 * GameState.pausableScene and takeBullet, touches come in through ccTouchesBegan and go on to the
 * abstract fireWeapon or jump, and frame time flows from a to update. The score is global in
 * GameState.hitCount, while lives belongs to each layer and starts from GameState.lives.
 */
package com.fendetra.game.fire.scene;

import android.view.MotionEvent;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.Bullet;
import com.fendetra.game.fire.effect.Player;
import com.fendetra.game.fire.ui.Joystick;

import java.util.ArrayList;
import java.util.LinkedList;

import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * Base of the two level layers: the lists and pools they play with, the HUD buttons and labels,
 * the fire and jump touches, the pause toggle, the score and the lives. Each layer fills the
 * fields and supplies the hooks below.
 */
public abstract class BaseLayer2 extends BaseLayer implements GameListener, org.cocos2d.a.h {
	protected ArrayList activeEnemies;
	protected ArrayList activeMissiles;
	protected ArrayList activeBullets;
	protected ArrayList activeDarts;
	protected LinkedList soldierPool, rayPool, burstPool;
	protected LinkedList towerPool, laserPool, smanPool, darts5Pool, flamePool;
	protected LinkedList bezierPool;
	protected LinkedList gun1Pool, gun2Pool, gun3Pool, gun4Pool, gun5Pool;
	protected org.cocos2d.f.i fireButton, jumpButton;
	protected org.cocos2d.k.e fireArea, jumpArea;
	protected CCBitmapFontAtlas scoreLabel, lifeLabel;
	protected int lives;
	public Joystick joystick;
	public Player player;

	public BaseLayer2() {
		super();
		// Each new layer starts from GameState.lives; ccsaddLife changes only this copy.
		lives = GameState.lives;
	}

	/**
	 * The engine's per-frame callback, handed on to update.
	 */
	@Override
	public void a(float dt) {
		update(dt);
	}

	/**
	 * Does nothing here; layers override it with their frame step.
	 */
	public void update(float dt) {
	}

	/**
	 * Position of the node the enemy bullets and soldiers are children of.
	 */
	public abstract org.cocos2d.k.d getWorldOffset();

	/**
	 * The player's gun point, where enemies aim.
	 */
	public abstract org.cocos2d.k.d getFirePoint();

	public abstract void fireWeapon();

	public abstract void jump();

	public abstract void resumeGame();

	public abstract void ccsloseGame();

	public abstract void ccswinGame();

	public abstract void ccsonStartGame();

	/**
	 * An idle enemy bullet of the type from its pool, or null when the pool is empty or absent:
	 * 1 tower, 2 laser, 3 soldier, 11 bezier, 12 gun-5 style, 13 flame.
	 */
	public Bullet takeBullet(int type) {
		LinkedList pool = null;
		switch (type) {
		case 1:
			pool = towerPool;
			break;
		case 2:
			pool = laserPool;
			break;
		case 3:
			pool = smanPool;
			break;
		case 11:
			pool = bezierPool;
			break;
		case 12:
			pool = darts5Pool;
			break;
		case 13:
			pool = flamePool;
			break;
		}
		// poll takes the head off the list and returns null when the list is empty, so each bullet
		// is handed out once until something adds it back. An unknown type or a pool the layer
		// left null also gives null, and Enemy.fire and FlameSprite.moveTo then skip the shot.
		return pool == null ? null : (Bullet) pool.poll();
	}

	@Override
	public void addScore() {
		// hitCount is kept in GameState, so it carries across layers; the label shows it as +N.
		++GameState.hitCount;
		scoreLabel.setString("+" + GameState.hitCount);
	}

	public void ccsaddLife() {
		++lives;
		lifeLabel.setString("×" + lives);
	}

	/**
	 * The pause toggle: index 0 resumes, any other pauses.
	 */
	public void ccsonPauseOrResume(Object e) {
		if (((org.cocos2d.e.e) e).e() == 0) {
			resumeGame();
		} else {
			pauseGame();
		}
	}

	@Override
	public boolean ccTouchesBegan(final MotionEvent event) {
		// Touches from a dead player are not consumed, so the fire and jump buttons do nothing
		// during a death.
		if (player.dead) {
			return false;
		}
		final int index = event.getActionIndex();
		// The touch that belongs to the joystick is ignored. Others are scaled to GL coordinates,
		// with y flipped.
		if (index != joystick.pointerIndex) {
			// Scaled and flipped: with scaleX and scaleY 0.5 and screenHeight 320, a touch at
			// (800, 400) becomes (400, 120).
			final org.cocos2d.k.d glPoint = org.cocos2d.k.d.c(
					event.getX(index) * GameState.scaleX, GameState.screenHeight
							- event.getY(index) * GameState.scaleY);
			// fireArea is tested first, so where the two areas overlap, fire wins.
			if (org.cocos2d.k.e.a(fireArea, glPoint)) {
				fireButton.c(frameCache.c("anniu04.png"));
				fireWeapon();
			} else if (org.cocos2d.k.e.a(jumpArea, glPoint)) {
				jumpButton.c(frameCache.c("anniu02.png"));
				jump();
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(final MotionEvent event) {
		// Any lifted finger, the joystick's included, puts both buttons back to their up frames.
		jumpButton.c(frameCache.c("anniu01.png"));
		fireButton.c(frameCache.c("anniu03.png"));
		return true;
	}
}
