// Stand-in for the engine (the per-frame callback); not the engine itself.
package org.cocos2d.a;

/** Called every frame with the seconds since the last one, once scheduled on a node. */
public interface h {
	void a(float dt);
}
