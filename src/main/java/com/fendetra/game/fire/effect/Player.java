/*
 * The hero sprite the layers drive. They call setDirection and walk it, jump it with moveTo or
 * jumpTo, drop it with ccsfallToGround, and read jumping and descending to know when it is
 * airborne. Every jump or fall ends in ccsactionDone, which makes it stand. Death runs once
 * through kill to the scene's ccsloseGame. respawn then starts a 120-frame revival that
 * updateReviving counts down, and the collide methods ignore hits while it lasts.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.level.Direction;

/**
 * The hero. Its position is its feet (bottom-centre anchor), so the ground points the layers
 * hand to moveTo are where it stands. The layers walk it with their own actions; it jumps,
 * falls, dies and revives itself.
 */
public class Player extends Actor {

	/**
	 * Screen x where walking right stops and the world scrolls instead: the middle of the 480
	 * wide screen.
	 */
	public static float triggerX = 240;

	/**
	 * A revival lasts 120 frames, 2 seconds at 60 frames a second.
	 */
	private static final int REVIVE_FRAMES = 120;

	/**
	 * Pull of a fall, in px/s². A fall of 75 takes about 0.32 s.
	 */
	private static final float GRAVITY = 1500;

	private static final String STAND = "runner_stand.png";

	public boolean dead;
	/**
	 * True from the middle of a jumpTo, and through a fall. GameLayer2 looks for a landing only
	 * then.
	 */
	public boolean descending;
	/**
	 * While this is true the collide methods do nothing and updateReviving makes it blink.
	 */
	public boolean reviving;
	private boolean jumping;
	/**
	 * Frames left in the revival. setInvincible refills it whether it turns the revival on or off.
	 */
	private int reviveCount;
	private int weaponType = 1;
	private Direction direction = Direction.MIDDLE;
	private boolean facingRight = true;

	public Player() {
		super(STAND);
		setAnchorPoint(0.5f, 0);
		loadFrames("runner_run", 2, "run", 0.15f);
		loadFrames("runnerdie", 2, "die", 0.4f);
		// GameLayer never places it: it drops from one row above the top row onto the highest
		// ground at x 100. GameLayer2 places it from the map.
		setPosition(100, GameState.bottomRowY + 75);
	}

