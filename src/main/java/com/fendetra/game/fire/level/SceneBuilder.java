/*
 * Builds a level's scenery from LevelData. buildLevel walks the sections in order, tiles ground
 * pieces by each section's type code, places decorations and spawn-event sprites, and records
 * where each walkable row begins and ends. The tile builders share one pattern: a first piece at
 * offsetX, repeated middle tiles, and an end piece whose position is offsetX + lengthX minus its
 * width. Start and end positions and Enemy-typed sprites accumulate in instance lists that are
 * never cleared, so a second buildLevel call on the same instance appends to the earlier results,
 * and the getters return those lists directly.
 */
package com.fendetra.game.fire.level;

import com.fendetra.game.fire.config.GameState;
import com.fendetra.game.fire.effect.BurstEffect;
import com.fendetra.game.fire.effect.ExplosionSprite;
import com.fendetra.game.fire.effect.FireBurst;
import com.fendetra.game.fire.effect.FlameSprite;
import com.fendetra.game.fire.effect.Enemy;
import com.fendetra.game.fire.effect.SmokePuff;
import com.fendetra.game.fire.effect.SparkBurst;
import com.fendetra.game.fire.effect.Splash;
import com.fendetra.game.fire.effect.StaticSprite;

import org.cocos2d.f.g;
import org.cocos2d.k.d;

import java.util.ArrayList;
import java.util.Random;

public class SceneBuilder {
	
	private Random random = new Random();
	/**
	 * Each row kind has paired lists: entry i of a starts list and entry i of the matching ends
	 * list come from the same section, at its x and x + width on that row's height.
	 */
	private ArrayList lowStarts = new ArrayList();
	private ArrayList lowEnds = new ArrayList();
	private ArrayList flatStarts = new ArrayList();
	private ArrayList flatEnds = new ArrayList();
	
	private ArrayList midStarts = new ArrayList();
	private ArrayList midEnds = new ArrayList();
	private ArrayList rampStarts = new ArrayList();
	private ArrayList rampEnds = new ArrayList();

	/**
	 * Holds only the Enemy-typed sprites made by addSprites, in spawn order across all sections.
	 */
	private ArrayList sprites = new ArrayList();

	/**
	 * Lays a wall strip under a top-row section and skips lengths under 200. Theme 1 uses the
	 * groundwall pieces at depth 0 raised by 32; any other theme uses the groundnet pieces at
	 * depth 1 with no raise.
	 */
	private void buildWallRow(g layer, float offsetX, float lengthX, float offsetY, int theme) {
		if (lengthX < 200.0f) {
			return;
		}
		Splash node = null;
		float tileLength = 186.0f;
		float diff = 0;
		String first = "groundnet_1.png";
		String second = "groundnet_2.png";
		String third = "groundnet_3.png";
		int depth = 1;

		if (theme == 1) {
			depth = 0;
			diff = 32.0f;
			first = "groundwall_1.png";
			third = "groundwall_3.png";
			second = "groundwall_2.png";
		}

		node = Splash.create(first);
		node.setPosition(offsetX, offsetY + diff);
		layer.addChild(node, depth);

		float firstLength = node.getBaseWidth();
		float left = offsetX + firstLength;

		Splash end = Splash.create(third);
		// If the first and end pieces together are wider than lengthX, the loop never runs and the
		// end piece is placed left of offsetX plus the first piece's width.
		float right = left + lengthX - firstLength - end.getBaseWidth();

		while (left < right) {

			node = Splash.create(second);
			
			// the last middle tile is pulled back so it ends flush with the end piece
			if ((right - left) < tileLength) {
				
				// Example: offsetX 0, lengthX 600 and 50-wide end pieces give left 50 and right
				// 550. Full tiles go at 50 and 236; at left 422 only 128 remains, so the tile is
				// set at 550 - 186 + 1 = 365, and left moves past right, ending the loop.
				node.setPosition(right - tileLength + 1, offsetY + diff);
				layer.addChild(node, depth);
			} else {
				node.setPosition(left, offsetY + diff);
				layer.addChild(node, depth);
			}
			left += tileLength;
		}
		end.setPosition(right, offsetY + diff);
		layer.addChild(end, depth);

	}

	/**
	 * A GameState.currentStage of 0 picks the classic ground set, which ignores theme.
	 */
	private void buildGround(g layer, int depth, float offsetX, float lengthX, float offsetY, int theme) {
		if(GameState.currentStage == 0) {
			buildClassicGround(layer, depth, offsetX, lengthX, offsetY, theme);
		} else {
			buildMainGround(layer, depth, offsetX, lengthX, offsetY, theme);
		}
	}
	
