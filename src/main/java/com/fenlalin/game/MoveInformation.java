package com.fenlalin.game;

/**
 * Marker of a move that a player hands to the game engine.
 */
public interface MoveInformation {
}
