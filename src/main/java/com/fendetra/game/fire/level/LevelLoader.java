/*
 * Opens a level file from the Android assets and hands the stream to a LevelParser, returning its
 * LevelData. The Context comes from a static call chain, and the one-argument overload builds a
 * new LevelParser2 on every call.
 */
package com.fendetra.game.fire.level;

import android.content.Context;

import com.fendetra.game.fire.config.Logger;

import java.io.IOException;
import java.io.InputStream;

public class LevelLoader {

    public static LevelData loadLevel(LevelParser parser, String levelPath) {
        LevelData ret = null;
        assert (parser != null);
        Context context = org.cocos2d.f.c.e().b();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(levelPath);
            ret = parser.parse(inputStream);
        } catch (IOException e) {
            Logger.log("LevelDataParser", e);
        } finally {
            // The stream is closed whatever the outcome, and a failure to close is ignored.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
        }
        return ret;
    }

    public static LevelData loadLevel(String levelPath) {
        return loadLevel(createParser(), levelPath);
    }

    private static LevelParser createParser() {
        return new LevelParser2();
    }

}
