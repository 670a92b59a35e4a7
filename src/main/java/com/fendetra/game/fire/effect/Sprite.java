/*
 * Project base sprite built from a named image. It records its scaled size at construction,
 * carries an integer kind that Enemy2 checks for 4, and wraps engine calls so subclasses register
 * frame lists under a name (playFrames, playFramesWithDelay) and later start them by that name,
 * alone or followed by a named callback.
 */
package com.fendetra.game.fire.effect;

import java.util.ArrayList;

public class Sprite extends org.cocos2d.f.i {

	protected int kind;
	protected float baseWidth;
	protected float baseHeight;

	protected Sprite(String f) {
		super(org.cocos2d.f.k.a().c(f));

		// Size is taken once here, from r().b and the current scale; later setScale calls do not
		// update baseWidth or baseHeight.
		baseWidth = r().b.a * getScaleX();
		baseHeight = r().b.b * getScaleY();
	}

	public void setKind(int k) {
		this.kind = k;
	}

	public float getBaseWidth() {
		return baseWidth;
	}

	public int getKind() {
		return this.kind;
	}

	/**
	 * The visible content, baseWidth by baseHeight, at the origin.
	 */
	public org.cocos2d.k.e getContentRect() {
		return org.cocos2d.k.e.a(0, 0, baseWidth, baseHeight);
	}

	/**
	 * Dummy function.
	 */
	public void onChildFinished(Sprite child) {
	}

	protected void playOnce(String aniName) {
		runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.c.a.a(d(aniName))));
	}

	/**
	 * Plays aniName, waits delay seconds, then plays thenName.
	 */
	protected void playThen(String aniName, float delay, String thenName) {
		org.cocos2d.a.c.k actions = org.cocos2d.a.c.k.a(
				org.cocos2d.a.c.a.a(d(aniName), false),
				org.cocos2d.a.c.d.d(delay), org.cocos2d.a.c.a.a(
						d(thenName), false));
		runAction(actions);
	}

	/**
	 * callbackName is passed to target as a string, so it must match a public method such as
	 * ccsbulletMoveEnd exactly.
	 */
	protected void playThenCall(String aniName, Object target, String callbackName) {
		org.cocos2d.a.c.k actions = org.cocos2d.a.c.k.a(
				org.cocos2d.a.c.a.a(d(aniName), false), org.cocos2d.a.b.a.a(
						target, callbackName));
		runAction(actions);
	}


	
	protected void playFrames(String aniName, ArrayList frames) {
		// The delay is 0.5 divided by the frame count, so 10 frames give 0.05 each; an empty list
		// gives a float division by zero, which yields Infinity rather than an exception.
		a(org.cocos2d.f.a.a(aniName, 0.5f / frames.size(),
				frames));
	}

	protected void playFramesWithDelay(String aniName, ArrayList frames, float delay) {
		a(org.cocos2d.f.a.a(aniName, delay, frames));
	}

	protected void playLoop(String aniName) {
		runAction(org.cocos2d.a.c.a.a(d(aniName), false));
	}

}
