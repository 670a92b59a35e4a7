// Stand-in for the engine (the particle system: its settings only, nothing is emitted); not the engine itself.
package org.cocos2d.g;

import org.cocos2d.k.Color4F;

/** A particle emitter's settings. Nothing draws particles, so the setters keep nothing. */
public class g extends org.cocos2d.f.g {
	/** Duration in seconds, -1 for ever. */
	public float b_3;
	/** Emitter mode, 0 = gravity. */
	public int E;
	/** Emission angle and its variance. */
	public float o, p;
	/** Position variance. */
	public org.cocos2d.k.d n;
	/** Life and its variance. */
	public float q, r;
	/** Start size and its variance. */
	public float d_3, e_3;
	/** End size, -1 = the start size. */
	public float f;
	/** Particles emitted per second. */
	public float B;
	/** Total particles. */
	public int z;
	/** Start colour, its variance, end colour, its variance. */
	public Color4F s = new Color4F(), t = new Color4F(), u = new Color4F(), v = new Color4F();

	public g(int totalParticles) {
		z = totalParticles;
	}

	public void a(org.cocos2d.k.d gravity) {
	}

	/** Radial acceleration and its variance. */
	public void b(float accel) {
	}

	public void c(float accelVar) {
	}

	public void d(float speed) {
	}

	public void e(float speedVar) {
	}

	public void a(org.cocos2d.f.j texture) {
	}

	/** Additive blending. */
	public void a(boolean additive) {
	}
}
