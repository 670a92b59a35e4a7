/*
 * Reuses the whole stage-one fight, with stage 2 choosing the boss and its boss2_shot.png art, and
 * result scene 14.
 */
package com.fendetra.game.fire.scene;

/**
 * The stage-two boss fight (scene 13): the stage-one fight with the second boss, won at result 14.
 */
public class BossSecondView extends BossFirstView {
    public BossSecondView(String bossFile) {
        super(bossFile, 2, 14);
    }
}
