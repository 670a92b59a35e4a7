/*
 * SceneBuilder adds offset to its section's x and uses type to choose the sprite or effect.
 */
package com.fendetra.game.fire.level;

public class SpawnEvent {
    public float offset;
    public int type;
}
