// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit;

/**
 * A few of the server's materials.
 */
public enum Material {
    STONE, DIRT, COBBLESTONE, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, DIAMOND, EMERALD, DIAMOND_PICKAXE
}
