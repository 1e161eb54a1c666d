// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.event;

/**
 * Kept for the registration call; handlers here run in the order they were registered.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
