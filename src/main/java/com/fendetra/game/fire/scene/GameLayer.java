/*
 * Runs one stage of a side-scrolling shooter. It builds the level from loaded data, keeps the
 * platform spans of four floor rows for ground tests, holds pools of player darts, enemy bullets
 * and missiles, and drives the HUD. The constructor's order matters: initDefaults zeroes the wave
 * and event counts before loadStage fills them, and loadStage creates worldLayer and groundSprite,
 * which initPools and every ground test need. Each frame, update settles the player on ground,
 * reads the joystick, starts waves, activates placed enemies, fires hazard events and tests hits,
 * while timers fire enemies, spawn waves and strike lightning. Ground, foreground and world layers
 * scroll together until ccsmoveDone ends the stage; the player then walks off and ccswinGame
 * switches scenes.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.config.Logger;
import com.fendetra.game.fire.effect.Aimer;
import com.fendetra.game.fire.effect.AnimatedBullet;
import com.fendetra.game.fire.effect.Bullet;
import com.fendetra.game.fire.effect.BezierBullet;
import com.fendetra.game.fire.effect.BurstShot;
import com.fendetra.game.fire.effect.Cannon;
import com.fendetra.game.fire.effect.Dart;
import com.fendetra.game.fire.effect.Enemy;
import com.fendetra.game.fire.effect.FlameBullet;
import com.fendetra.game.fire.effect.FlameSprite;
import com.fendetra.game.fire.effect.Gun3Dart;
import com.fendetra.game.fire.effect.Lightning;
import com.fendetra.game.fire.effect.Missile;
import com.fendetra.game.fire.effect.Player;
import com.fendetra.game.fire.effect.RayShot;
import com.fendetra.game.fire.effect.RotatingBullet;
import com.fendetra.game.fire.effect.ScrollingBackground;
import com.fendetra.game.fire.effect.SoldierA;
import com.fendetra.game.fire.effect.SpecialWeapon;
import com.fendetra.game.fire.effect.Sprite;
import com.fendetra.game.fire.ui.Joystick;
import com.fendetra.game.fire.level.Direction;
import com.fendetra.game.fire.level.LevelData;
import com.fendetra.game.fire.level.LevelLoader;
import com.fendetra.game.fire.level.RandomGenerator;
import com.fendetra.game.fire.level.SceneBuilder;
import com.fendetra.game.fire.level.Target;
import com.fendetra.game.fire.level.Wave;
import com.fendetra.game.fire.level.Weapon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCBitmapFontAtlas;

/*
 * 游戏主层
 * 管理整体场景，角色，及交互事件
 */
public class GameLayer extends BaseLayer2 {
    private boolean actionPending;
    private SpecialWeapon turret;
    /**
     * True while the ground, foreground and world scroll actions run. stopScroll clears it, and
     * resumeScroll sets it after starting or resuming them.
     */
    private boolean scrolling;
    /**
     * Set once by update when the stage ends, so the walk-off action and the ccswinGame callback
     * are queued only once.
     */
    private boolean gameWon;//结束标志
    /**
     * Waves are taken in list order through waveIndex, and waveCount is the list size captured in
     * loadStage.
     */
    private ArrayList<Wave> waveEntries;
    private int waveIndex;
    private int waveCount;
    /**
     * Spawn pattern used by spawnWave. initDefaults sets it to 2, so timed spawns before the first
     * wave starts use pattern 2.
     */
    private int waveType;
    private RandomGenerator spawner;
    private Aimer grapple;
    private Direction lastDirection;
    /**
     * Total level width. scrollDistance is this minus the screen width.
     */
    private float levelLength;
    private int enemyCount;
    /**
     * Floor rows 1 to 4 match bottomRowY, lowRowY, middleRowY and topRowY. Entry i of a
     * starts/ends pair is one platform, and x lies on it when start < x <= end, measured in
     * groundSprite's own coordinates.
     */
    private int platformCount1;
    private int platformCount2;
    private int platformCount3;
    private int platformCount4;
    private float[] platformStarts1;
    private float[] platformEnds1;
    private float[] platformStarts2;
    private float[] platformEnds2;
    private float[] platformStarts3;
    private float[] platformEnds3;
    private float[] platformStarts4;
    private float[] platformEnds4;
    /**
     * Enemies placed by the level, sorted by EnemyOrderComparator. launchNextEnemy walks them
     * forward through enemyIndex and never steps back.
     */
    private Enemy[] enemies;
    public int enemyIndex;
    /**
     * Index of the next hazard event in spawnEvents. updateEvents moves it forward by at most one
     * per frame.
     */
    private int eventIndex;
    private int eventCount;
    private ArrayList<Weapon> spawnEvents;
    /**
     * Overwritten by initBasics before any other use, so the true default only matters if
     * initBasics is skipped.
     */
    private boolean firstStage = true;
    /**
     * Set from the joystick in updatePlayerState. jump picks its move from this value and returns
     * at once while it is null.
     */
    public PlayerState moveState;
    private org.cocos2d.f.l gameSheet;
    private org.cocos2d.f.i groundSprite;
    private org.cocos2d.f.i scrollSprite;
    private org.cocos2d.f.i worldLayer;
    /**
     * True once the player's a position reaches Player.triggerX. From then on, forward movement
     * scrolls the world and the player stays put.
     */
    private boolean playerAhead;
    /**
     * Set by ccsmoveDone when the ground scroll action completes. After that, timed spawns and
     * enemy fire stop, and update runs the end of stage.
     */
    private boolean moveDone;
    private Lightning lightning;
    private Random random;
    private ScrollingBackground background;
    private org.cocos2d.a.c.k moveAction;
    private org.cocos2d.a.c.h worldAction;
    private org.cocos2d.a.c.h scrollAction;
    /**
     * Records whether the scroll actions have ever been run, so later starts resume them instead
     * of running them again.
     */
    private boolean scrollStarted;
    private org.cocos2d.k.e playerRect;
    /**
     * How far the layers scroll. For example, a screenWidth of 480 gives 5080 − 480 = 4600.
     */
    private float scrollDistance;
    private org.cocos2d.e.e pauseButton;
    private final boolean debug = false;
    private String TAG = "GameLayer";


    public GameLayer(String stage){
        super();
        // initBasics must come first because loadStage reads firstStage. initDefaults must come
        // before loadStage, since it resets waveCount and eventCount to 0 and would otherwise wipe
        // the counts that loadStage fills in.
        initBasics();
        initDefaults();
        loadStage(stage);//加载关卡地图
        initHud();
        initPools();
        scheduleTimers();
        // Runs last because it reads scrollDistance, which initDefaults set.
        initMoveActions();
    }

    /*
     * 产生游戏地形
    创建地面图层
    创建前景图层
    创建玩家
    创建敌人
    创建特殊武器
    创建钩索*/
    private void loadStage(final String mapName) {
        LevelData data = LevelLoader.loadLevel(mapName);//敌人数据，根据地图读取
        waveEntries = data.getWaves();//获取怪物
        spawnEvents = data.getHazards();
        eventCount = spawnEvents.size();
        waveCount = waveEntries.size();
        // currentStage 1 picks the second ground sheet, and any other value picks the first.
        final String fileName = (GameState.currentStage == 1) ? "gamesecondground.png" : "gamefirst.png";
        gameSheet = org.cocos2d.f.l.spriteSheet(fileName, 800);
        final SceneBuilder builder = new SceneBuilder();
        groundSprite = new org.cocos2d.f.i();//地面精灵
        scrollSprite = org.cocos2d.f.i.a(frameCache.c("kong.png"));//前景精灵
        scrollSprite.setPosition(org.cocos2d.k.d.b());
        // The builder fills groundSprite and scrollSprite from the level data and collects the
        // platform lists and enemies that the next steps read.
        builder.buildLevel(groundSprite, scrollSprite, data);//还原地图
        // Must follow buildLevel, because loadSceneData copies the platform lists that buildLevel
        // produced.
        loadSceneData(builder);//加载地图
        gameSheet.addChild(groundSprite);
        addChild(gameSheet, -1);
        addChild(scrollSprite, -1);
        player = new Player();
        addChild(player, 1);
        final ArrayList<Enemy> list = builder.getSprites();//获取怪物
        // Sorting sets the order of activation: launchNextEnemy waits at the first enemy that is
        // not yet near the screen, so an unsorted list could hold back enemies already in view.
        Collections.sort(list, new EnemyOrderComparator(this));
        enemyCount = list.size();
        enemies = new Enemy[enemyCount];
        enemies = list.toArray(enemies);
        worldLayer = org.cocos2d.f.i.a(frameCache.c("kong.png"));
        worldLayer.setPosition(org.cocos2d.k.d.b());
        addChild(worldLayer, 2);
        // The turret is a child of worldLayer and the hook a child of scrollSprite, so each moves
        // with its layer's scroll. Positions handed to them must be local to that layer.
        turret = new SpecialWeapon();
        turret.reset();
        worldLayer.addChild(turret, 2);
        grapple = new Aimer();//钩索
        grapple.reset();
        scrollSprite.addChild(grapple);
    }