	private void loadFrames(String prefix, int count, String aniName, float delay) {
		// Frames are numbered from 1.
		for (int i = 1; i <= count; i++) {
			frames.add(textureCache.c(prefix + i + ".png"));
		}
		playFramesWithDelay(aniName, frames, delay);
		// frames is used as a scratch list and emptied here, so the next call starts from nothing.
		frames.clear();
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public boolean isJumping() {
		return jumping;
	}

	/**
	 * The feet are the position, so both layers' sums hold with 0: GameLayer's feet =
	 * y - offset, GameLayer2's target = ground - offset.
	 */
	public float getFootOffset() {
		return 0;
	}

	/**
	 * The gun is held at mid-body.
	 */
	public float getGunHeight() {
		return baseHeight / 2;
	}

	/**
	 * A dart starts at the body's edge, this far from the gun point.
	 */
	public float getLaunchPower() {
		return baseWidth / 2;
	}

	public int getWeaponType() {
		return weaponType;
	}

	public void setWeaponType(int weaponType) {
		this.weaponType = weaponType;
	}

	public Direction getCurrentDirection() {
		return direction;
	}

	/**
	 * Ends the last walk and takes the pose: running for the sides, aiming for up, else
	 * standing. The layer then starts the walk itself.
	 */
	public void setDirection(Direction direction) {
		this.direction = direction;
		stopAllActions();
		switch (direction) {
		case LEFT:
		case LEFTONTHERAMP:
		case LEFTDOWNTHERAMP:
		case RIGHT:
		case RIGHTONTHERAMP:
		case RIGHTDOWNTHERAMP:
			playOnce("run");
			break;
		case UP:
			c(textureCache.c("runner_up.png"));
			break;
		// Any other direction, such as MIDDLE, shows the standing frame.
		default:
			c(textureCache.c(STAND));
			break;
		}
	}

	public void setFacingRight(boolean facingRight) {
		this.facingRight = facingRight;
	}

	public boolean isFacingRight() {
		return facingRight;
	}

	/**
	 * Jumps to pos in time, as a jump of height h over the middle of the way (so GameLayer's
	 * jumps top out 95 above the feet), then ccsactionDone.
	 */
	public void moveTo(org.cocos2d.k.d pos, float time, float h) {
		org.cocos2d.k.d from = takeOff();
		// The quadratic through the middle raised by h pulls toward the middle raised by 2h.
		org.cocos2d.k.d pull = org.cocos2d.k.d.c((from.a + pos.a) / 2, (from.b + pos.b) / 2
				+ 2 * h);
		// A quadratic's midpoint is a quarter of each end plus half the pull. So with from (100,
		// 50), pos (200, 50) and h 95, the pull is (150, 240) and the path tops out at (150, 145).
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.c.a(time, curve(from, pull, pos)),
				org.cocos2d.a.b.a.a(this, "ccsactionDone")));
	}

	/**
	 * GameLayer2's jump: t is the height of a jump over dur whose top comes at the part vx of
	 * dur, so it rises 4 * t * vx * vx (two tiles at most). It holds that height to the middle of
	 * dur, as GameLayer2 cuts the rise at mid-screen (down to vx 0) and scrolls the map by the rest
	 * meanwhile; only then does it really descend, falling toward target, usually the map bottom,
	 * until GameLayer2 lands it. Its x goes evenly to target's.
	 */
	public void jumpTo(org.cocos2d.k.d target, float dur, float t, float vx) {
		org.cocos2d.k.d from = takeOff();
		// The rise is 4 * t * vx * vx. t 100 and vx 0.25 give 25, while vx 0.5 gives the full 100.
		// At the top, x has covered the vx part of the way.
		org.cocos2d.k.d top = org.cocos2d.k.d.c(from.a + (target.a - from.a) * vx, from.b + 4 * t
				* vx * vx);
		org.cocos2d.k.d middle = org.cocos2d.k.d.c((from.a + target.a) / 2, top.b);
		// vx must be at most 0.5, or the hold gets a negative time. With dur 1 and vx 0.25 it
		// rises for 0.25 s, holds for 0.25 s while moving to the middle, calls ccsdescend at 0.5
		// s, then comes down for 0.5 s. Each curve's pull sits at its leg's middle x, so x moves
		// evenly in time within each leg.
		runAction(org.cocos2d.a.c.k.a(
				org.cocos2d.a.c.c.a(vx * dur, curve(from,
						org.cocos2d.k.d.c((from.a + top.a) / 2, top.b), top)),
				org.cocos2d.a.c.i.b((0.5f - vx) * dur, middle),
				org.cocos2d.a.b.a.a(this, "ccsdescend"),
				org.cocos2d.a.c.c.a(dur / 2, curve(middle,
						org.cocos2d.k.d.c((middle.a + target.a) / 2, top.b), target)),
				org.cocos2d.a.b.a.a(this, "ccsactionDone")));
	}

	private org.cocos2d.k.d takeOff() {
		stopAllActions();
		jumping = true;
		descending = false;
		c(textureCache.c("runner_jump.png"));
		SoundManager.getInstance().playSound(21);
		return getPosition();
	}

	/**
	 * The cubic path of the quadratic curve from from to end, pulled toward pull.
	 */
	private static org.cocos2d.k.a_2 curve(org.cocos2d.k.d from, org.cocos2d.k.d pull,
			org.cocos2d.k.d end) {
		org.cocos2d.k.a_2 path = new org.cocos2d.k.a_2();
		// Turns the quadratic (from, pull, end) into a cubic: each inner point lies two thirds of
		// the way from its end toward pull.
		path.b = org.cocos2d.k.d.c(from.a + (pull.a - from.a) * 2 / 3, from.b + (pull.b - from.b)
				* 2 / 3);
		path.c = org.cocos2d.k.d.c(end.a + (pull.a - end.a) * 2 / 3, end.b + (pull.b - end.b)
				* 2 / 3);
		path.a = end;
		return path;
	}

	public void ccsdescend() {
		descending = true;
	}

	/**
	 * Falls straight down to y, faster and faster, then ccsactionDone.
	 */
	public void ccsfallToGround(float y) {
		stopAllActions();
		jumping = true;
		descending = true;
		org.cocos2d.k.d from = getPosition();
		// The time is √(2d / GRAVITY), so a 300 px fall takes √(600 / 1500) ≈ 0.63 s. y is
		// expected at or below the feet; above them the root is of a negative number and gives
		// NaN.
		float time = (float) Math.sqrt(2 * (from.b - y) / GRAVITY);
		// Passing from as the pull puts the first inner point on the start. The player then leaves
		// at zero speed and y drops with the square of time, which is a constant pull of GRAVITY.
		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.c.a(time, curve(from, from,
				org.cocos2d.k.d.c(from.a, y))), org.cocos2d.a.b.a.a(this, "ccsactionDone")));
	}

	/**
	 * The end of a jump or fall: standing.
	 */
	public void ccsactionDone() {
		jumping = false;
		descending = false;
		c(textureCache.c(STAND));
	}

	/**
	 * Dies once: sound 33, the die frames (0.8 s), then the scene's ccsloseGame takes a life.
	 */
	public void kill() {
		// A second collision during the same death returns here, so ccsloseGame runs once per
		// death.
		if (dead) {
			return;
		}
		dead = true;
		jumping = false;
		descending = false;
		stopAllActions();
		// Shown in case the revival blink left it hidden.
		setVisible(true);
		SoundManager.getInstance().playSound(33);
		playThenCall("die", GameState.pausableScene, "ccsloseGame");
	}

	public void collideEnemy(Enemy enemy) {
		// The argument is unused; all three collide methods behave the same.
		if (!reviving) {
			kill();
		}
	}

	public void collideMissile(Missile missile) {
		if (!reviving) {
			kill();
		}
	}

	public void collideBullet(RotatingBullet bullet) {
		if (!reviving) {
			kill();
		}
	}

	/**
	 * Takes the pickup's weapon, with sound 15.
	 */
	public void attachGrapple(Aimer aimer) {
		setWeaponType(aimer.getType());
		SoundManager.getInstance().playSound(15);
	}

	/**
	 * Back after a death: alive, shown, standing and reviving.
	 */
	public void respawn() {
		dead = false;
		jumping = false;
		descending = false;
		setVisible(true);
		c(textureCache.c(STAND));
		// The revival lasts REVIVE_FRAMES calls of updateReviving.
		setInvincible(true);
	}

	/**
	 * Starts (or ends) a revival, when nothing hurts it.
	 */
	public void setInvincible(boolean invincible) {
		reviving = invincible;
		reviveCount = REVIVE_FRAMES;
	}

	/**
	 * Called each frame while reviving: counts down, blinking every 8 frames.
	 */
	public void updateReviving() {
		--reviveCount;
		if (reviveCount <= 0) {
			reviving = false;
		}
		// After the first decrement from 120 it shows for counts 119 to 112, hides for 111 to 104,
		// and so on. At 0 reviving ends and it stays shown.
		setVisible(!reviving || reviveCount / 8 % 2 == 0);
	}
}
