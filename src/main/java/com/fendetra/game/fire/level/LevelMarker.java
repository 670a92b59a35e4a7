/*
 * Declares a class with no fields or methods.
 */
package com.fendetra.game.fire.level;

public class LevelMarker {


}
