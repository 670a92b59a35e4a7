/*
 * Builds the stage-three fight from the stage-one fight. Its arena comes from
 * ResourcePaths.bossPath(GameState.currentLevel) at construction, so currentLevel must still hold
 * the level just won. ccsloseGame handles the last life itself so that a loss also ends at result
 * 19.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.ResourcePaths;

/**
 * The stage-three boss fight (scene 20), after a climbing level, with the third boss. It is given
 * no file: its arena is the boss file of the level it follows (currentLevel 20 to 28 give boss1 to
 * boss9). It ends at result 19 either way.
 */
public class BossThirdView extends BossFirstView {
    public BossThirdView() {
        super(ResourcePaths.bossPath(GameState.currentLevel), 3, 19);
    }

    /**
     * As in a level, but the last life goes to this stage's result, which the level layer does
     * not know. After the boss's death it is the stage-one fight's, which ignores a death.
     */
    @Override
    public void ccsloseGame() {
        if (lives > 0 || boss.isDead()) {
            super.ccsloseGame();
        } else {
            // lives is 0 on this branch, so the pre-decrement stores -1 in both the field and
            // GameState.lives.
            GameState.lives = --lives;
            // With lastGameWon false, the result shows the lose title with only Menu and Retry,
            // and stores no score.
            GameState.lastGameWon = false;
            SoundManager.getInstance().playSound(12);
            SceneSwitcher.getInstance().switchScene(19);
        }
    }
}
