/*
 * Runs one level that scrolls upward. It builds the on-screen controls, loads a tiled map and its
 * object layers (towers, soldier spawns, weapon spawns and moving platforms), fills pools of
 * enemies and bullets, and places the player. The update a(float), registered by schedule(this) in
 * onEnter, does one of three things. It stops scrolling after death, plays the walk-off win, or
 * runs a fixed chain of steps that moves the player, recycles and activates enemies, and tests
 * every kind of contact. Two timed callbacks run beside it: ccsenemyProduce turns nearby spawn
 * points into soldiers, and ccsenemyTrigger makes activated towers shoot at getFirePoint. Objects
 * leave their pools through spawnEnemy or a pool poll, and return through recycleSoldier,
 * updateSoldiers or addPooledSprite. The player lives on this layer while most objects live on the
 * map, so positions are converted by adding or subtracting the map's y.
 */
package com.fendetra.game.fire.scene;

import com.fendetra.game.fire.audio.SceneSwitcher;
import com.fendetra.game.fire.audio.SoundManager;
import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.ui.Joystick;
import com.fendetra.game.fire.effect.AnimatedBullet;
import com.fendetra.game.fire.effect.Aimer;
import com.fendetra.game.fire.effect.BezierBullet;
import com.fendetra.game.fire.effect.BurstShot;
import com.fendetra.game.fire.effect.Bullet;
import com.fendetra.game.fire.effect.Cannon;
import com.fendetra.game.fire.effect.Dart;
import com.fendetra.game.fire.effect.Enemy;
import com.fendetra.game.fire.effect.ExplosionSprite;
import com.fendetra.game.fire.effect.FireBurst;
import com.fendetra.game.fire.effect.Sprite;
import com.fendetra.game.fire.effect.Gun3Dart;
import com.fendetra.game.fire.effect.Missile;
import com.fendetra.game.fire.effect.Platform;
import com.fendetra.game.fire.effect.Player;
import com.fendetra.game.fire.effect.RayShot;
import com.fendetra.game.fire.effect.RotatingBullet;
import com.fendetra.game.fire.effect.SmokePuff;
import com.fendetra.game.fire.effect.SoldierA;
import com.fendetra.game.fire.effect.SparkBurst;
import com.fendetra.game.fire.effect.SpecialWeapon;
import com.fendetra.game.fire.effect.TowerE;
import com.fendetra.game.fire.level.Block;
import com.fendetra.game.fire.level.Direction;
import com.fendetra.game.fire.level.LevelObject;
import com.fendetra.game.fire.level.MapSprite;
import com.fendetra.game.fire.level.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.cocos2d.opengl.CCBitmapFontAtlas;

