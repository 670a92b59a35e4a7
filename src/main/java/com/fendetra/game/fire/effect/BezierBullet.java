/*
 * A bullet that flies along a curve and then plays an eight-frame boom animation before going back
 * to the pool. Both fly methods re-activate it through recycle, work out three curve points from
 * the start and end, show it, play the fire animation once and run the curve followed by
 * ccsbezierBoom. ccsbezierBoom plays sound 29 and the boom, then hands over to ccsbulletMoveEnd,
 * which resets it and pools it.
 */
package com.fendetra.game.fire.effect;

import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.level.Direction;
import org.cocos2d.k.a_2;

public class BezierBullet extends AnimatedBullet {

	private final String boomAnimName = "ccsbezierBoom";

	public BezierBullet(String f, String frameFileName, int frameCount) {
		super(f, frameFileName, frameCount);
		// Registers the boom frames bezierboom1.png to bezierboom8.png after the fire frames.
		loadAnimation(boomAnimName, "bezierboom", 8);
	}

	protected void flyBezier(org.cocos2d.k.d startPoint, org.cocos2d.k.d endPoint) {
		direction = Direction.LEFTDOWNTHERAMP;
		recycle(this);

		float startX = startPoint.a;
		float startY = startPoint.b;

		float endX = endPoint.a;
		// endY is lifted by 150 only to place the middle point; the final point uses endPoint
		// unchanged.
		float endY = endPoint.b + 150;

		// 贝塞尔曲线配置
		a_2 bezier = new a_2();
		bezier.b = org.cocos2d.k.d.c(startX, startY);

		// The middle point sits halfway along x and halfway from startY to the lifted endY, plus
		// 100: start (0,0) and end (200,100) give endY 250 and a middle of (100, 225).
		bezier.c = org.cocos2d.k.d.c(startX
				+ ((endX - startX) * 0.5f), startY + ((endY - startY) * 0.5f)
				+ 100);
		bezier.a = org.cocos2d.k.d.c(endPoint.a,
				endPoint.b);

		// 创建贝塞尔运动
		org.cocos2d.a.c.c bezierAction = org.cocos2d.a.c.c.a(
				1.2f, bezier);

		setVisible(true);
		setFlying(true);
		playOnce(animName);

		// ccsbezierBoom is passed by name as a string, so renaming that method breaks the link
		// without a compile error.
		runAction(org.cocos2d.a.c.k.a(bezierAction, org.cocos2d.a.b.a
				.a(this, "ccsbezierBoom")));
	}

	public void flyBezierArc(org.cocos2d.k.d startPoint, org.cocos2d.k.d endPoint, int arcOffset) {
		recycle(this);

		float startX = startPoint.a;
		float startY = startPoint.b;

		float endX = endPoint.a;
		float endY = endPoint.b + 150;

		// 贝塞尔曲线配置
		a_2 bezier = new a_2();
		bezier.b = org.cocos2d.k.d.c(startX, startY);

		bezier.c = org.cocos2d.k.d.c(startX
				+ ((endX - startX) * 0.5f), startY + ((endY - startY) * 0.5f)
				+ arcOffset + 100);
		bezier.a = org.cocos2d.k.d.c(endPoint.a,
				endPoint.b - 50);

		// 创建贝塞尔运动
		org.cocos2d.a.c.c bezierAction = org.cocos2d.a.c.c.a(
				1.2f, bezier);

		// 创建旋转
		float rotDegree = endX - startX < 0 ? -135f : 135f;
		// rotDegree is -135 when the end lies left of the start and 135 otherwise, paired with the
		// same 1.2 duration as the curve.
		org.cocos2d.a.c.j rotAction = org.cocos2d.a.c.j.a(1.2f, rotDegree);

		org.cocos2d.a.c.l actions = org.cocos2d.a.c.l.a(bezierAction,
				rotAction);

		setVisible(true);
		setFlying(true);
		playOnce(animName);

		runAction(org.cocos2d.a.c.k.a(actions, org.cocos2d.a.b.a
				.a(this, "ccsbezierBoom")));
	}
	
	@Override
	public void reset(){
		super.reset();
		// Clears the rotation left by flyBezierArc along with Bullet's reset.
		setRotation(0);
	}

	public void ccsbezierBoom() {
		SoundManager.getInstance().playSound(29);
		// done is cleared and the rotation zeroed before the boom plays; ccsbulletMoveEnd sets
		// done back to true through reset.
		done = false;
		stopAllActions();
		setRotation(0);
		playThenCall(boomAnimName, this, "ccsbulletMoveEnd");
	}
}
