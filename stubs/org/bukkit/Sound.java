// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit;

/**
 * A few of the server's sounds.
 */
public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_BLOCK_PLING
}
