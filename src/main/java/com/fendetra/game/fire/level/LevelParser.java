/*
 * Turns an input stream into LevelData; LevelLoader opens the stream before the call and closes it
 * afterward.
 */
package com.fendetra.game.fire.level;

import java.io.InputStream;

public interface LevelParser {

	public LevelData parse(InputStream inputStream);

}
