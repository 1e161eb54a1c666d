// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.enchantments;

public enum Enchantment {
    LOOT_BONUS_BLOCKS
}
