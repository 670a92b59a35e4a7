package com.fendetra.game.fire.config;

/**
 * A simple resource manager just provide several convenient methods.
 * 
 */
public final class ResourcePaths {
	/**
	 * Create level resource path for a level.
	 * 
	 * level{x}.txt is the config file for level x, such as level1.txt, level2.txt, etc.
	 * Index 0 maps to level1.txt.
	 */
	public static String levelPath(int level) {
		// Negative indices are not rejected: -2 gives level/level-1.txt.
		return "level/" + String.format("level%d.txt", level + 1);
	}
	
	/**
	 * Boss config file path for a level index.
	 * 
	 * The index is shifted by one and wraps every ten, so index 0 returns
	 * boss1.txt, index 9 returns boss0.txt and index 11 returns boss2.txt.
	 */
	public static String bossPath(int level) {
		++level;
		// cycle through ten boss files
		level %= 10;

		// Java's % keeps the sign, so index -3 yields boss-2.txt.
		return "boss/" + String.format("boss%d.txt", level);
	}
}