public class GameLayer2 extends BaseLayer2 implements GameListener,
		org.cocos2d.a.h {

	/**
	 * Tiled map node. Its y position is the scroll offset: a layer-space y minus
	 * map.getPosition().b gives a map-space y, and the reverse gives the layer-space y.
	 */
	public org.cocos2d.d.h map;
	/**
	 * Tile layer named "block", hidden in initMap. In every landing, falling and sliding check, a
	 * gid of 0 at a tile coordinate means open and any other gid means solid.
	 */
	private org.cocos2d.d.c blockLayer;
	private org.cocos2d.d.g towerLayer, soldierLayer, weaponLayer,
			mpStoneLayer;
	public org.cocos2d.e.e pauseButton;
	/**
	 * Sequence started by scrollBy; ccsmoveDone runs at its end.
	 */
	public org.cocos2d.a.c.k moveAction;
	public int tileWidth, tileHeight;
	/**
	 * Set to 8 in initPlayer and added to the snapped y when updateFalling lands the player on a
	 * tile row.
	 */
	private int groundOffset;
	public org.cocos2d.k.e playerBox;
	public boolean cameraRaised;
	/**
	 * scrolling is true from scrollBy until ccsmoveDone or stopScroll. updateRidingPlatform starts
	 * no new scroll while it is set.
	 */
	public boolean reachedEnd, scrolling;
	/**
	 * Last joystick state set by applyInput; jump chooses its arc from it.
	 */
	public PlayerState moveState;
	/**
	 * Makes the win walk in a(float) start only once.
	 */
	public boolean winTriggered;
	/**
	 * applyInput acts only when the joystick direction differs from this value, so a held
	 * direction starts one move action, not one per update.
	 */
	public Direction lastDirection;

	/**
	 * Consumers take entries from the head of these lists, so each list is sorted right after
	 * loading in loadSpawns.
	 */
	private ArrayList towers, soldierSpawns, weaponSpawns, platforms;
	/**
	 * Platform the player is currently a child of, or null. While it is set, player.getPosition()
	 * is in the platform's space, and isBlocked reports true for any point.
	 */
	private Platform ridingPlatform;
	public Aimer aimer;
	public SpecialWeapon specialWeapon;

	/**
	 * The call order matters. initMap must come before loadSpawns, initPools and initPlayer,
	 * because they read the map's layers and add children to the map. ccsenemyTrigger runs every
	 * GameState.fireInterval seconds and ccsenemyProduce every 1.5 seconds.
	 */
	public GameLayer2() {
		initHud();
		// Only a starting value; checkHits rebuilds playerBox from the player's bounds on each
		// pass.
		playerBox = org.cocos2d.k.e.a();
		
		towers = new ArrayList();
		soldierSpawns = new ArrayList();
		weaponSpawns = new ArrayList();
		platforms = new ArrayList();
		initMap();
		loadSpawns();
		initPools();
		initPlayer();

		schedule("ccsenemyTrigger", GameState.fireInterval);
		schedule("ccsenemyProduce", 1.5F);
	}

	/**
	 * Weapon types 1 to 5 map to gun1Pool through gun5Pool. LinkedList.poll returns null on an
	 * empty pool, and any other type leaves dart null, so fireWeapon does nothing in either case.
	 */
	private Dart pollWeaponBullet() {
		Dart dart = null;

		switch (player.getWeaponType()) {
		case 1:
			dart = (Dart) gun1Pool.poll();
			break;
		case 2:
			dart = (Dart) gun2Pool.poll();
			break;
		case 3:
			dart = (Dart) gun3Pool.poll();
			break;
		case 4:
			dart = (Dart) gun4Pool.poll();
			break;
		case 5:
			dart = (Dart) gun5Pool.poll();
			break;
		}

		return dart;
	}

	/**
	 * Finds the respawn spot for ccsloseGame. The search starts at the tile under the screen's
	 * right edge, two tiles up, shifted into map space, and scans nearby tile coordinates. The
	 * first block tile found becomes a position: its column times map.b().a for x, and its row
	 * flipped against map.a().b times map.b().b plus the map's y and 28 for y. It returns null if
	 * no block tile is found.
	 */
	private org.cocos2d.k.d findLandingPoint() {
		org.cocos2d.k.d position = toTileCoord(org.cocos2d.k.d
				.c(GameState.screenWidth - map.getPosition().a - 1.0F,
						tileHeight * 2 - map.getPosition().b));

		float originX = position.a;
		float originY = position.b;
		for (int i = 0; i < map.a().b; i++)

			for (int j = 0; j < map.a().a; j++) {

				position.b(originX - j, originY - i);

				if (blockLayer.a(position) != 0) {
					return org.cocos2d.k.d.c(position.a
							* map.b().a, (map.a().b - position.b)
							* map.b().b + map.getPosition().b + 28.0F);
				}

				position.b(position.a - j, position.b - i);
			}

		return null;
	}

	/**
	 * Each dart is tested by its start point, end point and midpoint, with y shifted into screen
	 * space by the map's y. One dart can hit several targets in the same pass. A dart whose
	 * midpoint x leaves 0..screenWidth is dropped from activeDarts.
	 */
	private void checkCollisions() {
		// Darts are tested against enemies, missiles and the special weapon. Each dart is compared
		// with every target in each pass.
		Iterator di = activeDarts.iterator();

		while (di.hasNext()) {
			Dart dart = (Dart) di.next();
			// The start point from getPosition and the current point are both in map space. Adding
			// the map's y puts them in the same world space as the getBoundsOf boxes.
			org.cocos2d.k.d pos = dart.getPosition();
			org.cocos2d.k.d from = org.cocos2d.k.d.c(pos.a,
					pos.b + map.getPosition().b);
			org.cocos2d.k.d to = dart.currentPosition();
			to = org.cocos2d.k.d
					.c(to.a, to.b + map.getPosition().b);
			float midX = (from.a + to.a) / 2.0F;
			org.cocos2d.k.d middle = org.cocos2d.k.d
					.c(midX, (from.b + to.b) / 2.0F);
			if ((midX < 0.0F) || (midX > GameState.screenWidth)) {
				di.remove();
			} else {
				Iterator it = activeEnemies.iterator();

				while (it.hasNext()) {
					Enemy enemy = (Enemy) it.next();

					if (!enemy.isDead()) {
						org.cocos2d.k.e box = getBoundsOf(enemy);

						if ((org.cocos2d.k.e.a(box, from)) || (org.cocos2d.k.e.a(box, middle))
								|| (org.cocos2d.k.e.a(box, to))) {
							// Both sides are told of the hit, each given the other, so the dart
							// and the target each react on their own.
							dart.onChildFinished(enemy);
							enemy.onChildFinished(dart);
						}
					}
				}
				it = activeMissiles.iterator();

				while (it.hasNext()) {
					Missile missile = (Missile) it.next();
					if (!missile.isDead()) {
						org.cocos2d.k.e box = getBoundsOf(missile);

						if ((org.cocos2d.k.e.a(box, from)) || (org.cocos2d.k.e.a(box, middle))
								|| (org.cocos2d.k.e.a(box, to))) {
							dart.onChildFinished(missile);
							missile.onChildFinished(dart);
						}
					}
				}
				// The special weapon can only be hit while it is firing and ready; otherwise
				// continue moves on to the next dart.
				if ((!specialWeapon.isFiring()) || (!specialWeapon.isReady()))
					continue;
				org.cocos2d.k.e box = getBoundsOf(specialWeapon);
				if ((!org.cocos2d.k.e.a(box, from)) && (!org.cocos2d.k.e.a(box, middle))
						&& (!org.cocos2d.k.e.a(box, to))) {
					continue;
				}
				// A hit on the special weapon launches a grapple. The weapon's world origin is
				// shifted into map space by subtracting the map's y, then passed to launchGrapple
				// with the weapon's type.
				specialWeapon.hitBy(dart);
				org.cocos2d.k.d at = specialWeapon
						.convertToWorldSpace(0.0F, 0.0F);
				at.b(at.a, at.b - map.getPosition().b);
				launchGrapple(at, specialWeapon.getType());
			}
		}
	}

	/**
	 * Builds the landing target for a homing missile. The probe starts two tiles ahead of the
	 * missile, on the side missile.facingRight gives, and one tile below whichever is higher: the
	 * player's map-space y or the missile's y. It steps down one tile at a time until it meets a
	 * block tile. The facingRight argument only feeds computeSlide. A new Target is always
	 * returned, never null.
	 */
	private Target findTarget(org.cocos2d.k.d position, Missile missile,
			boolean facingRight) {
		int offsetX = (missile.facingRight) ? tileWidth * 2 : -tileWidth * 2;

		float topY = playerPosition().b - map.getPosition().b;

		if (topY < missile.getPosition().b)
			topY = missile.getPosition().b;

		Target target = new Target();

		org.cocos2d.k.d p = org.cocos2d.k.d
				.c(position.a + offsetX, topY
						- tileHeight);

		boolean blocked = false;

		while (!blocked) {
			org.cocos2d.k.d tileCoord = toTileCoord(p);
			int gid = blockLayer.a(tileCoord);

			blocked = gid != 0;
			// p moves down even on the step that found the block, which is why it is raised one
			// tile again after the loop. p therefore ends on the block tile's row.
			p.b(p.a, p.b - tileHeight);
			// Stops the search one tile above the visible bottom in map space (the negated map y),
			// so a column with no block tile below still ends.
			if (p.b < -map.getPosition().b + tileHeight)
				break;
		}

		p.b(p.a, p.b + tileHeight);

		// The slide is measured from one tile above the landing row, so computeSlide walks along
		// the landing row itself.
		float distance = computeSlide(org.cocos2d.k.d
				.c(p.a, p.b + tileHeight), facingRight);

		target.setPosition(p);
		target.setDistance(distance);
		return target;
	}

	/**
	 * Hit box in world space, smaller than the drawn content. Its origin is the world point of
	 * (width/2, (height - realHeight)/2) in the sprite's own space. The left edge is 0.4 realWidth
	 * left of that point, the width is 0.8 realWidth and the height is 0.9 realHeight. For
	 * example, realWidth 50 and realHeight 40 give a 40 by 36 box starting 20 left of the centre.
	 */
	private org.cocos2d.k.e getBoundsOf(Sprite sprite) {
		float width = sprite.getBoundingBox().b.a;
		float height = sprite.getBoundingBox().b.b;

		float realWidth = sprite.getContentRect().b.a;
		float realHeight = sprite.getContentRect().b.b;

		org.cocos2d.k.d position = sprite.convertToWorldSpace(width / 2.0F,
				(height - realHeight) / 2.0F);

		float margin = 0.1F;
		return org.cocos2d.k.e.a(position.a
				- realWidth * (0.5F - margin), position.b, realWidth
				* (1.0F - margin * 2.0F), realHeight
				* 0.9F);
	}

	/**
	 * A non-positive deltaY returns at once and leaves scrolling unchanged. Otherwise the map runs
	 * a (0, -deltaY) action lasting time seconds, followed by ccsmoveDone.
	 */
	private void scrollBy(float deltaY, float time) {
		if (deltaY <= 0.0F)
			return;
		scrolling = true;
		moveAction = org.cocos2d.a.c.k
				.a(org.cocos2d.a.c.h.a(time, org.cocos2d.k.d.c(0.0F, -deltaY)),
						org.cocos2d.a.b.a.a(this, "ccsmoveDone"));

		map.runAction(moveAction);
		moveAction.a(2);
	}

	
	/**
	 * obj.type 3, 4 and 5 draw from soldierPool, rayPool and burstPool. Any other type, or an
	 * empty pool, spawns nothing and leaves count as it was. The enemy faces right when the
	 * player's x is at or right of the spawn's x. Example with tileHeight 32 and spawn y 100: row
	 * is 3, so the launch y is 96 minus the foot offset minus 12.
	 */
	private void spawnEnemy(LevelObject obj) {
		Missile e = null;
		switch (obj.type) {
		case 3:
			synchronized (soldierPool) {
				e = (Missile) soldierPool.poll();
			}
			break;
		case 4:
			synchronized (rayPool) {
				e = (Missile) rayPool.poll();
			}
			break;
		case 5:
			synchronized (burstPool) {
				e = (Missile) burstPool.poll();
			}
			break;
		}

		if (e != null) {
			e.reset();

			boolean facingRight = (playerPosition().a < obj.position.a) ? false
					: true;
			e.facingRight = facingRight;

			int row = (int) obj.position.b / tileHeight;

			float fall = row * tileHeight - e.getFootOffset() - 12.0F;
			float distance = computeSlide(
					org.cocos2d.k.d.c(obj.position.a,
							row * tileHeight + 12), facingRight);

			e.launch(org.cocos2d.k.d.c(obj.position.a, fall), distance);

			// count drops only after a successful launch, so produceEnemies keeps calling until
			// count reaches 0, one enemy per pass.
			synchronized (activeMissiles) {
				activeMissiles.add(e);
				obj.count -= 1;
			}
		}
	}

	/**
	 * Forces type 5 on the MapSprite in place, so spawnEnemy takes from burstPool.
	 */
	private void spawnWeaponEvent(MapSprite object) {
		object.type = 5;
		spawnEnemy(object);
	}

	/**
	 * Groups 1, 2 and 3 go back to the pools initPools filled with SoldierA, RayShot and
	 * BurstShot. A missile of any other group rejoins no pool.
	 */
	private void recycleSoldier(Missile soldier) {
		switch (soldier.getGroup()) {
		case 1:
			soldierPool.add(soldier);
			break;
		case 2:
			rayPool.add(soldier);
			break;
		case 3:
			burstPool.add(soldier);
			break;
		}
	}

	/**
	 * Tower types 1 to 5 pick the sprite class. Orientation 1 faces right and any other value
	 * faces left. The tower goes on the map and into towers, but it stays inactive until dropTower
	 * reaches it.
	 */
	private void createTower(HashMap m, int x, int y, int type, int orientation) {
		Enemy tower = null;

		switch (type) {
		case 1:
			tower = new FireBurst();
			break;
		case 2:
			tower = new SmokePuff();
			break;
		case 3:
			tower = new SparkBurst();
			break;
		case 4:
			tower = new ExplosionSprite();
			break;
		case 5:
			tower = new TowerE();
			break;
		}

		if (orientation == 1)
			tower.setFacingRight(true);
		else {
			tower.setFacingRight(false);
		}

		// Integer division snaps y down to a tile row: with tileHeight 32, y 100 becomes 96.
		tower.setPosition(x, y / tileHeight * tileHeight);
		map.addChild(tower, 10);

		towers.add(tower);
	}

	/**
	 * The aimer is reset before its type is set and it is launched, so nothing is left over from
	 * an earlier grapple. The target is the ground found by findGroundPoint below origin; origin
	 * is in map space.
	 */
	private void launchGrapple(org.cocos2d.k.d origin, int weaponType) {
		aimer.reset();
		aimer.setType(weaponType);

		org.cocos2d.k.d fireTarget = findGroundPoint(origin);
		aimer.launch(origin, fireTarget);
	}

	/**
	 * Records the new direction as a side effect, so a second call with the same direction returns
	 * false.
	 */
	private boolean setDirectionChanged(Direction direction) {
		boolean changed;
		if (direction != lastDirection) {

			lastDirection = direction;

			changed = true;
		} else {
			changed = false;
		}
		return changed;
	}

	/**
	 * position is in layer space. Both map offsets are subtracted before the tile lookup. While
	 * riding a platform the result is always true, so updateFalling never starts a fall from a
	 * platform.
	 */
	private boolean isBlocked(org.cocos2d.k.d position) {
		boolean blocked;

		if (ridingPlatform == null) {
			org.cocos2d.k.d relPosition = org.cocos2d.k.d.c(position.a - map.getPosition().a,
					position.b - map.getPosition().b);

			org.cocos2d.k.d tileCoord = toTileCoord(relPosition);
			int tileGid = blockLayer.a(tileCoord);

			blocked = tileGid != 0;
		} else {
			blocked = true;
		}

		return blocked;
	}

	/**
	 * True only when position lies on screen, with both ends included, and its tile coordinate
	 * lies between 0 and map.a() on each axis, also with both ends included. jump's downward
	 * look-ahead stops at the first point that fails this.
	 */
	private boolean canMoveTo(org.cocos2d.k.d position) {

		org.cocos2d.k.d relPosition = org.cocos2d.k.d
				.c(position.a - map.getPosition().a, position.b
						- map.getPosition().b);

		org.cocos2d.k.d tileCoord = toTileCoord(relPosition);

		return (position.a >= 0.0F) && (position.b >= 0.0F)
				&& (position.a <= GameState.screenWidth)
				&& (position.b <= GameState.screenHeight)
				&& (tileCoord.a >= 0.0F) && (tileCoord.b >= 0.0F)
				&& (tileCoord.a <= map.a().a)
				&& (tileCoord.b <= map.a().b);
	}

	/**
	 * toTileCoord flips y, so the row index grows downward. The loop moves down at most 20 rows,
	 * stopping at a block tile or at the last row. The result's y is the flipped row times
	 * map.b().b plus 16. For example, map.a().b 100, tile height 32 and row 90 give 336.
	 */
	private org.cocos2d.k.d findGroundPoint(org.cocos2d.k.d position) {
		org.cocos2d.k.d tileCoord = toTileCoord(position);
		int i = 20;

		while (((tileCoord.b + 1.0F) < map.a().b)
				&& (blockLayer.a(tileCoord) == 0) && (i > 0)) {
			tileCoord = org.cocos2d.k.d.c(tileCoord.a, tileCoord.b + 1.0F);
			i--;
		}

		return org.cocos2d.k.d.c(tileCoord.a * map.b().a,
				(map.a().b - tileCoord.b) * map.b().b + 16.0F);
	}

	/**
	 * All controls and labels sit on this layer at z 2, above the map. The level image index is
	 * currentLevel % 10 + 1, so level 12 uses index 3. The score label reads GameState.hitCount
	 * and the life label reads lives when they are built; ccsloseGame later updates the life
	 * label.
	 */
	private void initHud() {
		frameCache = org.cocos2d.f.k.a();

		fireButton = org.cocos2d.f.i.a(this.frameCache.c("anniu03.png"));
		fireButton.setAnchorPoint(0.0F, 0.0F);
		fireButton.setPosition(415.0F, 39.0F);
		addChild(fireButton, 2);

		jumpButton = org.cocos2d.f.i.a(this.frameCache.c("anniu01.png"));
		jumpButton.setAnchorPoint(0.0F, 0.0F);
		jumpButton.setPosition(350.0F, 13.0F);
		addChild(jumpButton, 2);

		// fireArea and jumpArea first get 1.5 times the fire button's size, measured from each
		// button's position.
		float offsetW = fireButton.getBoundingBox().b.a * 1.5F;
		float offsetH = fireButton.getBoundingBox().b.b * 1.5F;

		fireArea = org.cocos2d.k.e.a(fireButton.getPosition(), org.cocos2d.k.f.a(offsetW,
				offsetH));
		jumpArea = org.cocos2d.k.e.a(jumpButton.getPosition(), org.cocos2d.k.f.a(offsetW,
				offsetH));

		org.cocos2d.f.j baseFrame = this.frameCache.c("onscreen_control_base.png");
		org.cocos2d.f.j thumbFrame = this.frameCache.c("shoubing.png");

		joystick = new Joystick(org.cocos2d.k.d.c(70.0F, 70.0F), baseFrame,
				thumbFrame);

		joystick.start();
		addChild(joystick, 2);

		org.cocos2d.f.i stage = org.cocos2d.f.i.a(this.frameCache.c("gameover_stage"
				+ (GameState.currentLevel % 10 + 1) + ".png"));
		stage.setPosition(GameState.screenWidth / 2.0F,
				GameState.screenHeight - 28.0F);
		addChild(stage, 2);

		org.cocos2d.f.i score = org.cocos2d.f.i.a(this.frameCache.c("score01.png"));

		score.setPosition(0.8F * GameState.screenWidth, GameState.screenHeight
				- 28.0F);
		addChild(score, 2);

		scoreLabel = CCBitmapFontAtlas.bitmapFontAtlas(
				"+" + GameState.hitCount, "font2.fnt");
		scoreLabel.setAnchorPoint(0.0F, 0.5F);
		// The score label starts 5 px past the score image's half-width from its centre, on the
		// same y.
		scoreLabel.setPosition(score.getPosition().a
				+ score.getBoundingBox().b.a / 2.0F + 5.0F, score
				.getPosition().b);
		addChild(scoreLabel, 2);

		lifeLabel = CCBitmapFontAtlas.bitmapFontAtlas("×" + lives,
				"font2.fnt");
		lifeLabel.setPosition(GameState.screenWidth - 28.0F,
				score.getPosition().b - score.getBoundingBox().b.b);
		addChild(lifeLabel, 2);

		org.cocos2d.f.i lifemark = org.cocos2d.f.i.a(this.frameCache.c("life01.png"));
		// The life icon sits left of the life label by the label's width plus 5, so it moves with
		// the label's text width as built here.
		lifemark.setPosition(lifeLabel.getPosition().a
				- lifeLabel.getBoundingBox().b.a - 5.0F, lifeLabel
				.getPosition().b);
		addChild(lifemark, 2);

		org.cocos2d.f.i pauseItem1 = org.cocos2d.f.i.a(this.frameCache.c("pause01.png"));

		org.cocos2d.f.i pauseItem2 = org.cocos2d.f.i.a(this.frameCache.c("pause02.png"));

		pauseItem1.setScale(1.0F);
		pauseItem2.setScale(1.0F);

		this.pauseButton = org.cocos2d.e.e.a(this, "ccsonPauseOrResume",
				org.cocos2d.e.d.a(pauseItem1, pauseItem1),
				org.cocos2d.e.d.a(pauseItem2, pauseItem2));

		this.pauseButton.setPosition(25.0F, 25.0F);

		org.cocos2d.e.a menus = org.cocos2d.e.a.a(
				new org.cocos2d.e.c[] { this.pauseButton });

		menus.setAnchorPoint(0.0F, 0.0F);
		menus.setPosition(5.0F, GameState.screenHeight
				- (this.pauseButton.getContentSize().b + 10.0F));

		addChild(menus, 2);

		// These assignments replace the 1.5-scaled areas set above, so fireArea and jumpArea end
		// up as the buttons' own bounding boxes.
		fireArea = fireButton.getBoundingBox();

		jumpArea = jumpButton.getBoundingBox();
	}

	/**
	 * The map file uses the same currentLevel % 10 + 1 index as the level image in initHud.
	 * tileWidth and tileHeight are truncated to int here, and all later tile arithmetic uses these
	 * ints.
	 */
	private void initMap() {
		this.map = org.cocos2d.d.h.a("tmx_up" + (GameState.currentLevel % 10 + 1) + ".tmx");

		addChild(this.map);

		this.blockLayer = this.map.b("block");
		this.blockLayer.setVisible(false);
		this.towerLayer = this.map.c("tower");
		this.soldierLayer = this.map.c("soldier");
		this.weaponLayer = this.map.c("weapon");
		this.mpStoneLayer = this.map.c("mpstone");

		this.tileWidth = ((int) this.map.b().a);
		this.tileHeight = ((int) this.map.b().b);
	}

	/**
	 * Every coordinate and kind is stored as a string and parsed with Integer.valueOf. A missing
	 * key or a non-numeric value therefore throws NumberFormatException and stops the layer's
	 * construction.
	 */
	private void loadSpawns() {
		Iterator it = this.towerLayer.c.iterator();
		while (it.hasNext()) {
			HashMap next = (HashMap) it.next();

			if (next.containsKey("tower")) {
				int x = Integer.valueOf((String) next.get("x")).intValue();
				int y = Integer.valueOf((String) next.get("y")).intValue();
				int type = Integer.valueOf((String) next.get("tower"))
						.intValue();
				int orientation = Integer
						.valueOf((String) next.get("or")).intValue();

				createTower(next, x, y, type, orientation);
			}
		}

		// Towers are sorted with TowerComparator because dropTower activates the first one in list
		// order that qualifies.
		Collections.sort(this.towers, new TowerComparator(this));

		// an unknown soldier kind keeps the type of the previous entry
		int type = 0;
		it = this.soldierLayer.c.iterator();
		while (it.hasNext()) {
			HashMap next = (HashMap) it.next();
			if (next.containsKey("soldier")) {
				int x = Integer.valueOf((String) next.get("x")).intValue();
				int y = Integer.valueOf((String) next.get("y")).intValue();
				int soldierType = Integer.valueOf((String) next
						.get("soldier"));
				switch (soldierType) {
				case 1:
					type = 3;
					break;
				case 2:
					type = 4;
					break;
				case 3:
					type = 5;
					break;
				}
				int count = Integer.valueOf((String) next.get("number"))
						.intValue();

				// The stored type is the spawnEnemy type (3, 4 or 5), not the raw soldier kind
				// from the map.
				Block sp = new Block(x, y, count, type);
				this.soldierSpawns.add(sp);
			}
		}

		Collections.sort(this.soldierSpawns, new SoldierSpawnComparator(this));

		it = this.weaponLayer.c.iterator();
		while (it.hasNext()) {
			HashMap next = (HashMap) it.next();
			if (next.containsKey("weapon")) {
				int x = Integer.valueOf((String) next.get("x")).intValue();
				int y = Integer.valueOf((String) next.get("y")).intValue();
				int weaponType = Integer.valueOf((String) next.get("weapon")).intValue();
				// A weapon type of 5 later makes updateWeapons spawn a soldier through
				// spawnWeaponEvent instead of firing the special weapon.
				MapSprite sp = new MapSprite(
						org.cocos2d.k.d.c(x, y), weaponType);
				this.weaponSpawns.add(sp);
			}
		}

		Collections.sort(this.weaponSpawns, new WeaponSpawnComparator(this));

		it = this.mpStoneLayer.c.iterator();

		while (it.hasNext()) {
			HashMap next = (HashMap) it.next();

			// Entries with an "mp" key become moving platforms through createPlatform.
			if (next.containsKey("mp")) {
				createPlatform(next);
			} else if (next.containsKey("stone")) {
				int x = Integer.valueOf((String) next.get("x")).intValue();
				int y = Integer.valueOf((String) next.get("y")).intValue();
			}
		}

		Collections.sort(this.platforms, new PlatformComparator(this));
	}

	/**
	 * specialWeapon and the player are children of this layer, and the aimer is a child of the
	 * map. Because of this, grapple checks compare world-space boxes from getBoundsOf. The
	 * player's start comes from the "playerobj" object in the map's "player" layer, raised by 1.
	 */
	private void initPlayer() {
		this.specialWeapon = new SpecialWeapon();

		this.specialWeapon.reset();
		addChild(this.specialWeapon, 10);

		this.aimer = new Aimer();
		this.aimer.reset();
		this.map.addChild(this.aimer, 10);

		org.cocos2d.d.g mapObjects = this.map.c("player");
		HashMap playerObj = mapObjects.a("playerobj");

		this.player = new Player();
		this.player.setPosition(
				Integer.valueOf((String) playerObj.get("x")).intValue(),
				Integer.valueOf((String) playerObj.get("y")).intValue() + 1);

		addChild(this.player);

		this.groundOffset = 8;

		org.cocos2d.f.i bg3 = new org.cocos2d.f.i("beijing02.png");

		this.map.addChild(bg3);
		bg3.setAnchorPoint(0.0F, 0.0F);
		bg3.setPosition(0.0F, 132.0F);

		org.cocos2d.f.i bg2 = new org.cocos2d.f.i("beijing01.png");
		this.map.addChild(bg2);
		bg2.setAnchorPoint(0.0F, 0.0F);
		bg2.setPosition(0.0F, 3808.0F);

		org.cocos2d.f.i bg = new org.cocos2d.f.i("background02.png");
		this.map.addChild(bg);
		bg.setAnchorPoint(0.0F, 0.0F);
		bg.setPosition(0.0F, 700.0F);

		org.cocos2d.f.i bg1 = new org.cocos2d.f.i("background02.png");
		this.map.addChild(bg1);
		bg1.setPosition(0.0F, 700.0F);

		bg1.setPosition(380.0F, 700.0F);
	}

	/**
	 * Every soldier, enemy bullet and player dart used in play is created here, added to the map
	 * up front and then reused. The types set here are the values addPooledSprite and
	 * activateSprite switch on: 1, 2, 3, 11 and 12 for enemy bullets, and 4 to 8 for the five
	 * guns.
	 */
	private void initPools() {
		activeEnemies = new ArrayList();
		activeMissiles = new ArrayList();
		activeBullets = new ArrayList();
		activeDarts = new ArrayList();
		soldierPool = new LinkedList();
		rayPool = new LinkedList();
		burstPool = new LinkedList();

		// Three of each soldier kind, so at most three of one kind can be active at once.
		for (int i = 0; i < 3; i++) {
			SoldierA e2 = new SoldierA();
			this.map.addChild(e2, 10);
			soldierPool.add(e2);

			RayShot e3 = new RayShot();
			this.map.addChild(e3, 10);
			rayPool.add(e3);

			BurstShot e4 = new BurstShot();
			this.map.addChild(e4, 10);
			burstPool.add(e4);
		}
		towerPool = new LinkedList();
		laserPool = new LinkedList();
		smanPool = new LinkedList();
		bezierPool = new LinkedList();
		darts5Pool = new LinkedList();

		for (int i = 0; i < 3; i++) {

			AnimatedBullet b1 = new AnimatedBullet("towerbullet1.png",
					"towerbullet", 5);
			b1.setType(1);
			towerPool.add(b1);
			map.addChild(b1, 9);

			RotatingBullet b2 = new RotatingBullet("laserbullet.png");
			b2.setType(2);
			laserPool.add(b2);
			map.addChild(b2, 9);

			RotatingBullet b3 = new RotatingBullet("smanbullet.png");
			b3.setType(3);
			smanPool.add(b3);
			map.addChild(b3, 9);

			BezierBullet b4 = new BezierBullet("shoulei1.png", "shoulei", 4);
			b4.setType(11);
			bezierPool.add(b4);
			map.addChild(b4, 9);

			AnimatedBullet b5 = new AnimatedBullet("darts/gun5_1.png",
					"darts/gun5_", 4);
			b5.setType(12);
			darts5Pool.add(b5);
			map.addChild(b5, 9);

		}
		gun1Pool = new LinkedList();
		gun2Pool = new LinkedList();
		gun3Pool = new LinkedList();
		gun4Pool = new LinkedList();
		gun5Pool = new LinkedList();

		// Ten darts each for guns 1 and 2; the loop below gives three each for guns 3, 4 and 5.
		for (int i = 0; i < 10; i++) {
			Dart b1 = new Dart("darts/gun1_1.png");
			b1.setDamage(1);
			b1.setType(4);
			gun1Pool.add(b1);
			map.addChild(b1, 10);

			Dart b2 = new Dart("darts/gun2.png");
			b2.setDamage(2);
			b2.setType(5);
			gun2Pool.add(b2);
			map.addChild(b2, 10);
		}
		for (int i = 0; i < 3; i++) {
			Gun3Dart b3 = new Gun3Dart("darts/gun3_1.png");
			b3.setDamage(3);
			b3.setType(6);
			gun3Pool.add(b3);
			map.addChild(b3, 10);

			Cannon b4 = new Cannon("darts/gun4_1.png",
					7);
			b4.setDamage(3);
			b4.setType(7);
			gun4Pool.add(b4);
			map.addChild(b4, 10);

			Cannon b5 = new Cannon("darts/gun5_1.png",
					8);
			b5.setDamage(4);
			b5.setType(8);
			gun5Pool.add(b5);
			map.addChild(b5, 10);
		}
	}

	/**
	 * Nothing spawns while the player is reviving. Spawns within spawnDistance of the player's
	 * map-space y call spawnEnemy on every pass, each call using up one of their count. The scan
	 * stops at the first spawn farther above.
	 * Spawns with count 0, or more than spawnDistance below, are counted and then removed from the
	 * head of the list.
	 */
	private void produceEnemies() {
		if (player.reviving)
			return;
		int unloaded = 0;
		Iterator it = soldierSpawns.iterator();
		while (it.hasNext()) {
			Block spawn = (Block) it.next();
			// Spawn y minus the player's map-space y. A positive value means the spawn is above
			// the player.
			float distance = spawn.position.b
					- (playerPosition().b - map.getPosition().b);

			// With spawnDistance 100 and player map y 500: a spawn at 450 fires, one at 620 ends the
			// scan, one at 350 is removed.
			if (distance > GameState.spawnDistance)
				break;
			if (Math.abs(distance) <= GameState.spawnDistance) {
				if (spawn.count == 0)
					unloaded++;
				else {
					spawnEnemy(spawn);
				}
			}
			if (distance < -GameState.spawnDistance) {
				unloaded++;
			}
		}
		for (int i = 0; i < unloaded; i++)
			soldierSpawns.remove(0);

	}

	/**
	 * Does nothing once the player is dead. It rebuilds playerBox, attaches a ready hook the
	 * player touches while not jumping, and applies body contact with live enemies and missiles.
	 * It then tests enemy bullets against the player.
	 */
	private void checkHits() {
		if (player.dead)
			return;

		playerBox = getBoundsOf(player);

		if ((aimer.isHookReady()) && (!player.isJumping())) {
			org.cocos2d.k.e box = getBoundsOf(aimer);

			if (org.cocos2d.k.e.b(playerBox, box)) {
				player.attachGrapple(aimer);
				aimer.attach(player);
			}

		}

		Iterator it = activeEnemies.iterator();
		while (it.hasNext()) {
			Enemy enemy = (Enemy) it.next();
			if (enemy.isDead())
				continue;
			org.cocos2d.k.e box = getBoundsOf(enemy);

			if (org.cocos2d.k.e.b(playerBox, box)) {
				player.collideEnemy(enemy);
			}
		}

		it = activeMissiles.iterator();
		while (it.hasNext()) {
			Missile missile = (Missile) it.next();
			org.cocos2d.k.e box = getBoundsOf(missile);

			if (missile.isDead()) {
				// A dead missile of group 3 works as a pickup. Touching it on the ground sets
				// weapon type 5 and recycles it; dead missiles of other groups are skipped.
				if ((missile.getGroup() != 3) || (player.isJumping()) || (player.dead))
					continue;
				if (org.cocos2d.k.e.b(playerBox, box)) {
					player.setWeaponType(5);
					missile.ccstoRecycle();
				}
			} else {
				if (org.cocos2d.k.e.b(playerBox, box)) {
					player.collideMissile(missile);
				}
			}
		}

		it = activeBullets.iterator();
		while (it.hasNext()) {
			RotatingBullet bullet = (RotatingBullet) it.next();
			// Only bullets whose isDone() is true are tested.
			if (!bullet.isDone())
				continue;
			org.cocos2d.k.d from = bullet.getPosition();
			org.cocos2d.k.d to = bullet.currentPosition();
			// Bullet points are in map space and are converted to world space to match playerBox.
			from = map.convertToWorldSpace(from.a, from.b);
			to = map.convertToWorldSpace(to.a, to.b);

			float midX = (from.a + to.a) / 2.0F;
			org.cocos2d.k.d middle = org.cocos2d.k.d
					.c(midX, (from.b + to.b) / 2.0F);

			if ((midX < 0.0F) || (midX > GameState.screenWidth))
				it.remove();
			else if ((org.cocos2d.k.e.a(playerBox, from)) || (org.cocos2d.k.e.a(playerBox, middle))
					|| (org.cocos2d.k.e.a(playerBox, to))) {
				player.collideBullet(bullet);
				bullet.onChildFinished(player);
			}
		}
	}

	/**
	 * Walks to 10 px from the screen edge at GameState.moveSpeed pixels per second. With
	 * screenWidth 480, x 100 and 200 px/s, that is 370 px over 1.85 s.
	 */
	private void applyInput() {
		if (player.dead)
			return;
		org.cocos2d.a.c.h action;
		// During a jump, lastDirection becomes ORNULL. After landing, the held joystick direction
		// then counts as a change and movement restarts.
		if (player.isJumping())
			lastDirection = Direction.ORNULL;
		else {
			Direction direction = joystick.getDirection();
			if (setDirectionChanged(direction)) {
				switch (direction) {
				case RIGHT:
				case RIGHTONTHERAMP:
				case RIGHTDOWNTHERAMP:
					moveState = PlayerState.gameF;
					player.setFacingRight(true);
					player.setDirection(direction);

					action = org.cocos2d.a.c.h.a(
							(GameState.screenWidth - playerPosition().a - 10.0F)
									/ GameState.moveSpeed,
							org.cocos2d.k.d
									.c(GameState.screenWidth
											- playerPosition().a - 10.0F,
											0.0F));
					player.runAction(action);
					break;
				case LEFT:
				case LEFTONTHERAMP:
				case LEFTDOWNTHERAMP:
					moveState = PlayerState.gameB;
					player.setFacingRight(false);
					player.setDirection(direction);

					// Moves to x = 10 at the same speed. With x 100 and 200 px/s, that is 90 px
					// over 0.45 s.
					action = org.cocos2d.a.c.h.a(
							(playerPosition().a - 10.0F)
									/ GameState.moveSpeed,
							org.cocos2d.k.d.c(-playerPosition().a + 10.0F, 0.0F));
					player.runAction(action);
					break;
				// DOWN, UP and MIDDLE only record the state and direction; jump reads the state to
				// pick its arc.
				case DOWN:
					moveState = PlayerState.gameD;
					player.setDirection(direction);
					break;
				case UP:
					moveState = PlayerState.gameU;
					player.setDirection(direction);
					break;
				case MIDDLE:
					moveState = PlayerState.gameM;
					player.setDirection(direction);
					break;
				}
			}
		}
	}

	/**
	 * A missile is reset and returned to its pool when it is finished, leaves the screen sideways,
	 * or falls 50 px below the screen bottom (its y plus the map's y is -50 or less). A homing
	 * missile standing still is given a new target, but only while the player is on the ground.
	 */
	private void updateSoldiers() {
		Iterator enemies = activeMissiles.iterator();
		while (enemies.hasNext()) {
			Missile missile = (Missile) enemies.next();
			org.cocos2d.k.d position = missile.getPosition();
			if ((missile.isFinished()) || (position.a < 0.0F)
					|| (position.b + map.getPosition().b <= -50.0F)
					|| (position.a > GameState.screenWidth)) {
				missile.reset();
				recycleSoldier(missile);
				enemies.remove();
			} else if ((missile.isHoming()) && (!missile.isMoving()) && (!player.isJumping())) {
				Target target = findTarget(position,
						missile, missile.facingRight);

				if (target != null)
					missile.homeTo(target.getPosition(), target.getDistance());
			}
		}
	}

	/**
	 * Activates at most one tower per call: the first, in sort order, that is below the screen top
	 * in map space. Activated towers join activeEnemies, which ccsenemyTrigger fires from.
	 */
	private void dropTower() {
		Iterator it = this.towers.iterator();
		while (it.hasNext()) {
			Enemy tower = (Enemy) it.next();
			// The screen top in map space is screenHeight minus the map's y. Towers at or above
			// it, or already active, or dead, are skipped.
			if ((GameState.screenHeight - this.map.getPosition().b <= tower.getPosition().b)
					|| (tower.isActivated()) || (tower.isDead()))
				continue;
			tower.activate();
			this.activeEnemies.add(tower);
			break;
		}
	}

	/**
	 * Once the special weapon flies past the right edge of the screen, it is stopped and reset so
	 * it can fire again. Weapon spawns less than 300 above the player's map-space y fire it while
	 * it is idle. Type 5 spawns send a soldier instead.
	 */
	private void updateWeapons() {
		org.cocos2d.k.d pos = this.specialWeapon
				.convertToWorldSpace(0.0F, 0.0F);

		if ((this.specialWeapon.isFiring())
				&& (pos.a > GameState.screenWidth)) {
			this.specialWeapon.stopAllActions();
			this.specialWeapon.reset();
		}

		// Ends as the number of matching spawns minus one. The head is removed only when exactly
		// one spawn matched in this pass.
		int removeIndex = -1;

		Iterator it = this.weaponSpawns.iterator();
		while (it.hasNext()) {
			MapSprite sp = (MapSprite) it.next();

			if ((sp.position.b < playerPosition().b
					- this.map.getPosition().b + 300.0F)
					&& (!this.specialWeapon.isFiring())) {
				removeIndex++;

				if (sp.type != 5) {
					this.specialWeapon.setType(sp.type);
					this.specialWeapon.fire();
				} else {
					spawnWeaponEvent(sp);
				}
			}

		}

		if (removeIndex == 0) {
			this.weaponSpawns.remove(0);
		}
	}

	/**
	 * Stopping all map actions also cancels moveAction before ccsmoveDone can run, so scrolling is
	 * cleared here directly.
	 */
	private void stopScroll() {
		scrolling = false;
		map.stopAllActions();
	}

	/**
	 * Walks sideways one column at a time along the row below position's tile. The walk stops at a
	 * block tile, at a map edge column, or when that row is past the last one. The result points
	 * against the walk direction. Example with tileWidth 32 walking right: a block three columns
	 * over returns -96. Reaching an edge returns 20 tiles, here -640; walking left, reaching
	 * column 0 also counts as the edge.
	 */
	public float computeSlide(org.cocos2d.k.d position, boolean right) {
		int sign = 0;
		org.cocos2d.k.d tile = toTileCoord(position);

		boolean blocked = false;

		// walk sideways along the row below until a block tile or the map edge is reached
		while (!blocked) {
			if (right) {
				sign++;
			} else {
				sign--;
			}

			if ((tile.a + sign < 0.0F) || (tile.a + sign >= map.a().a))
				break;
			if (tile.b + 1.0F >= map.a().b)
				break;

			org.cocos2d.k.d cursor = org.cocos2d.k.d
					.c(tile.a + sign, tile.b + 1.0F);

			int gid = blockLayer.a(cursor);

			blocked = gid != 0;
		}
		float translationX;
		if ((tile.a + sign <= 0.0F) || (tile.a + sign >= map.a().a))
			translationX = -tileWidth * 20 * Math.abs(sign) / sign;
		else {
			translationX = sign * -tileWidth;
		}
		return translationX;
	}

	/**
	 * Truncates x / map.b().a and (map.a().b * map.b().b - y) / map.b().b, so the row count runs
	 * downward from the top. With tiles of 32 and map.a().b 100, the position (70, 3150) gives (2,
	 * 1).
	 */
	org.cocos2d.k.d toTileCoord(org.cocos2d.k.d pos) {
		return org.cocos2d.k.d.c((int) (pos.a / map.b().a),
				(int) ((map.a().b * map.b().b - pos.b) / map.b().b));
	}

	/**
	 * Pauses the player, map, special weapon, platforms and every object in the active lists one
	 * by one, then this layer and the music. Pooled objects not in an active list are left as they
	 * are. resumeGame undoes the same set.
	 */
	@Override
	public void pauseGame() {
		a(false);
		player.pauseSchedulerAndActions();
		this.map.pauseSchedulerAndActions();
		this.specialWeapon.pauseSchedulerAndActions();

		Iterator childIt = this.platforms.iterator();
		while (childIt.hasNext()) {
			Platform p = (Platform) childIt.next();
			p.pauseSchedulerAndActions();
		}

		childIt = this.activeEnemies.iterator();
		while (childIt.hasNext()) {
			Enemy e = (Enemy) childIt.next();
			e.pauseSchedulerAndActions();
		}

		childIt = this.activeBullets.iterator();
		while (childIt.hasNext()) {
			RotatingBullet b = (RotatingBullet) childIt.next();
			b.pauseSchedulerAndActions();
		}

		childIt = this.activeDarts.iterator();
		while (childIt.hasNext()) {
			Dart d = (Dart) childIt.next();
			d.pauseSchedulerAndActions();
		}

		childIt = this.activeMissiles.iterator();
		while (childIt.hasNext()) {
			Missile m = (Missile) childIt.next();
			m.pauseSchedulerAndActions();
		}

		pauseSchedulerAndActions();

		SoundManager.getInstance().pauseMusic();

		this.pauseButton.a(1);
	}

	@Override
	public void a(float dt) {
		if (this.player.dead) {
			stopScroll();
		} else {
			if (this.player.reviving) {
				this.player.updateReviving();
			}
			
			// The end counts as reached when the map's y plus map.a().b times the tile height
			// falls to 360 or below. The player must also be on the ground, and activeMissiles
			// must be empty.
			if ((this.map.getPosition().b + this.map.a().b
					* this.map.b().b - 360.0F <= 0.0F)
					&& (!this.player.isJumping())) {
				if (this.activeMissiles.isEmpty()) {
					this.reachedEnd = true;
				}
			}
			if (this.reachedEnd) {
				if ((!this.winTriggered) && (!this.player.isJumping())) {
					a(false);
					this.winTriggered = true;
					stopScroll();

					// The win walk covers a full screen width at moveSpeed; for example, 480 px at
					// 200 px/s takes 2.4 s, and then ccswinGame runs.
					float distance = GameState.screenWidth;
					float duration = distance / GameState.moveSpeed;

					this.player.setFacingRight(true);
					this.player.setDirection(Direction.RIGHT);

					this.player
							.runAction(org.cocos2d.a.c.k
									.a(org.cocos2d.a.c.h
											.a(duration,
													org.cocos2d.k.d
															.c(distance, 0.0F)),
											org.cocos2d.a.b.a
													.a(this,
															"ccswinGame")));
				}
			} else {
				// The order is fixed. updateSoldiers recycles finished and off-screen missiles
				// before checkHits and checkCollisions read activeMissiles. checkHits rebuilds
				// playerBox before anything reads it.
				applyInput();
				updateFalling();
				updateRidingPlatform();
				updateSoldiers();
				dropTower();
				updateWeapons();
				checkHits();
				checkCollisions();
			}
		}
	}

	/**
	 * Returns a bullet to the pool matching the type given in initPools. Types outside that set
	 * are not pooled.
	 */
	@Override
	public void addPooledSprite(Bullet b) {
		switch (b.getType()) {
		case 1:
			this.towerPool.add((RotatingBullet) b);
			break;
		case 2:
			this.laserPool.add((RotatingBullet) b);
			break;
		case 3:
			this.smanPool.add((RotatingBullet) b);
			break;
		case 4:
			this.gun1Pool.add((Dart) b);
			break;
		case 5:
			this.gun2Pool.add((Dart) b);
			break;
		case 6:
			this.gun3Pool.add((Dart) b);
			break;
		case 7:
			this.gun4Pool.add((Dart) b);
			break;
		case 8:
			this.gun5Pool.add((Dart) b);
			break;
		case 11:
			this.bezierPool.add((BezierBullet) b);
			break;

		case 12:
			this.darts5Pool.add((RotatingBullet) b);
			break;
		}
	}

	/**
	 * x and y are parsed as ints, while the p2x and p2y offsets are parsed as floats. The path
	 * runs from (x, y) to (x + p2x, y + p2y) in map space.
	 */
	void createPlatform(HashMap m) {
		int x = Integer.valueOf((String) m.get("x")).intValue();
		int y = Integer.valueOf((String) m.get("y")).intValue();

		Platform p = Platform.create(1, org.cocos2d.k.d.c(x, y));
		this.map.addChild(p, 5);
		p.setPath(org.cocos2d.k.d.c(x, y), org.cocos2d.k.d
				.c(x + Float.valueOf((String) m.get("p2x")).floatValue(),
						y + Float.valueOf((String) m.get("p2y")).floatValue()));
		this.platforms.add(p);
	}

	/**
	 * The player's position on this layer. While riding it is the platform's child, so its own
	 * position is in the platform's space.
	 */
	private org.cocos2d.k.d playerPosition() {
		org.cocos2d.k.d pos = this.player.getPosition();
		return (this.ridingPlatform == null) ? pos : this.ridingPlatform.convertToWorldSpace(
				pos.a, pos.b);
	}

	/**
	 * Only the map's y is subtracted, so pos's x is compared as it stands.
	 */
	boolean platformContains(Platform p, org.cocos2d.k.d pos) {
		return org.cocos2d.k.e.a(p.getBounds(), org.cocos2d.k.d.c(
				pos.a, pos.b - this.map.getPosition().b));
	}

	@Override
	public void activateSprite(Bullet b) {
		// Plays one sound per bullet type; types without a case play nothing.
		switch (b.getType()) {
		case 1:
			SoundManager.getInstance().playSound(27);
			break;
		case 2:
			SoundManager.getInstance().playSound(28);
			break;
		case 3:
			SoundManager.getInstance().playSound(24);
			break;
		case 4:
			SoundManager.getInstance().playSound(16);
			break;
		case 5:
			SoundManager.getInstance().playSound(17);
			break;
		case 6:
			SoundManager.getInstance().playSound(18);
			break;
		case 7:
			SoundManager.getInstance().playSound(19);
			break;
		case 8:
			SoundManager.getInstance().playSound(20);
			break;
		case 11:
			SoundManager.getInstance().playSound(24);
			break;
		case 9:
			SoundManager.getInstance().playSound(5);
			break;
		case 12:
			SoundManager.getInstance().playSound(20);
			break;
		default:
			break;
		}
		// Category 4 bullets are tested against enemies in checkCollisions. All others go to
		// activeBullets and are tested against the player.
		if (b.getKind() == 4)
			synchronized (this.activeDarts) {
				this.activeDarts.add((Dart) b);
			}
		else
			synchronized (this.activeBullets) {
				this.activeBullets.add((RotatingBullet) b);
			}
	}

	/**
	 * Returns the player's map-space position raised by the gun height; ccsenemyTrigger passes it
	 * to each tower as its aim point.
	 */
	@Override
	public org.cocos2d.k.d getFirePoint() {
		org.cocos2d.k.d playerPos = playerPosition();

		return org.cocos2d.k.d.c(playerPos.a, playerPos.b
				- this.map.getPosition().b + this.player.getGunHeight());
	}

	/**
	 * Stops producing once the end is reached, so ccsenemyProduce can no longer refill
	 * activeMissiles after a(float) saw it empty.
	 */
	public void ccsenemyProduce(float dt) {
		if ((this.player.dead) || (this.reachedEnd))
			return;
		produceEnemies();
	}

	/**
	 * Holds the activeEnemies lock while iterating. Towers whose y plus the map's y is 0 or less,
	 * or that are dead, are removed. The rest fire from their position raised by getYOffset, when
	 * canShoot allows.
	 */
	public void ccsenemyTrigger(float dt) {
		if (this.player.dead)
			return;
		synchronized (this.activeEnemies) {
			Iterator enemies = this.activeEnemies.iterator();
			while (enemies.hasNext()) {
				Enemy enemy = (Enemy) enemies.next();

				org.cocos2d.k.d position = enemy.getPosition();

				if ((position.b + this.map.getPosition().b <= 0.0F)
						|| (enemy.isDead())) {
					enemies.remove();
				} else if (enemy.canShoot()) {
					org.cocos2d.k.d firePoint = getFirePoint();

					enemy.fire(position.a, position.b + enemy.getYOffset(),
							firePoint);
				}
			}
		}
	}

	/**
	 * lives drops first and is copied to GameState. Going from 0 to -1 ends the game with scene
	 * 19. Any lower count respawns the player invincible: above the landing point at the screen
	 * top, then moved down to it.
	 */
	@Override
	public void ccsloseGame() {
		this.lives -= 1;
		GameState.lives = this.lives;
		if (this.lives < 0) {
			GameState.lastGameWon = false;
			SoundManager.getInstance().playSound(12);
			SceneSwitcher.getInstance().switchScene(19);
		} else {
			SoundManager.getInstance().playSound(22);
			this.player.setInvincible(true);

			org.cocos2d.k.d positionAfterDeath = findLandingPoint();

			this.player.respawn();
			// A player still riding a platform is moved back to this layer first, so the positions
			// set below are in layer space.
			if (this.ridingPlatform != null) {
				this.ridingPlatform.removeChild(this.player, false);
				addChild(this.player);
				this.ridingPlatform = null;
			}

			this.player.setPosition(org.cocos2d.k.d.c(
					positionAfterDeath.a, GameState.screenHeight));

			this.player.moveTo(positionAfterDeath, 0.5F, 1.0F);

			this.lifeLabel.setString("×" + this.lives);
		}
	}

	public void ccsmoveDone() {
		this.scrolling = false;
	}

	@Override
	public void ccsonStartGame() {
		a(true);
	}

	@Override
	public void ccswinGame() {
		this.pauseButton.a(false);
		pauseGame();
		GameState.lastGameWon = true;
		// With 12 hits and 2 lives left, the final score is 1200 + 2000 = 3200.
		GameState.finalScore = (GameState.hitCount * 100 + lives * 1000);
		SoundManager.getInstance().playSound(14);
		SceneSwitcher.getInstance().switchScene(8);
	}

	@Override
	public org.cocos2d.k.d getWorldOffset() {
		return this.map.getPosition();
	}

	/**
	 * A dart that is still flying is skipped. MIDDLE and DOWN are turned into the facing side, so
	 * shots then go sideways, while UP and the sideways directions pass through. The start point
	 * is the player's map-space position at gun height.
	 */
	@Override
	public void fireWeapon() {
		Dart dart = pollWeaponBullet();

		if ((dart != null) && (!dart.isFlying())) {
			Direction subDirection = this.player.getCurrentDirection();
			if ((subDirection == Direction.MIDDLE)
					|| (subDirection == Direction.DOWN)) {
				if (this.player.isFacingRight()) {
					subDirection = Direction.RIGHT;
				} else {
					subDirection = Direction.LEFT;
				}
			}
			dart.setPos(org.cocos2d.k.d.c(playerPosition().a, playerPosition().b
					+ this.player.getGunHeight() - this.map.getPosition().b));

			dart.launch(subDirection, this.player.getLaunchPower());
		}
	}

	/**
	 * Does nothing while already jumping. A player on a platform is moved back to this layer at
	 * the same world position before the arc is planned.
	 */
	@Override
	public void jump() {
		float offset_x = 0.0F;
		// moveState stays null until the first joystick input, so nothing happens before then.
		if ((this.moveState == null) || (this.player.isJumping()))
			return;
		if (this.ridingPlatform != null) {
			stopScroll();
			org.cocos2d.k.d pos = playerPosition();
			this.ridingPlatform.removeChild(this.player, false);
			addChild(this.player);
			this.player.setPosition(pos);
			this.ridingPlatform = null;
		}
		org.cocos2d.k.d playerPosition = this.player
				.getPosition();
		float origin_y = playerPosition.b;
		float origin_x = playerPosition.a;

		float currentY = this.player.getPosition().b;
		if ((currentY > GameState.screenHeight / 2.0F)
				|| (GameState.screenHeight / 2.0F - currentY <= this.tileHeight * 3)) {
			this.cameraRaised = true;
		} else {
			this.cameraRaised = false;
		}
		// a is minus twice the start height. It is passed, with t and vx, to jumpTo.
		float a = -origin_y * 2.0F;
		// The rise is two tiles, capped so the player stops at mid-screen. With screenHeight 320,
		// tileHeight 32 and y 100, distance is 100 + 64 - 160 = 4, so height becomes 60. duration
		// becomes 0.75 + 4 / 80 * 0.5 = 0.775, and the map scrolls 4 px over 0.5 s.
		float height = this.tileHeight * 2.0F;
		float distance = origin_y + height - GameState.screenHeight / 2.0F;

		if (distance > 0.0F) {
			height = GameState.screenHeight / 2.0F - origin_y;
			if (height < 0.0F) {
				height = 0.0F;
			}

		}

		// jump arc parameters solved from the start height and the wanted rise
		float delta = (8.0F * a - 16.0F * height)
				* (8.0F * a - 16.0F * height)
				- 64.0F * a * a;

		float t = (float) ((Math.sqrt(delta) - 8.0F * a + height * 16.0F) / 32.0);

		float vx = (4.0F * t + a) / (8.0F * t);

		float duration = 8.0F * t / (a + 4.0F * t) * 0.5F * 0.7F;
		float scrollTime;
		if (distance > 0.0F) {
			duration = 0.75F + distance / (this.tileHeight * 2.5F)
					* 0.5F;
			scrollTime = 0.5F;
		} else {
			scrollTime = duration;
		}
		switch (moveState) {
		case gameF:
			// Lands up to four tiles ahead, clamped on screen: with tileWidth 32, x 400 and width
			// 480, 528 becomes 479.
			scrollBy(distance, scrollTime);
			offset_x = playerPosition.a + this.tileWidth
					* 4.0F;
			if (offset_x >= GameState.screenWidth) {
				offset_x = GameState.screenWidth - 1.0F;
			}
			this.player.jumpTo(org.cocos2d.k.d.c(offset_x,
					-this.player.getFootOffset()), duration, t, vx);

			break;
		case gameB:
			scrollBy(distance, scrollTime);
			offset_x = playerPosition.a - this.tileWidth
					* 4.0F;
			if (offset_x <= 0.0F) {
				offset_x = 0.0F;
			}
			this.player.jumpTo(org.cocos2d.k.d.c(offset_x,
					-this.player.getFootOffset()), duration, t, vx);

			break;
		case gameM:
		case gameU:
			scrollBy(distance, scrollTime);
			this.player.jumpTo(org.cocos2d.k.d.c(origin_x,
					-this.player.getFootOffset()), duration, t, vx);

			break;
		// Drops through the floor without scrolling. The look-ahead starts two tiles below and
		// moves down while the point stays in bounds and is not blocked. Then, if the last point
		// is in bounds, the player moves to one tile above it over 0.5 s.
		case gameD:
			org.cocos2d.k.d lookAhead = org.cocos2d.k.d
					.c(origin_x, origin_y - this.tileHeight
							* 2);

			while ((canMoveTo(lookAhead)) && (!isBlocked(lookAhead))) {
				lookAhead = org.cocos2d.k.d.c(lookAhead.a,
						lookAhead.b - this.tileHeight);
			}
			if (canMoveTo(lookAhead)) {
				this.player.moveTo(
						org.cocos2d.k.d.c(lookAhead.a, lookAhead.b
								+ this.tileHeight
								- this.player.getFootOffset()), 0.5F,
						this.tileHeight);
			}
			break;
		}
	}

	@Override
	public void resumeGame() {
		a(true);
		resumeSchedulerAndActions();
		this.player.resumeSchedulerAndActions();
		this.map.resumeSchedulerAndActions();
		this.specialWeapon.resumeSchedulerAndActions();

		Iterator childIt = this.platforms.iterator();
		while (childIt.hasNext()) {
			Platform p = (Platform) childIt.next();
			p.resumeSchedulerAndActions();
		}

		childIt = this.activeEnemies.iterator();
		while (childIt.hasNext()) {
			Enemy e = (Enemy) childIt.next();
			e.resumeSchedulerAndActions();
		}

		childIt = this.activeBullets.iterator();
		while (childIt.hasNext()) {
			RotatingBullet b = (RotatingBullet) childIt.next();
			b.resumeSchedulerAndActions();
		}

		childIt = this.activeDarts.iterator();
		while (childIt.hasNext()) {
			Dart d = (Dart) childIt.next();
			d.resumeSchedulerAndActions();
		}

		childIt = this.activeMissiles.iterator();
		while (childIt.hasNext()) {
			Missile m = (Missile) childIt.next();
			m.resumeSchedulerAndActions();
		}

		SoundManager.getInstance().resumeMusic();

		this.pauseButton.a(0);
	}

	/**
	 * Skipped while the player is dead or still rising in a jump. While riding high on the screen
	 * (at least 35% of screenHeight), the map scrolls the player's y to the platform's end point
	 * at 100 px per second: a 200 px gap takes 2 s.
	 */
	void updateRidingPlatform() {
		if ((this.player.dead)
				|| ((this.player.isJumping()) && (!this.player.descending)))
			return;
		if ((this.ridingPlatform != null)
				&& (playerPosition().b >= GameState.screenHeight * 0.35D)
				&& (!this.scrolling) && (!this.player.isJumping())) {
			float deltaY = this.ridingPlatform.endPoint.b
					+ this.map.getPosition().b
					- playerPosition().b;
			scrollBy(deltaY, deltaY / 100.0F);
		}

		int removeIndex = -1;
		Iterator it = this.platforms.iterator();

		while (it.hasNext()) {
			Platform p = (Platform) it.next();

			// A platform more than one screen below the visible bottom ends the scan, and the
			// first platform in the list is removed.
			if (p.getPosition().b < -this.map.getPosition().b
					- GameState.screenHeight) {
				removeIndex = 0;
				break;
			}
			if (p.getPosition().b <= -this.map.getPosition().b
					+ GameState.screenHeight) {
				// Looks one tile below the player. Finding a platform there attaches the player:
				// its current action is finished through ccsactionDone, scrolling stops, and the
				// player is reparented with its position converted into the platform's space.
				if (platformContains(
						p,
						org.cocos2d.k.d.c(playerPosition().a,
								playerPosition().b
										- this.tileHeight))) {
					if (this.ridingPlatform == null) {
						this.player.stopAllActions();
						this.player.ccsactionDone();
						stopScroll();
						org.cocos2d.k.d loc = p.convertToNodeSpace(
								this.player.getPosition().a,
								this.player.getPosition().b);
						this.ridingPlatform = p;
						removeChild(this.player, false);
						this.ridingPlatform.addChild(this.player);
						this.player.setPosition(loc);
					}
					break;
				} else if ((this.ridingPlatform != null)
						&& (this.ridingPlatform.equals(p))) {
					org.cocos2d.k.d pos = playerPosition();

					this.ridingPlatform.removeChild(this.player, false);
					addChild(this.player);

					this.player.setPosition(pos);

					this.player.ccsfallToGround(-100.0F);
					this.map.stopAllActions();
					this.ridingPlatform = null;
				}
			}
		}

		if (removeIndex != -1)
			this.platforms.remove(removeIndex);
	}

	void updateFalling() {
		if (this.player.dead)
			return;
		// At or below half a tile above the layer's bottom, the player is killed instead of being
		// tested for ground.
		if (playerPosition().b <= this.tileHeight / 2) {
			this.player.kill();
		} else {
			org.cocos2d.k.d belowPoint = org.cocos2d.k.d
					.c(this.player.getPosition().a, this.player
							.getPosition().b - this.tileHeight);
			if ((this.player.isJumping()) && (this.player.descending)) {
				if (isBlocked(belowPoint)) {
					this.player.stopAllActions();
					this.player.ccsactionDone();
					this.map.stopAllActions();
					// Snaps onto the tile row by converting to map space, truncating down to a
					// tile multiple, converting back and adding groundOffset. With map y -400, y
					// 150 and tile 32: 550 becomes 544, giving 144 + 8 = 152.
					this.player.setPosition(
							this.player.getPosition().a,
							(int) (this.player.getPosition().b - this.map.getPosition().b)
									/ this.tileHeight
									* this.tileHeight
									+ this.map.getPosition().b
									+ this.groundOffset);
				}
			} else if (((!this.player.isJumping()) || (this.player.descending))
					&& ((this.player.isJumping()) || (!this.player.descending))) {
				// Of the two states this branch allows, only standing still on the ground (neither
				// jumping nor descending) with nothing solid below starts a fall.
				if ((!this.player.isJumping())
						&& (!this.player.descending)
						&& (!isBlocked(belowPoint)))
					this.player.ccsfallToGround(-100.0F);
			}
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		SoundManager.getInstance().playSound(13);
		SoundManager.getInstance().playSoundLoop(0, true);

		runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.d.d(0.8F),
				org.cocos2d.a.b.a.a(this, "ccsonStartGame")));
		// Registers this layer for a(float); onExit removes the registration with
		// unschedule(this).
		schedule(this);
		a(true);
	}

	@Override
	public void onExit() {
		super.onExit();

		SoundManager.getInstance().pauseMusic();
		SoundManager.getInstance().playSoundLoop(2, true);

		a(false);
		unschedule(this);
		// Map children include every pooled object, so the pools' contents leave the scene with
		// the map.
		this.map.removeAllChildren(true);
		this.map.removeSelf();
		unschedule("ccsenemyTrigger");
		unschedule("ccsenemyProduce");
		GameState.pausableScene = null;
	}
}
