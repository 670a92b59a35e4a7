/*
 * Configures an org.cocos2d.g.g with a count, 200 by default, a fixed set of inherited values and
 * the fire.png texture, placed at half of org.cocos2d.f.c.e().f().a on y 0. launchArc sends it
 * along a curve, and when that ends ccspaiticleOver removes it from its parent.
 */
package com.fendetra.game.fire.effect;

import org.cocos2d.k.a_2;

public class Particle extends org.cocos2d.g.g {

	protected Particle() {
		this(200);
	}

	protected Particle(int count) {
		super(count);
		b_3 = -1.0f;

		E = 0;

		this.a(org.cocos2d.k.d.b());
		b(0);
		c(0);

		d(15f);
		e(3);

		o = 90.0f;
		p = 5.0f;

		setPosition(org.cocos2d.k.d
				.c(org.cocos2d.f.c.e().f().a / 2, 0));
		n = org.cocos2d.k.d.c(20f, 0);

		q = 4.5f;
		r = 1.0f;

		d_3 = 35.0f;
		e_3 = 5.0f;

		f = -1;
		// B depends on q, set just above, so this line must stay after that assignment.
		B = z / q;

		s.a = 0.8f;
		s.b = 0.8f;
		s.c = 0.8f;
		s.d = 1.0f;

		t.a = 0.02f;
		t.b = 0.02f;
		t.c = 0.02f;
		t.d = 0.0f;

		u.a = 0;
		u.b = 0;
		u.c = 0;
		u.d = 1;

		v.a = 0;
		v.b = 0;
		v.c = 0;
		v.d = 0;

		a(org.cocos2d.f.m.a().a("fire.png"));
		a(false);
	}

	public static Particle create() {
		return new Particle();
	}

	public void launchArc(org.cocos2d.k.d startPos, org.cocos2d.k.d endPos, int arcOffset) {
		float startX = startPos.a;
		float startY = startPos.b;

		float endX = endPos.a;
		float endY = endPos.b + 150;

		// The node starts 5 above startY while the curve's first point uses startY itself.
		setPosition(startX, startY + 5);

		// 贝塞尔曲线配置
		a_2 bezier = new a_2();
		bezier.b = org.cocos2d.k.d.c(startX, startY);
		// Same shape as BezierBullet.flyBezierArc: start (100,200), end (300,100) and arcOffset 20
		// give endY 250, a middle of (200, 345) and a last point of (300, 50).
		bezier.c = org.cocos2d.k.d.c(startX
				+ ((endX - startX) * 0.5f), startY + ((endY - startY) * 0.5f)
				+ arcOffset + 100);
		bezier.a = org.cocos2d.k.d.c(endPos.a,
				endPos.b - 50);

		// 创建贝塞尔运动
		org.cocos2d.a.c.k actions = org.cocos2d.a.c.k.a(org.cocos2d.a.c.c
				.a(1.35f, bezier), org.cocos2d.a.b.a
				.a(this, "ccspaiticleOver"));

		// ccspaiticleOver is passed by name as a string and must keep that spelling.
		runAction(actions);
	}

	public void ccspaiticleOver() {
		removeFromParentAndCleanup(true);
	}

}
