/*
 * Plays sound effects and background music by small integer ids, each mapped to a raw resource in
 * soundIds. Every play, pause and resume first reads the "sound" preference through
 * PreferenceStore, default true, and returns early when it is false, so PreferenceStore.init must
 * have run. preloadSounds walks all mapped resources once, and playback passes the context from
 * c.e().b() with the resource id to the soundEngine returned by a.a().
 */
package com.fendetra.game.fire.audio;

import android.content.Context;

import com.fendetra.game.fire.R;
import com.fendetra.game.fire.config.Logger;

import org.cocos2d.f.c;
import org.cocos2d.i.a;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
    /**
     * Raw-typed map from sound id to R.raw resource; keys 0 to 34 each map to one resource, with
     * 33 and 34 added out of numeric order in the constructor.
     */
    private static Map soundIds = null;
    private static SoundManager instance = null;

    private SoundManager() {
        soundIds = new HashMap();
        soundIds.put(0, R.raw.gamebg);
        soundIds.put(1, R.raw.gamebossbg);

        soundIds.put(2, R.raw.menubg);
        soundIds.put(3, R.raw.awaedshow);
        soundIds.put(4, R.raw.boom);

        soundIds.put(5, R.raw.bossattack);
        soundIds.put(6, R.raw.bossattacked);
        soundIds.put(7, R.raw.bossdie);
        soundIds.put(8, R.raw.bosskill);
        soundIds.put(9, R.raw.bosskillboom);
        soundIds.put(10, R.raw.bosswalk);

        soundIds.put(11, R.raw.gameclik);
        soundIds.put(12, R.raw.gamefail);
        soundIds.put(13, R.raw.gamestart);
        soundIds.put(14, R.raw.gamewin);

        soundIds.put(15, R.raw.herochange);
        soundIds.put(16, R.raw.herofire_1);
        soundIds.put(17, R.raw.herofire_2);
        soundIds.put(18, R.raw.herofire_3);
        soundIds.put(19, R.raw.herofire_4);
        soundIds.put(20, R.raw.herofire_5);
        soundIds.put(21, R.raw.herojump);
        soundIds.put(33, R.raw.herodie);

        soundIds.put(22, R.raw.restart);
        soundIds.put(23, R.raw.robboom);
        soundIds.put(24, R.raw.soldierattack);
        soundIds.put(25, R.raw.soldierdie_1);
        soundIds.put(26, R.raw.soldierdie_2);

        soundIds.put(27, R.raw.tfattack);
        soundIds.put(28, R.raw.tsattack);
        soundIds.put(29, R.raw.tfboom);
        soundIds.put(30, R.raw.tsboom);

        soundIds.put(31, R.raw.weaponshow);
        soundIds.put(32, R.raw.preparekill);
        soundIds.put(34, R.raw.gamebg_2);

    }

    public static SoundManager getInstance() {
        if (null == instance) {
            instance = new SoundManager();
        }
        return instance;
    }

    public void playSound( int soundId) {
        PreferenceStore store = PreferenceStore.getInstance();
        if (!(Boolean)store.get("sound", true)) {
            return;
        }
        try {
            // An id with no mapping plays nothing; any exception from the engine is logged and
            // swallowed instead of reaching the caller.
            if ( soundIds.containsKey(soundId) ) {
                int resId = (Integer)soundIds.get(soundId);
                a.a().b(c.e().b(), resId);
            }
        }
        catch (Exception e) {
            Logger.log("SoundManager", e);
        }
    }

    /**
     * Unlike playSound this has no try/catch, so engine exceptions reach the caller; replay is
     * passed to the engine unchanged.
     */
    public void playSoundLoop( int soundId, boolean replay ) {
        PreferenceStore store = PreferenceStore.getInstance();
        if (!(Boolean)store.get("sound", true)) {
            return;
        }
        if ( soundIds.containsKey(soundId) ) {
            int resId = (Integer)soundIds.get(soundId);
            a.a().a(c.e().b(), resId, replay);
        }
    }

    public void preloadSounds(Context context) {
        a soundEngine = a.a();
        for (Object id : soundIds.values() ) {
            int resId = (Integer)id;
            // background music is loaded differently from the effects
            if (R.raw.gamebg == resId ||
                    R.raw.gamebg_2 == resId ||
                    R.raw.gamebossbg == resId ||
                    R.raw.menubg == resId) {
                // Four ids go through soundEngine.c and all others through soundEngine.a, so a new
                // music track has to be added to this test as well. Preloading does not check the
                // sound preference.
                soundEngine.c(context, resId);
            }
            else {
                soundEngine.a(context, resId);
            }
        }
    }

    public void pauseMusic() {
        PreferenceStore store = PreferenceStore.getInstance();
        // If sound is turned off while music plays, pause and resume return before the engine is
        // called, leaving it in its current state.
        if (!(Boolean)store.get("sound", true)) {
            return;
        }

        a soundEngine = a.a();
        soundEngine.b();
    }

    public void resumeMusic() {
        PreferenceStore store = PreferenceStore.getInstance();
        if (!(Boolean)store.get("sound", true)) {
            return;
        }

        a soundEngine = a.a();
        soundEngine.c();
    }
}
