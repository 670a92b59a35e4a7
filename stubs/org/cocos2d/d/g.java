// Stand-in for the engine (a TMX object group); not the engine itself.
package org.cocos2d.d;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An object group of a TMX map. Each object is its attributes (name, type, x, y, width, height)
 * with its properties merged in, all as strings; y counts up from the map's bottom edge.
 */
public class g {
	public ArrayList<HashMap<String, String>> c = new ArrayList<HashMap<String, String>>();

	/** The first object of that name, or null. */
	public HashMap<String, String> a(String name) {
		for (HashMap<String, String> object : c) {
			if (name.equals(object.get("name"))) {
				return object;
			}
		}
		return null;
	}
}