	/**
	 * Places each spawn event at the section's offsetX plus the event's offset, on the section's
	 * row height offsetY. Types 6-9 and 25-27 become Enemy-typed sprites at z-order 2 and are kept
	 * in sprites. Types 10 and 16 are burst effects at z 1, and types 12 and 13 are plane images
	 * at z 0. Any other type adds nothing.
	 */
	private void addSprites(g spriteLayer, ArrayList spawnEvents, float offsetX, float offsetY) {
		final int count = spawnEvents.size();
		for (int i=0; i<count; i++) {
			// only enemies are tracked; effects and planes are just added to the layer
			Enemy sprite = null;
			
			SpawnEvent event = (SpawnEvent)spawnEvents.get(i);

			switch(event.type) {
			case 6:
				sprite = new ExplosionSprite();
				sprite.setPos(event.offset + offsetX, offsetY + 0);
				spriteLayer.addChild(sprite, 2);
				break;
			case 7:
				sprite = new FireBurst();
				sprite.setPos(event.offset + offsetX, offsetY + 0);
				spriteLayer.addChild(sprite, 2);
				break;
			case 8:
				sprite = new SparkBurst();
				sprite.setPos(event.offset + offsetX, offsetY + 0);
				spriteLayer.addChild(sprite, 2);
				break;
			case 9:
				sprite = new SmokePuff();
				sprite.setPos(event.offset + offsetX, offsetY + 0);
				spriteLayer.addChild(sprite, 2);
				break;
			case 26:
				sprite = new FlameSprite("tflameup_0.png", "tflameup_");
				sprite.setVariant(10);
				// Flames use setPosition with fixed downward shifts (15 for up, 52 for sideways)
				// instead of setPos.
				sprite.setPosition(event.offset + offsetX, offsetY - 15);
				spriteLayer.addChild(sprite, 2);
				break;
			case 25:
				sprite = new FlameSprite("tflameleft_0.png", "tflameleft_");
				sprite.setVariant(11);
				sprite.setPosition(event.offset + offsetX, offsetY - 52);
				spriteLayer.addChild(sprite, 2);
				break;
			case 27:
				sprite = new FlameSprite("tflameright_0.png", "tflameright_");
				sprite.setVariant(12);
				sprite.setPosition(event.offset + offsetX, offsetY - 52);
				spriteLayer.addChild(sprite, 2);
				break;
			case 10: {
				// Burst effects and planes use their own downward shifts: 30 for type 10, 2 for
				// type 16 and 50 for both planes.
				BurstEffect effect = new BurstEffect("huo01.png", "huo0", 9);
				effect.setPosition(event.offset + offsetX, offsetY - 30);
				spriteLayer.addChild(effect, 1);
				break;
			}
			case 16: {
				BurstEffect effect = new BurstEffect("yanwu01.png", "yanwu0", 8);
				effect.setPosition(event.offset + offsetX, offsetY - 2);
				spriteLayer.addChild(effect, 1);
				break;
			}
			case 12: {
				StaticSprite plane = new StaticSprite("feiji01.png");
				plane.setPosition(event.offset + offsetX, offsetY - 50);
				spriteLayer.addChild(plane, 0);
				break;
			}
			case 13: {
				StaticSprite plane = new StaticSprite("feiji02.png");
				plane.setPosition(event.offset + offsetX, offsetY - 50);
				spriteLayer.addChild(plane, 0);
				break;
			}
			}
			if (sprite != null) {
				sprites.add(sprite);
			}
		}
	}

	/**
	 * Lays the band under a top-row section and skips lengths under 200. Theme 1 switches all four
	 * pieces to the gdown set, theme 3 swaps only the first piece, and other themes keep gmdown.
	 * Every piece goes at depth 0.
	 */
	private void buildDownGround(g layer, float offsetX, float lengthX, float offsetY, int theme) {
		if (lengthX < 200.0f) {
			return;
		}

		Splash node = null;
		float tileLength = 100.0f;
		String first = "gmdown_1.png";
		String second = "gmdown_2.png";
		String third = "gmdown_3.png";
		String forth = "gmdown_4.png";

		if (theme == 1) {
			first = "gdown_1.png";
			forth = "gdown_4.png";
			second = "gdown_2.png";
			third = "gdown_3.png";
		} else if (theme == 3) {
			first = "gdown_1.png";
		}

		node = Splash.create(first);
		node.setPosition(offsetX, offsetY);
		layer.addChild(node, 0);

		float firstLength = node.getBaseWidth();
		float left = offsetX + firstLength;

		Splash end = Splash.create(forth);
		float right = left + lengthX - firstLength - end.getBaseWidth();
		boolean pp = true;

		// Middle tiles are 100 wide and alternate between the second and third pieces, starting
		// with the second. The last tile is pulled back to right - 100 + 1 when less than 100
		// remains.
		while (left < right) {
			if (pp) {
				node = Splash.create(second);
				pp = false;
			} else {
				node = Splash.create(third);
				pp = true;
			}
			if ((right - left) < tileLength) {
				node.setPosition(right - tileLength + 1, offsetY);
				layer.addChild(node, 0);
			} else {
				node.setPosition(left, offsetY);
				layer.addChild(node, 0);
			}
			left += tileLength;
		}

		end.setPosition(right, offsetY);
		layer.addChild(end, 0);
	}

