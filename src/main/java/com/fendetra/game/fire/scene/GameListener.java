/*
 * Declares the four callbacks the running scene receives. BossFirstView overrides addPooledSprite
 * so that its own shots go back to its pool before the level's pools.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.effect.Bullet;

/**
 * The scene in play, as GameState.pausableScene: bullets report their launch and their end to it,
 * enemies their kills, and the activity pauses it.
 */
public interface GameListener {
	void activateSprite(Bullet bullet);

	void addPooledSprite(Bullet bullet);

	void addScore();

	void pauseGame();
}
