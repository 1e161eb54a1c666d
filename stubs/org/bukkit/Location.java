// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit;

/**
 * No coordinates: nothing here reads them.
 */
public class Location {
}