    private void loadSceneData(final SceneBuilder builder) {
        final ArrayList<org.cocos2d.k.d> flatStarts = builder.getFlatStarts();
        final ArrayList<org.cocos2d.k.d> flatEnds = builder.getFlatEnds();
        final ArrayList<org.cocos2d.k.d> lowStarts = builder.getLowStarts();
        final ArrayList<org.cocos2d.k.d> lowEnds = builder.getLowEnds();
        final ArrayList<org.cocos2d.k.d> midStarts = builder.getMidStarts();
        final ArrayList<org.cocos2d.k.d> midEnds = builder.getMidEnds();
        final ArrayList<org.cocos2d.k.d> rampStarts = builder.getRampStarts();
        final ArrayList<org.cocos2d.k.d> rampEnds = builder.getRampEnds();
        // Each count comes from the start list and is also used to read the matching end list, so
        // every end list must be at least as long as its start list or get throws
        // IndexOutOfBoundsException.
        platformCount1 = flatStarts.size();
        platformCount2 = lowStarts.size();
        platformCount3 = midStarts.size();
        platformCount4 = rampStarts.size();
        platformStarts1 = new float[platformCount1];
        platformEnds1 = new float[platformCount1];
        platformStarts2 = new float[platformCount2];
        platformEnds2 = new float[platformCount2];
        platformStarts3 = new float[platformCount3];
        platformEnds3 = new float[platformCount3];
        platformStarts4 = new float[platformCount4];
        platformEnds4 = new float[platformCount4];
        copyXPositions(flatStarts, platformCount1, platformStarts1);
        copyXPositions(flatEnds, platformCount1, platformEnds1);
        copyXPositions(lowStarts, platformCount2, platformStarts2);
        copyXPositions(lowEnds, platformCount2, platformEnds2);
        copyXPositions(midStarts, platformCount3, platformStarts3);
        copyXPositions(midEnds, platformCount3, platformEnds3);
        copyXPositions(rampStarts, platformCount4, platformStarts4);
        copyXPositions(rampEnds, platformCount4, platformEnds4);
    }

    /**
     * Copies the a field of each of the first platformCount entries into items, which must hold at
     * least that many slots.
     */
    private void copyXPositions(final ArrayList<org.cocos2d.k.d> list, final int platformCount,
                                final float[] items) {
        for (int i = 0; i < platformCount; ++i) {
            final org.cocos2d.k.d pos = list.get(i);
            items[i] = pos.a;
        }
    }

    /**
     * Returns worldLayer's position. spawnFromPool subtracts its a field to turn a screen x into a
     * worldLayer-local x, and updateWaves adds it to turn missiles back into screen x.
     */
    @Override
    public org.cocos2d.k.d getWorldOffset() {
        return worldLayer.getPosition();
    }

    /**
     * Plays a sound chosen by the bullet's type, then puts the bullet on an active list. Kind 4
     * goes to activeDarts and must be a Dart, and any other kind goes to activeBullets and must be
     * a RotatingBullet, or the cast throws ClassCastException. Type 10, and any type outside 1 to
     * 13, plays no sound.
     */
    @Override
    public void activateSprite(final Bullet instance) {
        switch (instance.getType()) {
            case 1: {
                SoundManager.getInstance().playSound(27);
                break;
            }
            case 2: {
                SoundManager.getInstance().playSound(28);
                break;
            }
            case 3: {
                SoundManager.getInstance().playSound(24);
                break;
            }
            case 4: {
                SoundManager.getInstance().playSound(16);
                break;
            }
            case 5: {
                SoundManager.getInstance().playSound(17);
                break;
            }
            case 6: {
                SoundManager.getInstance().playSound(18);
                break;
            }
            case 8: {
                SoundManager.getInstance().playSound(20);
                break;
            }
            case 7: {
                SoundManager.getInstance().playSound(19);
                break;
            }
            case 9: {
                SoundManager.getInstance().playSound(5);
                break;
            }
            case 11: {
                SoundManager.getInstance().playSound(24);
                break;
            }
            case 12: {
                SoundManager.getInstance().playSound(20);
                break;
            }
            case 13: {
                SoundManager.getInstance().playSound(18);
                break;
            }
            default:
                break;
        }
        // Adds are synchronized on the list itself, the same lock ccsenemyTrigger and
        // spawnFromPool take for their lists.
        if (instance.getKind() == 4) {
            synchronized (activeDarts) {
                activeDarts.add((Dart) instance);
            }
        } else {
            synchronized (activeBullets) {
                activeBullets.add((RotatingBullet) instance);
            }
        }
    }

    /**
     * Returns a finished bullet to the pool its type names. Types 1, 2, 3, 12 and 13 go to
     * RotatingBullet pools, 11 to the bezier pool, and 4 to 8 to the five dart pools. Any other
     * type is not pooled again.
     */
    @Override
    public void addPooledSprite(final Bullet instance) {
        switch (instance.getType()) {
            case 1: {
                towerPool.add((RotatingBullet) instance);
                break;
            }
            case 2: {
                laserPool.add((RotatingBullet) instance);
                break;
            }
            case 3: {
                smanPool.add((RotatingBullet) instance);
                break;
            }
            case 11: {
                bezierPool.add((BezierBullet) instance);
                break;
            }
            case 12: {
                darts5Pool.add((RotatingBullet) instance);
                break;
            }
            case 13: {
                flamePool.add((RotatingBullet) instance);
                break;
            }
            case 4: {
                gun1Pool.add((Dart) instance);
                break;
            }
            case 5: {
                gun2Pool.add((Dart) instance);
                break;
            }
            case 6: {
                gun3Pool.add((Dart) instance);
                break;
            }
            case 7: {
                gun4Pool.add((Dart) instance);
                break;
            }
            case 8: {
                gun5Pool.add((Dart) instance);
                break;
            }
            default:
                break;
        }
    }

