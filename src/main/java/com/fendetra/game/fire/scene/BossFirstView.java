/*
 * Runs a boss fight on top of the level layer. The constructor places the boss, lists it in
 * activeEnemies and fills a pool of three type-9 shots. takeBullet and addPooledSprite send type 9
 * through that pool and every other type to the level's pools. update and jump keep the player
 * short of Player.triggerX so the arena stays still, and start, pause and resume reach the boss as
 * well. A loss is ignored once the boss is dead, and ccswinGame, called on its death, pauses
 * everything and switches to resultScene.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.Boss;
import com.fendetra.game.fire.effect.Bullet;
import com.fendetra.game.fire.effect.Player;
import com.fendetra.game.fire.effect.RotatingBullet;

import java.util.LinkedList;

/**
 * The stage-one boss fight (scene 7). The arena is the boss file built as a level, played with the
 * level's player, controls, pools, pause toggle and lives, but it never scrolls: the player stops
 * short of Player.triggerX, where a level starts to scroll. The boss walks at the right and fires
 * type-9 shots from its own pool. Its death wins, to result 3 with the level's lastGameWon and
 * finalScore kept; losing the last life loses as in the level.
 */
public class BossFirstView extends GameLayer {
    /**
     * The scene ccswinGame switches to: 3 for this fight, 14 and 19 for the later ones.
     */
    private final int resultScene;
    protected Boss boss;
    /**
     * Boss shots waiting to be fired. Only three exist, so while all are out poll on the empty
     * list gives takeBullet a null until one comes back through addPooledSprite.
     */
    private LinkedList<RotatingBullet> bossPool;

    public BossFirstView(String bossFile) {
        this(bossFile, 1, 3);
    }

    /**
     * The fight with the boss of stage (1 to 3) in the arena of bossFile, won at resultScene.
     */
    protected BossFirstView(String bossFile, int stage, int resultScene) {
        super(bossFile);
        this.resultScene = resultScene;
        // The stage number picks the boss here and the shot art below.
        boss = new Boss(stage);
        // Feet on the bottom row, at the right end of its walk.
        boss.setPosition(GameState.screenWidth - 60.0f, GameState.topRowY);
        addChild(boss, 1);
        activeEnemies.add(boss);
        bossPool = new LinkedList<RotatingBullet>();
        for (int i = 0; i < 3; ++i) {
            // Each shot is added to the scene once, here, and then only moves between the pool and
            // play. The art follows the stage, e.g. stage 2 loads boss2_shot.png.
            final RotatingBullet shot = new RotatingBullet("boss" + stage + "_shot.png");
            shot.setType(9);
            bossPool.add(shot);
            addChild(shot, 2);
        }
    }

    @Override
    public Bullet takeBullet(int type) {
        if (type == 9) {
            // Null when all three shots are out.
            return bossPool.poll();
        }
        return super.takeBullet(type);
    }

    @Override
    public void addPooledSprite(final Bullet bullet) {
        if (bullet.getType() == 9) {
            // Type-9 shots go back to bossPool, the only place takeBullet draws type 9 from, so
            // the three shots are never lost to the level's pools.
            bossPool.add((RotatingBullet) bullet);
        } else {
            super.addPooledSprite(bullet);
        }
    }

    @Override
    public void update(final float delta) {
        // A walk to the right ends just short of Player.triggerX, so the world never scrolls.
        final org.cocos2d.k.d pos = player.getPosition();
        // While the player is jumping it is left alone so the jump's action is not cut mid-air;
        // the check applies again once it lands. stopAllActions ends the walk, and the move one
        // unit back makes the test fail on later frames until the player walks right again.
        if (pos.a >= Player.triggerX && !player.isJumping()) {
            player.stopAllActions();
            player.setPosition(Player.triggerX - 1.0f, pos.b);
        }
        // The clamp comes before super.update, so the level's update never runs with the player at
        // triggerX.
        super.update(delta);
    }

    /**
     * A forward jump that would land at Player.triggerX or beyond, where the level would scroll,
     * is a jump in place instead.
     */
    @Override
    public void jump() {
        // The forward reach of a jump: 144 with weapon type 5, otherwise 72. For example, if the
        // player is 100 short of triggerX, a weapon-5 jump (144) becomes a jump in place, while
        // any other weapon (72) still jumps forward.
        final float step = player.getWeaponType() == 5 ? 144.0f : 72.0f;
        // Only a forward jump is checked. moveState is set to gameM (at rest) just for the call to
        // super.jump and is then put back to gameF, so the stick's state is unchanged afterwards.
        if (moveState == PlayerState.gameF && player.getPosition().a + step >= Player.triggerX) {
            moveState = PlayerState.gameM;
            super.jump();
            moveState = PlayerState.gameF;
        } else {
            super.jump();
        }
    }

    @Override
    public void ccsonStartGame() {
        super.ccsonStartGame();
        // The boss is activated after the level's own start, not in the constructor, so it stays
        // idle until the game starts.
        boss.activate();
    }

    @Override
    public void pauseGame() {
        super.pauseGame();
        // The boss is paused after the level, and resumeGame undoes the two in the same order.
        boss.pauseSchedulerAndActions();
    }

    @Override
    public void resumeGame() {
        super.resumeGame();
        boss.resumeSchedulerAndActions();
    }

    /**
     * Once the boss is dead, the fight is won: a death no longer costs a life or loses it.
     */
    @Override
    public void ccsloseGame() {
        if (!boss.isDead()) {
            super.ccsloseGame();
        }
    }

    /**
     * Called by the boss once it has burst: the stage's result, with lastGameWon and finalScore as the
     * level left them, so it shows the bonus.
     */
    @Override
    public void ccswinGame() {
        // Pausing first freezes the boss and the level before sound 14 plays and the scene
        // switches.
        pauseGame();
        SoundManager.getInstance().playSound(14);
        SceneSwitcher.getInstance().switchScene(resultScene);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Music 1 loops for the fight, started after the level's onEnter.
        SoundManager.getInstance().playSoundLoop(1, true);
    }
}