	/**
	 * Uses the same tiling as buildDownGround, with 60-wide alternating tiles at the given depth
	 * but no minimum length. Theme 1 selects the ground set, theme 3 swaps only the first piece
	 * for groundtrans, and other themes keep groundm.
	 */
	private void buildMainGround(g layer, int depth, float offsetX, float lengthX, float offsetY, int theme) {
		Splash node = null;
		String first = "groundm_1.png";
		String second = "groundm_2.png";
		String third = "groundm_3.png";
		String forth = "groundm_4.png";
		int tileLength = 60;

		if (theme == 1) {
			first = "ground_1.png";
			forth = "ground_4.png";
			second = "ground_2.png";
			third = "ground_3.png";
		} else if (theme == 3) {
			first = "groundtrans.png";
		}

		node = Splash.create(first);
		node.setPosition(offsetX, offsetY);
		layer.addChild(node, depth);

		float firstLength = node.getBaseWidth();
		float left = offsetX + firstLength;

		Splash end = Splash.create(forth);
		float right = left + lengthX - firstLength - end.getBaseWidth();
		boolean pp = true;

		while (left < right) {
			if (pp) {
				node = Splash.create(second);
				pp = false;
			} else {
				node = Splash.create(third);
				pp = true;
			}
			if ((right - left) < tileLength) {
				node.setPosition(right - tileLength + 1, offsetY);
				layer.addChild(node, depth);
			} else {
				node.setPosition(left, offsetY);
				layer.addChild(node, depth);
			}
			left += tileLength;
		}

		end.setPosition(right, offsetY);
		layer.addChild(end, depth);

	}
	
	/**
	 * Tiles the stage-0 ground with one fixed piece set and 80-wide alternating middle tiles, with
	 * no minimum length.
	 */
	private void buildClassicGround(g layer, int depth, float offsetX, float lengthX, float offsetY, int theme) {
		Splash node = null;
		String first =  "ground_1.png";
		String second = "ground_2.png";
		String third =  "ground_3.png";
		String forth =  "ground_4.png";
		int tileLength = 80;
		
		node = Splash.create(first);
		node.setPosition(offsetX,offsetY);
		layer.addChild(node, depth);
		
		float firstLength = node.getBaseWidth();
		float left = offsetX + firstLength;
				
		Splash end = Splash.create(forth);
		float right = left + lengthX - firstLength - end.getBaseWidth();
		boolean pp = true;
		
		while (left < right) {
			if(pp) {
				node = Splash.create(second);
				pp = false;
			} else {
				node = Splash.create(third);
				pp = true;
			}

			// a shortened last tile that would be "ground_2" is swapped for "ground_5"
			if((right - left) < tileLength) {
				// pp has already been flipped, so true means the tile just made is ground_3 and
				// false means ground_2.
				if(pp) {
					node.setPosition(right - tileLength + 1, offsetY);
					layer.addChild(node, depth);
				} else {
					node = Splash.create("ground_5.png");
					node.setPosition(right - tileLength + 1, offsetY);
					layer.addChild(node, depth);
				}					
			} else {
				node.setPosition(left, offsetY);
				layer.addChild(node, depth);
			}
			left += tileLength;
		}
			
		end.setPosition(right, offsetY);
		layer.addChild(end, depth);
	}

	public ArrayList getFlatStarts() {
		return flatStarts;
	}

	/**
	 * Top-row types 0, 17 and 20 get ground at depth 5, plus the down band and wall row 2 lower,
	 * and add ramp entries. Middle types 1 and 18 use depth 4 and the mid lists, low types 2 and
	 * 19 use depth 3 and the low lists, and bottom types 21 and 22 use depth 2 and the flat lists.
	 * Types 0, 1, 2 and 21 use theme 1; types 17, 18, 19 and 22 use theme 2.
	 */
	public void buildLevel(g layer, g spriteLayer, LevelData level) {
		assert (level != null);
		
		ArrayList sections = level.getSections();
		
		float offsetX = 0;
		float offsetY = 0;
		float width = 0;
		StaticSprite node = null;

		final int count = sections.size();
		for (int i=0; i<count; i++) {
			Section section = ((Section)sections.get(i));
			// the section type selects the row height, the tile theme and any decoration
			switch(section.type) {
			case 0:
				offsetY = GameState.topRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 5, offsetX, width, offsetY, 1);
				buildDownGround(layer, offsetX, width, offsetY - 2, 1);
				buildWallRow(layer, offsetX, width, offsetY - 2, 1);

				rampStarts.add(d.c(offsetX, offsetY));
				rampEnds.add(d.c(offsetX + width, offsetY));

				break;
			case 1:
				offsetY = GameState.middleRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 4, offsetX, width, offsetY, 1);

				midStarts.add(d.c(offsetX, offsetY));
				midEnds.add(d.c(offsetX + width, offsetY));

				break;
			case 2:
				offsetY = GameState.lowRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 3, offsetX, width, offsetY, 1);

