package com.fendetra.game.fire.scene;

/**
 * Base of the table screens (HighScoreLayer): a plain view with the base layer's helpers.
 */
public class TableLayer extends BaseLayer {
}
