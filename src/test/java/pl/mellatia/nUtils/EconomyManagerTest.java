/*
 * Exercises EconomyManager's has, withdraw, deposit and getBalance for the three kinds of
 * EconomyCost. These are Vault money through the host's registered Economy, XP levels, and item
 * stacks in the player's inventory. Each test starts with Steve online at XP level 5.
 */
package pl.mellatia.nUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.mellatia.nUtils.economy.EconomyCost;
import pl.mellatia.nUtils.economy.EconomyManager;

class EconomyManagerTest extends PluginTest {

    private Player steve;

    @BeforeEach
    void joinSteve() {
        // Level 5 is the starting XP balance that the xp test counts from.
        host.handle("join Steve 5");
        steve = host.online("Steve");
    }

    private EconomyManager economy() {
        return NUtils.getInstance().getEconomyManager();
    }

    @Test
    void vaultGoesThroughTheRegisteredEconomy() {
        economy().deposit(steve, EconomyCost.vault(10));
        // 10 − 4 leaves 6, so has is true for 6 and false for 6.5.
        economy().withdraw(steve, EconomyCost.vault(4));

        assertTrue(economy().has(steve, EconomyCost.vault(6)));
        assertFalse(economy().has(steve, EconomyCost.vault(6.5)));
        // getBalance ignores the cost's amount and only uses its kind.
        assertEquals(6, economy().getBalance(steve, EconomyCost.vault(0)));
    }

    @Test
    void withoutVaultNothingIsHadOrDone() {
        NUtils.shutdown();
        // A fresh server with no Economy registered, so the manager built by the next init has no
        // Vault to use.
        Bukkit.setServer(new Server());
        NUtils.init(host.getPlugin());
        // The deposit is silently skipped instead of throwing.
        economy().deposit(steve, EconomyCost.vault(10));

        // Without Vault even a cost of 0 is not had.
        assertFalse(economy().has(steve, EconomyCost.vault(0)));
        assertEquals(0, economy().getBalance(steve, EconomyCost.vault(0)));
    }

    @Test
    void xpIsCountedInWholeLevels() {
        assertTrue(economy().has(steve, EconomyCost.xp(5)));
        assertFalse(economy().has(steve, EconomyCost.xp(6)));
        economy().withdraw(steve, EconomyCost.xp(2));
        economy().deposit(steve, EconomyCost.xp(4));
        // 5 − 2 + 4 = 7 whole levels.
        assertEquals(7, economy().getBalance(steve, EconomyCost.xp(0)));
    }

    @Test
    void itemsAreCountedTakenAcrossStacksAndGiven() {
        ItemStack diamond = new ItemStack(Material.DIAMOND, 1);
        // Storage slots 0, 1 and 2 get 4 diamonds, 9 emeralds and 64 diamonds, so 68 diamonds in
        // all.
        steve.getInventory().addItem(new ItemStack(Material.DIAMOND, 4), new ItemStack(Material.EMERALD, 9), new ItemStack(Material.DIAMOND, 64));
        assertTrue(economy().has(steve, EconomyCost.items(diamond, 68)));
        assertFalse(economy().has(steve, EconomyCost.items(diamond, 69)));

        // Taking 10 empties slot 0 (4) and takes the other 6 from slot 2, 64 − 6 = 58, leaving the
        // emeralds alone.
        economy().withdraw(steve, EconomyCost.items(diamond, 10));
        ItemStack[] contents = steve.getInventory().getStorageContents();
        assertNull(contents[0]);
        assertEquals(9, contents[1].getAmount());
        assertEquals(58, contents[2].getAmount());

        economy().deposit(steve, EconomyCost.items(diamond, 5));
        // 58 + 5 = 63 diamonds counted across stacks.
        assertEquals(63, economy().getBalance(steve, EconomyCost.items(diamond, 0)));
        assertEquals(1, diamond.getAmount());
    }

    @Test
    void itemsThatDoNotFitAreDroppedAtThePlayersFeet() {
        for (int i = 0; i < 35; i++)
            steve.getInventory().addItem(new ItemStack(Material.DIRT, 1));
        economy().deposit(steve, EconomyCost.items(new ItemStack(Material.DIAMOND, 1), 3));
        economy().deposit(steve, EconomyCost.items(new ItemStack(Material.EMERALD, 1), 2));

        assertEquals(3, economy().getBalance(steve, EconomyCost.items(new ItemStack(Material.DIAMOND, 1), 0)));
        // The two emeralds that did not fit are dropped as one stack in Steve's world.
        ItemStack dropped = steve.getWorld().getDroppedItems().get(0);
        assertTrue(dropped.isSimilar(new ItemStack(Material.EMERALD, 1)));
        assertEquals(2, dropped.getAmount());
    }
}
