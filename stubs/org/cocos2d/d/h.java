// Stand-in for the engine (a TMX tiled map); not the engine itself.
package org.cocos2d.d;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * A map read from a .tmx file in the assets: its size, its tile layers (CSV data) and object
 * groups, by name. The tile layers are its children, drawn with the tileset's image over the
 * game's backgrounds (z 0) unless hidden.
 */
public class h extends org.cocos2d.f.g {
	private int cols, rows, tileWidth, tileHeight;
	private final HashMap<String, c> layers = new HashMap<String, c>();
	private final HashMap<String, g> groups = new HashMap<String, g>();

	private h() {
	}

	/** Reads the map file at that asset path; a missing or malformed file throws. */
	public static h a(String tmx) {
		h map = new h();
		try {
			InputStream in = org.cocos2d.f.c.e().b().getAssets().open(tmx);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				map.parse(parser);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read map " + tmx, e);
		} catch (XmlPullParserException e) {
			throw new IllegalArgumentException("malformed map " + tmx, e);
		}
		map.setContentSize(map.cols * map.tileWidth, map.rows * map.tileHeight);
		return map;
	}

	private void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String layerName = null;
		boolean layerVisible = true;
		org.cocos2d.f.j tiles = null;
		g group = null;
		HashMap<String, String> object = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.END_TAG) {
				if ("object".equals(parser.getName()) && object != null) {
					flipY(object);
					group.c.add(object);
					object = null;
				} else if ("objectgroup".equals(parser.getName())) {
					group = null;
				}
				continue;
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String tag = parser.getName();
			if ("map".equals(tag)) {
				cols = intAttr(parser, "width");
				rows = intAttr(parser, "height");
				tileWidth = intAttr(parser, "tilewidth");
				tileHeight = intAttr(parser, "tileheight");
			} else if ("image".equals(tag)) {
				// The stub keeps one tileset image for the whole map, namely the last one read.
				// The engine gives each layer the tileset that its gids belong to.
				tiles = org.cocos2d.f.m.a().a(parser.getAttributeValue(null, "source"));
			} else if ("layer".equals(tag)) {
				layerName = parser.getAttributeValue(null, "name");
				layerVisible = !"0".equals(parser.getAttributeValue(null, "visible"));
			} else if ("data".equals(tag) && layerName != null) {
				// Only comma-separated tile data is read here, whatever the encoding. The engine's
				// map reader takes base64 data, either plain or compressed.
				String[] cells = parser.nextText().trim().split("\\s*,\\s*");
				int[] gids = new int[cols * rows];
				for (int i = 0; i < gids.length; i++) {
					gids[i] = Integer.parseInt(cells[i]);
				}
				c layer = new c(cols, rows, gids, tileWidth, tileHeight, tiles);
				layer.setVisible(layerVisible);
				layers.put(layerName, layer);
				addChild(layer, 1);
				layerName = null;
			} else if ("objectgroup".equals(tag)) {
				group = new g();
				groups.put(parser.getAttributeValue(null, "name"), group);
			} else if ("object".equals(tag) && group != null) {
				object = new HashMap<String, String>();
				for (int i = 0; i < parser.getAttributeCount(); i++) {
					object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
				}
			} else if ("property".equals(tag) && object != null) {
				object.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
			}
		}
	}

	/** x and y become whole numbers, y measured up from the map's bottom edge to the object's. */
	private void flipY(HashMap<String, String> object) {
		float x = Float.parseFloat(object.get("x"));
		float y = Float.parseFloat(object.get("y"));
		String height = object.get("height");
		float h = height == null ? 0 : Float.parseFloat(height);
		object.put("x", String.valueOf(Math.round(x)));
		object.put("y", String.valueOf(Math.round(rows * tileHeight - y - h)));
	}

	private static int intAttr(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	/** The map's size in tiles: a columns, b rows. */
	public org.cocos2d.k.f a() {
		return org.cocos2d.k.f.a(cols, rows);
	}

	/** The size of one tile in pixels. */
	public org.cocos2d.k.f b() {
		return org.cocos2d.k.f.a(tileWidth, tileHeight);
	}

	/** The tile layer of that name, or null. */
	public c b(String layerName) {
		return layers.get(layerName);
	}

	/** The object group of that name, or null. */
	public g c(String groupName) {
		return groups.get(groupName);
	}
}