    private void initPools() {
        activeEnemies = new ArrayList<Enemy>();
        activeMissiles = new ArrayList<Missile>();
        activeBullets = new ArrayList<RotatingBullet>();
        activeDarts = new ArrayList<Dart>();
        // Enemy missiles are split into three pools, which returnToPool refills by missile group:
        // 1 soldier, 2 ray, 3 burst.
        soldierPool = new LinkedList<Missile>();
        rayPool = new LinkedList<Missile>();
        burstPool = new LinkedList<Missile>();
        final int BULLET_COUNT = 3;
        for (int i = 0; i < BULLET_COUNT; ++i) {
            final Missile soldier = new SoldierA();
            // Missiles and enemy bullets are children of worldLayer, so their positions are local
            // to it and move with the world scroll.
            worldLayer.addChild(soldier);
            soldierPool.add(soldier);

            Missile rayShot = new RayShot();
            worldLayer.addChild(rayShot);
            rayPool.add(rayShot);

            final Missile burstShot = new BurstShot();
            worldLayer.addChild(burstShot);
            burstPool.add(burstShot);
        }
        towerPool = new LinkedList<RotatingBullet>();
        laserPool = new LinkedList<RotatingBullet>();
        smanPool = new LinkedList<RotatingBullet>();
        bezierPool = new LinkedList<BezierBullet>();
        darts5Pool = new LinkedList<RotatingBullet>();
        flamePool = new LinkedList<RotatingBullet>();

        for (int i = 0; i < BULLET_COUNT; ++i) {
            final AnimatedBullet bullet = new AnimatedBullet(
                    "towerbullet1.png", "towerbullet", 5);
            bullet.setType(1);
            towerPool.add(bullet);
            worldLayer.addChild(bullet);
            final RotatingBullet bullet2 = new RotatingBullet(
                    "laserbullet.png");
            bullet2.setType(2);
            laserPool.add(bullet2);
            worldLayer.addChild(bullet2);
            final RotatingBullet bullet3 = new RotatingBullet("smanbullet.png");
            bullet3.setType(3);
            smanPool.add(bullet3);
            worldLayer.addChild(bullet3);
            final BezierBullet bullet4 = new BezierBullet(
                    "shoulei1.png", "shoulei", 4);
            bullet4.setType(11);
            bezierPool.add(bullet4);
            worldLayer.addChild(bullet4);
            final AnimatedBullet bullet5 = new AnimatedBullet("darts/gun5_1.png", "darts/gun5_", 4);
            bullet5.setType(12);
            darts5Pool.add(bullet5);
            worldLayer.addChild(bullet5);
            // On the first stage no flame bullets are made, so flamePool stays empty until
            // addPooledSprite adds one.
            if (firstStage) {
                continue;
            }
            final FlameBullet flame = new FlameBullet("tfire1.png");
            flame.setType(13);
            flamePool.add(flame);
            worldLayer.addChild(flame);
        }
        // Darts are added to this layer and not to worldLayer, so their positions are screen
        // positions. updateDarts relies on this when it compares them with 0 and screenWidth.
        gun1Pool = new LinkedList<Dart>();
        gun2Pool = new LinkedList<Dart>();
        gun3Pool = new LinkedList<Dart>();
        gun4Pool = new LinkedList<Dart>();
        gun5Pool = new LinkedList<Dart>();
        // The pools hold 10 each of gun1 and gun2 darts and 3 each of gun3, gun4 and gun5. When a
        // pool is empty, firing does nothing. gun3 and gun4 share damage 3.
        for (int i = 0; i < 10; ++i) {
            // Only the gun1 dart's first frame depends on the stage.
            final String firstFrame = firstStage ? "darts/gun1_1.png"
                    : "darts/gun1_2.png";
            final Dart gun1 = new Dart(firstFrame);
            gun1.setDamage(1);
            gun1.setType(4);
            gun1Pool.add(gun1);
            addChild(gun1, 2);

            final Dart gun2 = new Dart("darts/gun2.png");
            gun2.setDamage(2);
            gun2.setType(5);
            gun2Pool.add(gun2);
            addChild(gun2, 2);
        }
        for (int i = 0; i < BULLET_COUNT; ++i) {
            final Dart gun3 = new Gun3Dart("darts/gun3_1.png");
            gun3.setDamage(3);
            gun3.setType(6);
            gun3Pool.add(gun3);
            addChild(gun3, 2);

            final Dart gun4 = new Cannon("darts/gun4_1.png", 7);
            gun4.setDamage(3);
            gun4.setType(7);
            gun4Pool.add(gun4);
            addChild(gun4, 2);

            Dart gun5 = new Cannon("darts/gun5_1.png", 8);
            gun5.setDamage(4);
            gun5.setType(8);
            gun5Pool.add(gun5);
            addChild(gun5, 2);
        }
    }

    @Override
    public void addScore() {
        // hitCount lives in GameState, so it carries over between stages and feeds the final score
        // in ccswinGame.
        ++GameState.hitCount;
        scoreLabel.setString("+" + GameState.hitCount);
    }

    @Override
    public void ccsaddLife() {
        // Only the counter and label change here. GameState.lives is copied from lives in
        // ccsloseGame.
        ++lives;
        lifeLabel.setString("×" + lives);
    }

    //地图滚动结束
    public void ccsmoveDone() {
        moveDone = true;
    }

    @Override
    public void ccsloseGame() {
        // lives drops before the check, so the game ends only when it goes below 0. With 1 life
        // left, the first loss leaves 0 and respawns the player, and the second goes to −1 and
        // ends the game: scene 3 on the first stage, 14 otherwise.
        --lives;
        GameState.lives = lives;
        if (lives < 0) {
            GameState.lastGameWon = false;
            SoundManager.getInstance().playSound(12);
            if (firstStage) {
                SceneSwitcher.getInstance().switchScene(3);
            } else {
                SceneSwitcher.getInstance().switchScene(14);
            }
        } else {
            SoundManager.getInstance().playSound(22);
            player.setDead(true);
            // Ground is searched from the death position before the player is moved. The player
            // then reappears 72 to the left at screen height and is sent down to that ground with
            // moveTo(groundPos, 0.5, 1.0).
            final org.cocos2d.k.d pos = player.getPosition();
            final org.cocos2d.k.d groundPos = findGroundPosition(pos);
            player.setPosition(pos.a - 72.0f, GameState.screenHeight);
            player.respawn();
            player.moveTo(groundPos, 0.5f, 1.0f);
            lifeLabel.setString("×" + lives);
        }
    }

    /**
     * Sets every per-stage counter and flag. The direction starts as ORNULL, so the first joystick
     * reading always counts as a change in updatePlayerState.
     */
    private void initDefaults() {
        lastDirection = Direction.ORNULL;
        moveState = PlayerState.gameF;
        lives = GameState.lives;
        levelLength = 5080.0f;
        enemyIndex = 0;
        waveIndex = 0;
        waveCount = 0;
        eventIndex = 0;
        eventCount = 0;
        waveType = 2;
        moveDone = false;
        playerAhead = false;
        actionPending = false;
        scrolling = false;
        scrollStarted = false;
        gameWon = false; //结束标志
        scrollDistance = levelLength - GameState.screenWidth;
        playerRect = org.cocos2d.k.e.a();
    }


    //游戏胜利
    @Override
    public void ccswinGame() {
        pauseButton.a(false);
        pauseGame();
        GameState.lastGameWon = true;
        GameState.finalScore = GameState.hitCount * 100 + lives * 1000;
        SoundManager.getInstance().playSound(14);
        SceneSwitcher.getInstance().switchScene(8);
    }

    /**
     * Player position raised by the gun height. Darts launch from here and enemies aim at it in
     * ccsenemyTrigger.
     */
    @Override
    public org.cocos2d.k.d getFirePoint() {
        final org.cocos2d.k.d pos = player.getPosition();
        return org.cocos2d.k.d.c(pos.a, pos.b
                + player.getGunHeight());
    }