				lowStarts.add(d.c(offsetX, offsetY));
				lowEnds.add(d.c(offsetX + width, offsetY));
				break;
			// Decoration types 11, 14, 15, 23 and 24 place one image on the top row and build no
			// ground. The fangwu images sit 20 higher, and width keeps the previous section's
			// value.
			case 11:
				offsetY = GameState.topRowY;
				offsetX = section.x;

				node = new StaticSprite("yuance1.png");
				node.setPosition(offsetX, offsetY);
				layer.addChild(node, 0);

				break;
			case 14:
				offsetY = GameState.topRowY;
				offsetX = section.x;

				node = new StaticSprite("fangwu01.png");
				node.setPosition(offsetX, offsetY + 20);
				layer.addChild(node, 0);

				break;
			case 15:
				offsetY = GameState.topRowY;
				offsetX = section.x;

				node = new StaticSprite("fangwu02.png");
				node.setPosition(offsetX, offsetY + 20);
				layer.addChild(node, 0);

				break;
			case 17:
				offsetY = GameState.topRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 5, offsetX, width, offsetY, 2);
				buildDownGround(layer, offsetX, width, offsetY - 2, 2);
				buildWallRow(layer, offsetX, width, offsetY - 2, 2);

				rampStarts.add(d.c(offsetX, offsetY));
				rampEnds.add(d.c(offsetX + width, offsetY));
				break;
			case 18:

				offsetY = GameState.middleRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 4, offsetX, width, offsetY, 2);

				midStarts.add(d.c(offsetX, offsetY));
				midEnds.add(d.c(offsetX + width, offsetY));

				break;
			case 19:
				offsetY = GameState.lowRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 3, offsetX, width, offsetY, 2);

				lowStarts.add(d.c(offsetX, offsetY));
				lowEnds.add(d.c(offsetX + width, offsetY));
				break;
			case 23:
				offsetY = GameState.topRowY;
				offsetX = section.x;

				node = new StaticSprite("fangwu03.png");
				node.setPosition(offsetX, offsetY + 20);
				layer.addChild(node, 0);

				break;
			case 24:
				offsetY = GameState.topRowY;
				offsetX = section.x;

				node = new StaticSprite("fangwu04.png");
				node.setPosition(offsetX, offsetY + 20);
				layer.addChild(node, 0);

				break;
				
			case 20:
				offsetY = GameState.topRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 5, offsetX, width, offsetY, 3);
				buildDownGround(layer, offsetX, width, offsetY - 2, 3);
				// Type 20 uses theme 3 for ground and down band but a theme 2 wall row starting
				// 100 in and 100 shorter, so the wall appears only when width is at least 300.
				buildWallRow(layer, offsetX + 100, width - 100, offsetY - 2, 2);

				rampStarts.add(d.c(offsetX, offsetY));
				rampEnds.add(d.c(offsetX + width, offsetY));
				break;
			case 21:
				offsetY = GameState.bottomRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 2, offsetX, width, offsetY, 1);

				flatStarts.add(d.c(offsetX, offsetY));
				flatEnds.add(d.c(offsetX + width, offsetY));
				break;
			case 22:
				offsetY = GameState.bottomRowY;
				offsetX = section.x;
				width = section.width;
				buildGround(layer, 2, offsetX, width, offsetY, 2);

				flatStarts.add(d.c(offsetX, offsetY));
				flatEnds.add(d.c(offsetX + width, offsetY));
				break;
			}
			
			// offsetX and offsetY carry over between iterations, so a section whose type matches
			// no case places its spawn events at the previous section's position, or at 0, 0 if it
			// comes first.
			addSprites(spriteLayer, section.getSpawnEvents(), offsetX, offsetY);
		}
	}

	public ArrayList getLowStarts() {
		return lowStarts;
	}

	public ArrayList getLowEnds() {
		return lowEnds;
	}

	public ArrayList getMidStarts() {
		return midStarts;
	}

	public ArrayList getMidEnds() {
		return midEnds;
	}

	public ArrayList getRampStarts() {
		return rampStarts;
	}

	public ArrayList getRampEnds() {
		return rampEnds;
	}

	public ArrayList getFlatEnds() {
		return flatEnds;
	}

	public ArrayList getSprites() {
		return sprites;
	}
}