    private org.cocos2d.k.d findGroundPosition(final org.cocos2d.k.d position) {
        // Never null on return, because each loop runs at least once and always assigns result.
        org.cocos2d.k.d result = null;
        // The search runs from bottomRowY downward in 75-steps at the given x, then again 72 to the
        // left. If neither finds ground, the last point tried is returned, which is not ground.
        for (int i = 0; i < 4; ++i) {
            result = org.cocos2d.k.d.c(position.a, GameState.bottomRowY - i
                    * 75.0f);
            if (isGroundAt(result)) {
                break;
            }
        }

        if (!isGroundAt(result)) {
            for (int i = 0; i < 4; ++i) {
                result = org.cocos2d.k.d.c(position.a - 72.0f,
                        GameState.bottomRowY - i * 75.0f);
                if (isGroundAt(result)) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Finds the floor row whose height is within 40 of the point's b value, checking bottom, low,
     * middle and top in that order, then returns how far the point lies past the start of the
     * platform under it, or −1 if there is none. For example, with groundSprite at a = −300 and a
     * point at a = 400, x is 700, and a platform from 650 to 900 gives 50. Since a start must be
     * strictly below x, a found offset is always above 0, and callers test > 0.
     */
    public float getPlatformOffset(final org.cocos2d.k.d location) {
        float result = -1.0f;
        // groundSprite's a position is subtracted because the platform spans are stored in its own
        // coordinates, which scroll left as the level moves.
        final float x = location.a - groundSprite.getPosition().a;
        final float y = location.b;
        if (Math.abs(GameState.bottomRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount1; ++i) {
                if (platformStarts1[i] < x && platformEnds1[i] >= x) {
                    result = x - platformStarts1[i];
                    break;
                }
            }
        } else if (Math.abs(GameState.lowRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount2; ++i) {
                if (platformStarts2[i] < x && platformEnds2[i] >= x) {
                    result = x - platformStarts2[i];
                    break;
                }
            }
        } else if (Math.abs(GameState.middleRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount3; ++i) {
                if (platformStarts3[i] < x && platformEnds3[i] >= x) {
                    result = x - platformStarts3[i];
                    break;
                }
            }
        } else if (Math.abs(GameState.topRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount4; ++i) {
                if (platformStarts4[i] < x && platformEnds4[i] >= x) {
                    result = x - platformStarts4[i];
                    break;
                }
            }
        } else if (Math.abs(GameState.topRowY - 75.0f - y) <= 40.0f) {
            // The band one step (75) below topRowY counts as ground everywhere and reports a fixed
            // offset of 480.
            result = 480.0f;
        }
        return result;
    }

    private void initBasics() {
        // The frame cache must exist before loadStage and initHud look up their sprite frames.
        frameCache = org.cocos2d.f.k.a();
        // Source of random spawn heights and gap counts for spawnWave.
        spawner = new RandomGenerator();
        // Only currentStage 0 is the first stage. loadStage picks the second ground sheet only for
        // currentStage 1.
        if (GameState.currentStage == 0) {
            firstStage = true;
        } else {
            firstStage = false;
        }
    }

    private void initHud() {
        background = ScrollingBackground.create();
        addChild(background, -2);
        lightning = new Lightning("lightning3_1.png");
        addChild(lightning, -2);
        fireButton = org.cocos2d.f.i.a(frameCache.c("anniu03.png"));
        fireButton.setAnchorPoint(0.0f, 0.0f);
        fireButton.setPosition(415.0f, 39.0f);
        addChild(fireButton, 2);
        // The fire area starts at the button's position and uses both parts of its bounding box
        // size times 1.5. With anchor (0, 0), that position is the button's corner.
        fireArea = org.cocos2d.k.e.a(fireButton.getPosition(), org.cocos2d.k.f
                .a(fireButton.getBoundingBox().b.a * 1.5f,
                        fireButton.getBoundingBox().b.b * 1.5f));
        jumpButton = org.cocos2d.f.i.a(frameCache.c("anniu01.png"));
        jumpButton.setAnchorPoint(0.0f, 0.0f);
        jumpButton.setPosition(350.0f, 13.0f);
        addChild(jumpButton, 2);
        jumpArea = org.cocos2d.k.e.a(jumpButton.getPosition(), org.cocos2d.k.f
                .a(fireButton.getBoundingBox().b.a * 1.5f,
                        fireButton.getBoundingBox().b.b * 1.5f));
        final org.cocos2d.f.j baseSprite = frameCache.c("onscreen_control_base.png");
        final org.cocos2d.f.j thumbSprite = frameCache.c("shoubing.png");
        // The joystick sits at (70, 70), and updatePlayerState reads its direction every frame.
        joystick = new Joystick(org.cocos2d.k.d.c(70.0f, 70.0f),
                baseSprite, thumbSprite);
        joystick.start();
        addChild(joystick, 2);
        // For example, currentLevel 9 wraps to image 0.
        final int stageIndex = (GameState.currentLevel + 1) % 10;
        final org.cocos2d.f.i stageLabel = org.cocos2d.f.i.a(frameCache
                .c("gameover_stage" + stageIndex + ".png"));
        stageLabel.setPosition(GameState.screenWidth / 2.0f, GameState.screenHeight - 28.0f);
        addChild(stageLabel, 2);
        final org.cocos2d.f.i scoreIcon = org.cocos2d.f.i.a(frameCache.c("score01.png"));
        scoreIcon.setPosition(GameState.screenWidth * 0.8f, GameState.screenHeight - 28.0f);
        addChild(scoreIcon, 2);
        // Starts from the hitCount carried in GameState, not from zero.
        scoreLabel = CCBitmapFontAtlas.bitmapFontAtlas("+" + GameState.hitCount, "font2.fnt");
        scoreLabel.setAnchorPoint(0.0f, 0.5f);
        // Placed just right of the score icon: the icon's centre plus half its width plus a 5 gap,
        // on the icon's height.
        scoreLabel.setPosition(
                scoreIcon.getPosition().a
                        + scoreIcon.getBoundingBox().b.a / 2.0f + 5.0f,
                scoreIcon.getPosition().b);
        addChild(scoreLabel, 2);
        lifeLabel = CCBitmapFontAtlas.bitmapFontAtlas("×" + lives, "font2.fnt");
        // The life label sits 28 in from the right edge, one icon height below the score icon. The
        // life icon is then placed to its left with a 5 gap.
        lifeLabel.setPosition(
                GameState.screenWidth - 28.0f,
                scoreIcon.getPosition().b - scoreIcon.getBoundingBox().b.b);
        addChild(lifeLabel, 2);
        final org.cocos2d.f.i lifeIcon = org.cocos2d.f.i.a(frameCache.c("life01.png"));
        lifeIcon.setPosition(lifeLabel.getPosition().a
                - lifeLabel.getBoundingBox().b.a - 5.0f, lifeLabel
                .getPosition().b);
        addChild(lifeIcon, 2);
        final org.cocos2d.f.i menuNormal = org.cocos2d.f.i.a(frameCache.c("pause01.png"));
        final org.cocos2d.f.i menuSelected = org.cocos2d.f.i.a(frameCache.c("pause02.png"));
        menuNormal.setScale(1.0f);
        menuSelected.setScale(1.0f);
        // Both states of the toggle call ccsonPauseOrResume, which reads the toggle's index to
        // choose between pause and resume.
        pauseButton = org.cocos2d.e.e.a(this,
                "ccsonPauseOrResume",
                org.cocos2d.e.d.a(menuNormal, menuNormal),
                org.cocos2d.e.d.a(menuSelected, menuSelected));
        pauseButton.setPosition(25.0f, 25.0f);
        final org.cocos2d.e.a menu = org.cocos2d.e.a.a(pauseButton);
        menu.setAnchorPoint(0.0f, 0.0f);
        // Keeps the menu near the top-left, 10 below the top edge plus the button's height.
        menu.setPosition(5.0f, GameState.screenHeight - (pauseButton
                .getContentSize().b + 10.0f));
        addChild(menu, 2);
    }

    /**
     * The schedule strings must match the public method names ccsenemyTrigger, ccsenemyProduce and
     * ccslighting, because they are scheduled by name. onExit unschedules the same three names.
     */
    private void scheduleTimers() {
        random = new Random();
        schedule("ccsenemyTrigger", GameState.fireInterval);
        schedule("ccsenemyProduce", 3.5f);
        schedule("ccslighting", 12.0f);
    }

    /**
     * A strike happens only when none is active. Its x lies between 50 and screenWidth − 50: with
     * screenWidth 480 and nextFloat 0.5, the x is 50 + 380 × 0.5 = 240.
     */
    public void ccslighting(final float delay) {
        if (!lightning.isActive()) {
            final float xPos = 50.0f + (GameState.screenWidth - 100.0f)
                    * random.nextFloat();
            lightning.strike(xPos);
        }
    }

    @Override
    public void update(final float delta) {
        // A dead player stops the world scroll every frame until updatePlayerState restarts it
        // after revival.
        if (player.dead) {
            stopScroll();
        }
        if (player.reviving) {
            player.updateReviving();
        }
        // The stage ends only after the scroll is done and every missile has been recycled. It
        // also waits while the player is jumping, so the walk-off never cuts into a jump.
        if (moveDone && activeMissiles.isEmpty()) {
            if (!gameWon && !player.isJumping()) {
                setActive(false);
                gameWon = true;
                stopScroll();
                org.cocos2d.a.c.k action = null;
                final float maxPosX = GameState.screenWidth;
                // The walk takes screenWidth / moveSpeed, so it runs at the same speed as normal
                // walking. ccswinGame runs when the move completes.
                final float time = maxPosX / GameState.moveSpeed;
                player.setDirection(Direction.RIGHT);
                action = org.cocos2d.a.c.k.a(org.cocos2d.a.c.h.a(time,
                        org.cocos2d.k.d.c(maxPosX, 0.0f)),
                        org.cocos2d.a.b.a.a(this, "ccswinGame"));
                player.runAction(action);
            }
        } else {
            //玩家下坠
            dropPlayerToGround();
            //玩家状态
            updatePlayerState();
            //生成小怪 产生3种敌人
            updateWaves();
            //显示怪物
            launchNextEnemy();
            //显示事件
            updateEvents();
            //移动碰撞
            checkPlayerCollisions();
            updateDarts();
        }
    }

    @Override
    public void ccsonStartGame() {
        setActive(true);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Music loop 0 plays on the first stage and 34 on later stages.
        SoundManager.getInstance().playSound(13);
        if (firstStage) {
            SoundManager.getInstance().playSoundLoop(0, true);
        } else {
            SoundManager.getInstance().playSoundLoop(34, true);
        }
        // Play becomes active only after a 0.8 delay, through ccsonStartGame. schedule(this)
        // starts the per-frame update at once.
        final org.cocos2d.a.c.k action = org.cocos2d.a.c.k.a(
                org.cocos2d.a.c.d.d(0.8f), org.cocos2d.a.b.a.a(this, "ccsonStartGame"));
        runAction(action);
        schedule(this);
    }

    @Override
    public void onExit() {
        // Stops the stage music, starts loop 2, stops every timer started in scheduleTimers, and
        // clears GameState.pausableScene.
        super.onExit();
        SoundManager.getInstance().pauseMusic();
        SoundManager.getInstance().playSoundLoop(2, true);
        setActive(false);
        unschedule(this);
        unschedule("ccsenemyTrigger");
        unschedule("ccsenemyProduce");
        unschedule("ccslighting");
        GameState.pausableScene = null;
    }

    /**
     * Runs every 3.5 seconds and reuses the current waveType, so the last wave's pattern keeps
     * repeating between waves.
     */
    public void ccsenemyProduce(final float delay) {
        if (!player.dead && !moveDone) {
            spawnWave();
        }
    }

    /**
     * Runs every GameState.fireInterval seconds. Enemy positions are local to scrollSprite, so its
     * a position is added to get a screen x. Enemies that are dead, or whose right edge is at or
     * past x = 0, are dropped from activeEnemies. An enemy of type 3 is treated as a FlameSprite
     * and moved to its aim point, while any other enemy fires at the fire point if canShoot allows
     * it.
     */
    public void ccsenemyTrigger(final float delay) {
        if (!player.dead && !moveDone) {
            synchronized (activeEnemies) {
                final Iterator<Enemy> iterator = activeEnemies.iterator();
                while (iterator.hasNext()) {
                    final Enemy enemy = iterator.next();
                    final org.cocos2d.k.d p = enemy.getPosition();
                    final float xPos = p.a + scrollSprite.getPosition().a;
                    final float yPos = p.b;
                    if (xPos + enemy.getHalfWidth() <= 0.0f
                            || enemy.isDead()) {
                        iterator.remove();
                    } else {
                        final org.cocos2d.k.d playerPos = getFirePoint();
                        final float offset = enemy.getYOffset();
                        if (enemy.getType() == 3) {
                            final FlameSprite flame = (FlameSprite) enemy;
                            flame.moveTo(xPos, yPos + offset);
                        } else if (enemy.canShoot()) {
                            enemy.fire(xPos, yPos + offset, playerPos);
                        }
                    }
                }
            }
        }
    }

    /**
     * All tests use boxes from getBodyRect, and enemy type 3 uses the narrower getAttackRect. A
     * player on the ground who touches a ready hook becomes attached to it.
     */
    private void checkPlayerCollisions() {
        if (player.dead) {
            return;
        }

        playerRect = getBodyRect(player);
        if ((grapple.isHookReady()) && (!player.isJumping())) {
            org.cocos2d.k.e box = getBodyRect(grapple);
            if (org.cocos2d.k.e.b(playerRect, box)) {
                player.attachGrapple(grapple);
                grapple.attach(player);
            }
        }
        for (Enemy enemy : (ArrayList<Enemy>) activeEnemies) {
            if (enemy.isDead()) {
                continue;
            }
            org.cocos2d.k.e enemyRect = getBodyRect(enemy);
            if (enemy.getType() == 3) {
                enemyRect = getAttackRect(enemy);
            }
            if (org.cocos2d.k.e.b(playerRect, enemyRect)) {
                player.collideEnemy(enemy);     //碰撞敌人
            }
        }
        // A live missile hurts the player on contact. A dead missile of group 3 acts as a pickup
        // instead: touching it on the ground sets weapon type 5 and recycles it.
        for (Missile missile : (ArrayList<Missile>) activeMissiles) {
            org.cocos2d.k.e enemyRect = getBodyRect(missile);
            if (!missile.isDead()) {
                if (org.cocos2d.k.e.b(playerRect, enemyRect)) {
                    player.collideMissile(missile);         //碰撞子弹
                }
            } else if ((missile.getGroup() == 3) && (!player.isJumping())
                    && (!player.dead)) {
                if (org.cocos2d.k.e.b(playerRect, enemyRect)) {
                    player.setWeaponType(5);
                    missile.ccstoRecycle();
                }
            }
        }
        // A bullet is tested only once isDone is true. Three points are converted from worldLayer
        // to world space: the start, the current point and their midpoint, so a fast bullet cannot
        // pass through the player between frames. A bullet whose midpoint leaves the screen is
        // dropped from the list.
        final Iterator<RotatingBullet> bulletIterator = activeBullets
                .iterator();
        while (bulletIterator.hasNext()) {
            final RotatingBullet bullet = bulletIterator.next();
            if (!bullet.isDone()) {
                continue;
            }
            final org.cocos2d.k.d start = bullet.getPosition();
            final org.cocos2d.k.d end = bullet.currentPosition();
            final org.cocos2d.k.d worldStart = worldLayer
                    .convertToWorldSpace(start.a, start.b);
            final org.cocos2d.k.d worldEnd = worldLayer
                    .convertToWorldSpace(end.a, end.b);
            final float midX = (worldStart.a + worldEnd.a) / 2.0f;
            final org.cocos2d.k.d worldMid = org.cocos2d.k.d
                    .c(midX,
                            (worldStart.b + worldEnd.b) / 2.0f);
            if (midX < 0.0f || midX > GameState.screenWidth) {
                bulletIterator.remove();
            } else if (org.cocos2d.k.e.a(playerRect, worldStart)
                    || org.cocos2d.k.e.a(playerRect, worldMid)
                    || org.cocos2d.k.e.a(playerRect, worldEnd)) {
                player.collideBullet(bullet);
                bullet.onChildFinished(player);
            }
        }
    }

    /**
     * Only for a living player on the ground. The first test uses the player's position as it is,
     * and the search below starts from the feet: 75, 150, 225 and 300 down. If no floor is found,
     * the player falls to the last point tried.
     */
    private void dropPlayerToGround() {
        if (player.dead)
            return;
        if (!player.isJumping()) {
            org.cocos2d.k.d pos = player.getPosition();
            float x = pos.a;
            float y = pos.b - player.getFootOffset();
            if (!isGroundAt(pos)) {
                for (int i = 1; i < 5; ++i) {
                    pos = org.cocos2d.k.d.c(x, y - i * 75.0F);
                    if (isGroundAt(pos)) {
                        break;
                    }
                }
                player.ccsfallToGround(pos.b);
            }
            // The position is read again because ccsfallToGround may have moved the player.
            pos = player.getPosition();
            y = pos.b - player.getFootOffset();
            // Feet more than 40 below topRowY mean the player has fallen out of the level.
            if (y < GameState.topRowY - 40.0F) {
                player.kill();
            }
        }
    }

    /**
     * Uses the same row bands and span rule as getPlatformOffset but returns only whether ground
     * exists, with x taken relative to groundSprite's position.
     */
    private boolean isGroundAt(final org.cocos2d.k.d location) {
        float x = location.a - groundSprite.getPosition().a; //相对偏移量
        float y = location.b;
        if (Math.abs(GameState.bottomRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount1; ++i) {
                if (platformStarts1[i] < x && platformEnds1[i] >= x) {
                    return true;
                }
            }
            return false;
        }
        if (Math.abs(GameState.lowRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount2; ++i) {
                if (platformStarts2[i] < x && platformEnds2[i] >= x) {
                    return true;
                }
            }
            return false;
        }
        if (Math.abs(GameState.middleRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount3; ++i) {
                if (platformStarts3[i] < x && platformEnds3[i] >= x) {
                    return true;
                }
            }
            return false;
        }
        if (Math.abs(GameState.topRowY - y) <= 40.0f) {
            for (int i = 0; i < platformCount4; ++i) {
                if (platformStarts4[i] < x && platformEnds4[i] >= x) {
                    return true;
                }
            }
            return false;
        }
        // Same rule as in getPlatformOffset: one step below topRowY is always ground, so a point
        // there never falls further.
        if (Math.abs(GameState.topRowY - 75.0F - y) <= 40.0f)
            return true;
        return false;
    }

    @Override
    public void ccsonPauseOrResume(Object e) {
        // Index 0 from the toggle resumes play, and any other index pauses it.
        final int index = ((org.cocos2d.e.e) e).e();
        if (index == 0) {
            Logger.log(TAG, "ccsonPauseOrResume. resume");
            resumeGame();
        } else {
            Logger.log(TAG, "ccsonPauseOrResume. pause");
            pauseGame();
        }
    }

    /**
     * Pauses the player, the turret, every active bullet, dart and missile, and this layer last,
     * then stops the scroll and the music.
     */
    @Override
    public void pauseGame() {
        setActive(false);
        player.pauseSchedulerAndActions();
        stopScroll();
        turret.pauseSchedulerAndActions();
        for (final RotatingBullet bullet : (ArrayList<RotatingBullet>) activeBullets) {
            bullet.pauseSchedulerAndActions();
        }
        for (final Dart dart : (ArrayList<Dart>) activeDarts) {
            dart.pauseSchedulerAndActions();
        }
        for (final Missile missile : (ArrayList<Missile>) activeMissiles) {
            missile.pauseSchedulerAndActions();
        }
        pauseSchedulerAndActions();
        SoundManager.getInstance().pauseMusic();
        pauseButton.a(1);
    }

    @Override
    public void resumeGame() {
        // Does not restart the scroll. The next updatePlayerState does that if the player is past
        // Player.triggerX and moving forward.
        setActive(true);
        resumeSchedulerAndActions();
        player.resumeSchedulerAndActions();
        turret.resumeSchedulerAndActions();
        for (final RotatingBullet bullet : (ArrayList<RotatingBullet>) activeBullets) {
            bullet.resumeSchedulerAndActions();
        }
        for (final Dart dart : (ArrayList<Dart>) activeDarts) {
            dart.resumeSchedulerAndActions();
        }
        for (final Missile missile : (ArrayList<Missile>) activeMissiles) {
            missile.resumeSchedulerAndActions();
        }
        SoundManager.getInstance().resumeMusic();
        pauseButton.a(0);
    }


    //武器
    @Override
    public void fireWeapon() {
        final Dart dart = pollDart();
        if (dart != null && !dart.isFlying()) {
            Direction direction = player.getCurrentDirection();
            if (direction == Direction.MIDDLE
                    || direction == Direction.DOWN) {
                if (player.isFacingRight()) {
                    direction = Direction.RIGHT;
                } else {
                    direction = Direction.LEFT;
                }
            }
            dart.setPos(getFirePoint());
            dart.launch(direction, player.getLaunchPower());
        }
    }

    //获取武器
    private Dart pollDart() {
        Dart entry = null;
        switch (player.getWeaponType()) {
            case 1: {
                entry = (Dart) gun1Pool.poll();
                break;
            }
            case 2: {
                entry = (Dart) gun2Pool.poll();
                break;
            }
            case 3: {
                entry = (Dart) gun3Pool.poll();
                break;
            }
            case 4: {
                entry = (Dart) gun4Pool.poll();
                break;
            }
            case 5: {
                entry = (Dart) gun5Pool.poll();
                break;
            }
            default:
                break;
        }
        return entry;
    }

    /**
     * Picks the landing point from moveState and the feet height (position minus foot offset).
     * Every branch ends in moveTo with a time of 0.5, or 1.0 for the long forward jump, and an
     * extra height.
     */
    @Override
    public void jump() {
        org.cocos2d.k.d pos = null;
        float x = 0.0F;
        if (moveState == null || player.isJumping()) {
            return;
        }
        pos = player.getPosition();
        float y = pos.b - player.getFootOffset();
        x = pos.a;
        float yOffset = 0.0f;
        float time = 0.5f;
        switch (moveState) {
            case gameB: {
                // The back jump lands 72 to the left, but never left of x = 0. It probes from one
                // floor above the feet down to four floors below; if none is ground, it lands on
                // the last probe, 300 below the feet.
                x -= 72.0f;
                if (x <= 0.0f) {
                    x = 0.0f;
                }
                for (int i = 0; i < 6; ++i) {
                    pos = org.cocos2d.k.d.c(x, y + 75.0f - i * 75.0f);
                    if (isGroundAt(pos)) {
                        break;
                    }
                }
                // The extra height is 95 above the feet, minus the mean of the start and landing
                // heights. With feet at 100, landing at 100 gives 95, and landing at 25 gives 195
                // − 62.5 = 132.5.
                yOffset = 75.0f + y + 20.0f - (y + pos.b) / 2.0f;
                player.moveTo(pos, time, yOffset);
                break;
            }
            case gameU:
            case gameM:
                // Up and middle both try the floor one step (75) above at the same x with an arc
                // of 57.5. Without ground there, the player hops in place with an arc of 95.
                pos = org.cocos2d.k.d.c(x, y + 75.0f);
                yOffset = 57.5f;
                if (!isGroundAt(pos)) {
                    pos = org.cocos2d.k.d.c(x, y);
                    yOffset = 57.5f + 37.5f;
                }
                player.moveTo(pos, time, yOffset);
                break;
            case gameF: {
                time = 0.5f;
                // Weapon type 5 doubles the forward jump to 144 and its time to 1.0. The landing
                // probe is the same as the back jump's.
                if (player.getWeaponType() == 5) {
                    time = 1.0f;
                    x += 144.0f;
                } else {
                    x += 72.0f;
                }
                for (int i = 0; i < 6; ++i) {
                    pos = org.cocos2d.k.d.c(x, y + (1 - i) * 75.0f);
                    if (isGroundAt(pos)) {
                        break;
                    }
                }
                // A landing past Player.triggerX is clamped to triggerX and the world scroll is
                // restarted, so the jump's extra distance is covered by scrolling.
                if (x >= Player.triggerX) {
                    restartScroll();
                    pos = org.cocos2d.k.d.c(Player.triggerX, pos.b);
                }
                yOffset = 75.0f + y + 20.0f - (y + pos.b) / 2.0f;
                player.moveTo(pos, time, yOffset);
                break;
            }
            case gameD: {
                // A player already within 40 of topRowY has no lower floor to drop to.
                if (y - GameState.topRowY < 40.0F)
                    break;
                // Drops to the first floor 75 to 300 below the feet, or to the last point tried if
                // none is found, with a fixed arc of 20.
                for (int i = 1; i < 5; ++i) {
                    pos = org.cocos2d.k.d.c(x, y - i * 75.0f);
                    if (isGroundAt(pos)) {
                        break;
                    }
                }
                player.moveTo(pos, time, 20.0f);
                break;
            }
            default:
                break;
        }
    }

    private void updateEvents() {
        // The turret's origin is converted to world space. Once it has moved past the right screen
        // edge while firing, it is stopped and reset so the next event can use it.
        final org.cocos2d.k.d pos = turret.convertToWorldSpace(0.0f, 0.0f);
        if (turret.isFiring() && pos.a > GameState.screenWidth) {
            turret.stopAllActions();
            turret.reset();
        }
        // Events are consumed in order, one at a time, and only while the turret is idle. An
        // event's x is along the ground. Type 5 spawns a side enemy instead of using the
        // turret.
        if (eventIndex < eventCount) {
            final Weapon event = spawnEvents.get(eventIndex);
            if (event != null) {
                float xPos = event.getX();
                xPos += groundSprite.getPosition().a;
                // An event triggers when its ground x, shifted by the ground scroll, is within 50
                // past the right screen edge.
                if (xPos < GameState.screenWidth + 50.0f && !turret.isFiring()) {
                    int eventType = event.getType();
                    if (eventType != 5) {
                        turret.setType(eventType);
                        turret.fire();
                    } else {
                        spawnSideEnemy();
                    }
                    ++eventIndex;
                }
            }
        }
    }

    /**
     * Builds a box narrower than the sprite. It centres on the bounding box's horizontal middle,
     * starts at 0.32 of the content width to the left, and uses 0.65 of the width and 0.8 of the
     * height. A content size of 100 by 60 gives a box 65 wide and 48 high, starting 32 left of
     * centre.
     */
    private org.cocos2d.k.e getBodyRect(final Sprite sprite) {
        final float baseWidth = sprite.getBoundingBox().b.a;
        final float baseHeight = sprite.getBoundingBox().b.b;
        final float width = sprite.getContentRect().b.a;
        final float height = sprite.getContentRect().b.b;
        final org.cocos2d.k.d loc = sprite.convertToWorldSpace(baseWidth / 2.0f,
                (baseHeight - height) / 2.0f);
        return org.cocos2d.k.e.a(loc.a - width * 0.32f, loc.b,
                width * 0.65f, height * 0.8f);
    }

    /**
     * Same base point as getBodyRect but narrower: 0.2 of the width to the left and 0.4 of the
     * width wide, so 100 wide gives 40.
     */
    private org.cocos2d.k.e getAttackRect(final Sprite sprite) {
        final float baseWidth = sprite.getBoundingBox().b.a;
        final float baseHeight = sprite.getBoundingBox().b.b;
        final float width = sprite.getContentRect().b.a;
        final float height = sprite.getContentRect().b.b;
        final org.cocos2d.k.d loc = sprite.convertToWorldSpace(baseWidth / 2.0f,
                (baseHeight - height) / 2.0f);
        return org.cocos2d.k.e.a(loc.a - width * 0.2f, loc.b,
                width * 0.4f, height * 0.8f);
    }

    /**
     * Returns true only when the direction differs from the last one, so updatePlayerState runs
     * its switch once per change and not every frame.
     */
    private boolean changeDirection(final Direction dir) {
        if (dir != lastDirection) {
            lastDirection = dir;
            return true;
        }
        return false;
    }

    private void updatePlayerState() {
        Direction direction;
        if (player.dead) {
            return;
        } else if (player.isJumping()) {
            // Resetting to ORNULL while jumping makes the stick's direction count as new after
            // landing, so the move restarts even if the stick never moved.
            lastDirection = Direction.ORNULL;
            return;
        }
        direction = joystick.getDirection();
        // Both branches are set every frame, so playerAhead follows the player's current a
        // position.
        if (player.getPosition().a < Player.triggerX) {
            playerAhead = false;
        } else {
            playerAhead = true;
        }
        // Once the player reaches Player.triggerX while moving forward, the player stops walking
        // and the world scrolls instead. This runs every frame until scrolling is true.
        if ((playerAhead) && (moveState == PlayerState.gameF)
                && (!scrolling)) {
            player.stopAllActions();
            // stopScroll comes before resumeScroll because resumeScroll does nothing while
            // scrolling is already true.
            player.setDirection(direction);
            stopScroll();
            resumeScroll();
        }
        if (!changeDirection(direction)) {
            return;
        }

        switch (direction) {
            case LEFT:
            case LEFTONTHERAMP:
            case LEFTDOWNTHERAMP: {
                moveState = PlayerState.gameB;
                player.setFacingRight(false);
                stopScroll();
                player.stopAllActions();
                player.setDirection(direction);
                // The walk left runs to x = 0 at moveSpeed, so its time is the distance over the
                // speed: at x = 240 with moveSpeed 120, it takes 2 seconds.
                final float duration = player.getPosition().a
                        / GameState.moveSpeed;
                player.runAction(org.cocos2d.a.c.i.b(duration, org.cocos2d.k.d.c(
                        0.0f, player.getPosition().b)));
                actionPending = false;
                break;
            }
            case UP: {
                moveState = PlayerState.gameU;
                stopScroll();
                player.stopAllActions();
                player.setDirection(direction);
                actionPending = false;
                break;
            }
            case RIGHT:
            case RIGHTONTHERAMP:
            case RIGHTDOWNTHERAMP: {
                moveState = PlayerState.gameF;
                player.setFacingRight(true);
                player.stopAllActions();
                player.setDirection(direction);
                stopScroll();
                // Before triggerX the player walks toward the right screen edge at moveSpeed. The
                // check above stops that walk when the player reaches triggerX and hands movement
                // to the scroll.
                if (!playerAhead) {
                    final float distance = GameState.screenWidth
                            - player.getPosition().a;
                    final float duration = distance
                            / GameState.moveSpeed;
                    player.runAction(org.cocos2d.a.c.i.b(duration,
                            org.cocos2d.k.d.c(GameState.screenWidth,
                                    player.getPosition().b)));
                } else {
                    resumeScroll();
                }
                break;
            }
            case DOWN: {
                moveState = PlayerState.gameD;
                stopScroll();
                player.stopAllActions();
                player.setDirection(direction);
                actionPending = false;
                break;
            }
            case MIDDLE: {
                moveState = PlayerState.gameM;
                stopScroll();
                player.stopAllActions();
                player.setDirection(direction);
                actionPending = false;
                break;
            }
            default:
                break;
        }
    }

    private void stopScroll() {
        // Pausing ground, foreground and world before their actions have ever run is skipped,
        // because scrollStarted is still false.
        if (scrolling) {
            if (scrollStarted) {
                groundSprite.pauseSchedulerAndActions();
                scrollSprite.pauseSchedulerAndActions();
                worldLayer.pauseSchedulerAndActions();
            }
            // The background is stopped outright, while the three layers are only paused, because
            // resumeScroll restarts the background with startScroll.
            background.stopAllActions();
        }
        scrolling = false;
    }

    /**
     * The ground, foreground and world scroll actions are run only once. After that they are
     * paused and resumed, so they keep their progress. scrollStarted records whether that first
     * run has happened. scrolling makes repeated calls do nothing.
     */
    private void resumeScroll() {
        if (!scrolling) {
            if (!scrollStarted) {
                groundSprite.runAction(moveAction);
                scrollSprite.runAction(scrollAction);
                worldLayer.runAction(worldAction);
                scrollStarted = true;
            } else {
                groundSprite.resumeSchedulerAndActions();
                scrollSprite.resumeSchedulerAndActions();
                worldLayer.resumeSchedulerAndActions();
            }
            // Runs on every start or resume, after the layer actions.
            background.startScroll();
        }
        scrolling = true;
    }

    /**
     * Forces the scroll to start even if the scrolling flag was already true.
     */
    private void restartScroll() {
        stopScroll();
        resumeScroll();
    }

    private void updateWaves() {
        // At most one wave starts per frame. A wave's x is a position along the
        // ground, and it fires when that point comes within 50 past the right screen edge. The
        // wave's type selects the spawn pattern used by spawnWave.
        if (waveIndex < waveCount) {
            Wave wave = waveEntries.get(waveIndex);
            if (wave != null) {
                if (wave.getX() + groundSprite.getPosition().a < GameState.screenWidth + 50.0F) {
                    waveType = wave.getType();    //这波小怪类型
                    spawnWave();     //生成小怪 产生3种敌人
                    ++waveIndex;
                }
            }
        }
        // A missile is recycled when isFinished() is true, or when its right edge passes x = 0,
        // or when its adjusted y reaches 0. Its position is local to worldLayer, so the world
        // offset is added first.
        final Iterator<Missile> iterator = activeMissiles.iterator();
        while (iterator.hasNext()) {
            final Missile missile = iterator.next();
            final org.cocos2d.k.d localPos = missile.getPosition();
            final org.cocos2d.k.d worldPos = org.cocos2d.k.d.c(localPos.a
                    + getWorldOffset().a, localPos.b);
            final float xPos = worldPos.a + missile.getHalfWidth();
            final float yPos = worldPos.b - missile.getYOffset();
            if (missile.isFinished() || xPos <= 0.0f || yPos <= 0.0f) {
                iterator.remove();
                // A missile is reset before it goes back to its pool. spawnFromPool resets it
                // again on reuse.
                missile.reset();
                returnToPool(missile);
            } else {
                // Homing missiles that have not yet arrived are steered toward a floor under the
                // player, and only while the player is on the ground.
                if (missile.isHoming() && !missile.hasArrived() && !player.isJumping()) {
                    final Target target = findTarget(worldPos, missile);
                    if (target != null) {
                        missile.homeTo(target.getPosition(), target.getDistance());
                    }
                }
            }
        }
    }

    private void spawnWave() {
        // Pattern 2 probes one random height just past the right edge. The randomGapCount result
        // is passed as the missile type, so only a result of 3, 4 or 5 spawns anything.
        if (waveType == 2) {
            float yPos = spawner.randomHeight();
            final org.cocos2d.k.d loc = org.cocos2d.k.d.c(GameState.screenWidth + 50.0f, yPos);
            final float offset = getPlatformOffset(loc);
            if (offset > 0.0f) {
                spawnFromPool(loc, spawner.randomGapCount(), offset);
            }
        } else if (waveType == 4) {
            final float yPos = GameState.topRowY;
            final int count = spawner.randomGapCount();
            for (int i = 0; i < 4; ++i) {
                // Probing starts at topRowY and moves up one 75-step at a time, so the lowest
                // floor that has a platform at that x wins.
                final org.cocos2d.k.d loc = org.cocos2d.k.d.c(GameState.screenWidth + 50.0f,
                        yPos + i * 75.0f);
                final float offset = getPlatformOffset(loc);
                if (offset > 0.0f) {
                    spawnFromPool(loc, count, offset);
                    break;
                }
            }
        } else if (waveType == 3) {
            // Pattern 3 places a ray missile (type 4) at 50 past the edge and a soldier (type 3)
            // at 100 past, each on the lowest floor found there. Pattern 1, and any other pattern,
            // spawns nothing.
            final float yPos = GameState.topRowY;
            for (int i = 0; i < 4; ++i) {
                final org.cocos2d.k.d loc = org.cocos2d.k.d.c(GameState.screenWidth + 50.0f,
                        yPos + i * 75.0f);
                final float offset = getPlatformOffset(loc);
                if (offset > 0.0f) {
                    spawnFromPool(loc, 4, offset);
                    break;
                }
            }
            for (int i = 0; i < 4; ++i) {
                final org.cocos2d.k.d loc = org.cocos2d.k.d.c(GameState.screenWidth + 100.0f,
                        yPos + i * 75.0f);
                final float offset = getPlatformOffset(loc);
                if (offset > 0.0f) {
                    spawnFromPool(loc, 3, offset);
                    break;
                }
            }
        } else {
            if (waveType == 1) {
            }
        }
    }

    /**
     * Called for hazard events of type 5. It places one burst missile (type 5) on the lowest of
     * the three floors from topRowY that has a platform 50 past the right edge.
     */
    private void spawnSideEnemy() {
        final float yPos = GameState.topRowY;
        for (int i = 0; i < 3; ++i) {
            final org.cocos2d.k.d loc = org.cocos2d.k.d.c(GameState.screenWidth + 50.0f,
                    yPos + i * 75.0f);
            final float offset = getPlatformOffset(loc);
            if (offset > 0.0f) {
                spawnFromPool(loc, 5, offset);
                break;
            }
        }
    }

    private void spawnFromPool(final org.cocos2d.k.d startPos,
                               final int missileType, final float platformOffset) {
        Missile instance = null;
        // missileType 3, 4 and 5 take from the soldier, ray and burst pools. Any other value, or an
        // empty pool, spawns nothing. Each pool starts with 3 missiles.
        switch (missileType) {
            case 3: {
                synchronized (soldierPool) {
                    instance = (Missile) soldierPool.poll();
                    break;
                }
            }
            case 4: {
                synchronized (rayPool) {
                    instance = (Missile) rayPool.poll();
                    break;
                }
            }
            case 5: {
                synchronized (burstPool) {
                    instance = (Missile) burstPool.poll();
                    break;
                }
            }
            default:
                break;
        }
        // The start is a screen position, so the world offset is subtracted: with worldLayer at a
        // = −1000 and a start at 530, the missile is launched at 1530 in worldLayer's coordinates.
        if (instance != null) {
            instance.reset();
            final org.cocos2d.k.d newPos = org.cocos2d.k.d
                    .c(startPos.a - getWorldOffset().a, startPos.b);
            instance.launch(newPos, platformOffset);
            synchronized (activeMissiles) {
                activeMissiles.add(instance);
            }
        }
    }

    /**
     * Groups 1, 2 and 3 go back to the soldier, ray and burst pools. A missile of any other group
     * is not pooled again.
     */
    private void returnToPool(final Missile missile) {
        switch (missile.getGroup()) {
            case 1: {
                soldierPool.add(missile);
                break;
            }
            case 2: {
                rayPool.add(missile);
                break;
            }
            case 3: {
                burstPool.add(missile);
                break;
            }
            default:
                break;
        }
    }

    // 从起点向下方地面发射钩索
    private void launchGrapple(final org.cocos2d.k.d origin, final int type) {
        grapple.reset();
        grapple.setType(type);
        final float offsetX = scrollSprite.getPosition().a;
        final org.cocos2d.k.d ground = findGroundPosition(origin);
        final org.cocos2d.k.d to = org.cocos2d.k.d.c(ground.a - offsetX, ground.b);
        final org.cocos2d.k.d from = org.cocos2d.k.d.c(origin.a - offsetX, origin.b);
        grapple.launch(from, to);
    }

    /**
     * Probes five floors from the player's feet down, at the missile's x minus its x offset, and
     * takes the first with a platform. The target is returned in worldLayer coordinates, raised by
     * the missile's y offset, and its distance is the platform offset.
     */
    private Target findTarget(final org.cocos2d.k.d worldPos,
                              final Missile missile) {
        final float baseYPos = player.getPosition().b - player.getFootOffset();
        final float xPos = worldPos.a;
        Target target = null;
        for (int i = 0; i < 5; ++i) {
            final org.cocos2d.k.d testPoint = org.cocos2d.k.d.c(
                    xPos - missile.getXOffset(), baseYPos - i * 75.0f);
            final float startOffset = getPlatformOffset(testPoint);
            if (startOffset > 0.0f) {
                target = new Target();
                target.setPosition(org.cocos2d.k.d.c(
                        testPoint.a - worldLayer.getPosition().a,
                        testPoint.b + missile.getYOffset()));
                target.setDistance(startOffset);
                break;
            }
        }
        return target;
    }

    /**
     * One move of −scrollDistance over scrollDistance / moveSpeed, so 4600 at 120 takes about 38.3
     * seconds. scrollAction and worldAction come from action.g(). Only moveAction, run on
     * groundSprite, ends with the ccsmoveDone callback.
     */
    private void initMoveActions() {
        final org.cocos2d.a.c.h action = org.cocos2d.a.c.h.a(scrollDistance
                / GameState.moveSpeed, org.cocos2d.k.d.c(-scrollDistance, 0.0f));
        moveAction = org.cocos2d.a.c.k.a(action,
                org.cocos2d.a.b.a.a(this, "ccsmoveDone"));
        scrollAction = action.g();
        worldAction = action.g();
    }

    /**
     * Activates at most one enemy per frame. Dead enemies are skipped, and the next enemy starts
     * once its screen x is less than 50 past the right edge.
     */
    private void launchNextEnemy() {
        if (enemyIndex < enemyCount) {
            final Enemy enemy = enemies[enemyIndex];
            if (enemy.isDead()) {
                ++enemyIndex;
                return;
            }
            final org.cocos2d.k.d pos = enemy.getPosition();
            final float xPos = pos.a + scrollSprite.getPosition().a;
            if (enemy.isActivated()
                    || xPos - GameState.screenWidth >= 50.0f) {
                return;
            }
            enemy.activate();
            ++enemyIndex;
            activeEnemies.add(enemy);
        }
    }

    /**
     * Each dart is tested at its start, its current point and their midpoint, against every live
     * enemy, every live missile and a ready firing turret. One dart can therefore hit several
     * targets in a single frame. Darts whose midpoint leaves the screen are dropped from the list.
     */
    private void updateDarts() {
        final Iterator iterator = activeDarts.iterator();
        while (iterator.hasNext()) {
            Dart dart = (Dart) iterator.next();
            final org.cocos2d.k.d start = dart.getPosition();
            final org.cocos2d.k.d end = dart.currentPosition();
            float midX = (start.a + end.a) / 2.0f;
            final org.cocos2d.k.d mid = org.cocos2d.k.d.c(midX, (start.b + end.b) / 2.0f);
            if (midX < 0.0f || midX > GameState.screenWidth) {
                iterator.remove();
                continue;
            }
            for (Enemy enemy : (ArrayList<Enemy>) activeEnemies) {
                if (enemy.isDead()) {
                    continue;
                }
                org.cocos2d.k.e entrect = getBodyRect(enemy);
                if (!org.cocos2d.k.e.a(entrect, start)
                        && !org.cocos2d.k.e.a(entrect, mid)
                        && !org.cocos2d.k.e.a(entrect, end)) {
                    continue;
                }
                dart.onChildFinished(enemy);
                enemy.onChildFinished(dart);
            }

            for (Missile missile : (ArrayList<Missile>) activeMissiles) {
                if (missile.isDead()) {
                    continue;
                }
                org.cocos2d.k.e entrect = getBodyRect(missile);
                if (!org.cocos2d.k.e.a(entrect, start)
                        && !org.cocos2d.k.e.a(entrect, mid)
                        && !org.cocos2d.k.e.a(entrect, end)) {
                    continue;
                }
                dart.onChildFinished(missile);
                missile.onChildFinished(dart);
            }

            if (turret.isFiring() && (turret.isReady())) {
                org.cocos2d.k.e turretRect = getBodyRect(turret);
                if (org.cocos2d.k.e.a(turretRect, start)
                        || org.cocos2d.k.e.a(turretRect, mid)
                        || org.cocos2d.k.e.a(turretRect, end)) {
                    // A turret hit also launches the hook from the turret's world position toward
                    // the ground below, with the turret's type.
                    turret.hitBy(dart);
                    launchGrapple(turret.convertToWorldSpace(0.0f, 0.0f), turret.getType());
                }
            }
        }
    }

    /**
     * The body is empty, so the layer adds no drawing of its own.
     */
    @Override
    public void draw(final GL10 gl) {
    }
}
