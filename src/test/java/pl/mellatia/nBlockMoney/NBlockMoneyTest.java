/*
 * Drives the NBlockMoney plug-in through console-host lines and checks the Vault balances and
 * action-bar messages that block breaks produce. Each test joins players at an XP level and breaks
 * materials, bare-handed or with a pickaxe of some fortune level. It compares the paid amount with
 * base price × level multiplier × fortune factor, all read from the plug-in's config. editConfig
 * rewrites that config on disk and reloads it through NUtils's ConfigManager, so later breaks see
 * the change.
 */
package pl.mellatia.nBlockMoney;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import host.ConsoleHost;
import net.kyori.adventure.text.Component;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

import pl.mellatia.nUtils.NUtils;
import pl.mellatia.nUtils.PluginTest;

class NBlockMoneyTest extends PluginTest {

    @Override
    protected String description() {
        // Replaces PluginTest's test-plugin.yml, so the host loads and enables the plug-in that
        // plugin.yml names.
        return "plugin.yml";
    }

    private double balance(String name) {
        // Reads the Economy the host registered with the services manager; host.online throws
        // IllegalArgumentException for a player who is not online.
        return Bukkit.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(host.online(name));
    }

    private File configFile() {
        // Matches the data folder the host builds as plugins/<name>/ under the temporary folder.
        return new File(dir, "plugins/NBlockMoney/config.yml");
    }

    /**
     * Edits the config in the data folder and reloads it, as an admin would.
     */
    private void editConfig(String from, String to) throws IOException {
        // The replace changes every occurrence, and a missing `from` leaves the file as it was;
        // the reload is what makes the running plug-in read the new values.
        Files.writeString(configFile().toPath(), Files.readString(configFile().toPath()).replace(from, to));
        NUtils.getInstance().getConfigManager().reload("config.yml");
    }

    @Test
    void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        // The default config was written when the plug-in was enabled in PluginTest's @BeforeEach.
        assertTrue(Files.readString(configFile().toPath()).contains("STONE: 1.0"));
        editConfig("STONE: 1.0", "STONE: 7.0");
        // Stopping and starting a second host on the same folder re-enables the plug-in, which
        // must keep the edited file rather than write the default again.
        host.handle("stop");

        host = new ConsoleHost("plugin.yml", dir);
        host.handle("join Steve 1");
        // Level 1 and no tool give 7.0 × 1.0 × 1 = 7.0, so the paid amount proves the edited price
        // was read.
        host.handle("break Steve STONE");

        assertEquals(7.0, balance("Steve"));
        assertTrue(Files.readString(configFile().toPath()).contains("STONE: 7.0"));
    }

    @Test
    void breakingAListedBlockPaysBaseTimesLevelMultiplierTimesFortune() {
        host.handle("join Steve 3");
        host.handle("break Steve STONE 3");

        // Level 3 maps to multiplier 2.0, and fortune 3 at 0.05 per level gives 1 + 3 × 0.05 =
        // 1.15, so 1.0 × 2.0 × 1.15 = 2.3; the delta absorbs floating-point error.
        assertEquals(1.0 * 2.0 * 1.15, balance("Steve"), 1e-9);
        // The action bar fills the config's '&a+[MONEY]$' template with the amount written as 2.3.
        assertEquals("&a+2.3$", legacy(host.online("Steve").<Component>received("action bar").get(0)));
    }

    @Test
    void nothingIsPaidForAnUnlistedBlockALevelWithoutKeyOrWithPlaceholdersOff() throws IOException {
        host.handle("join Steve 3");
        // DIRT has no price under the config's blocks, so nothing is paid and no action bar is
        // sent.
        host.handle("break Steve DIRT");
        host.handle("join Alex 9");
        // Level 9 has no multiplier key, so a listed block still pays nothing.
        host.handle("break Alex STONE");
        // After this switch goes off and is reloaded, Bob's stone at level 3, which would pay 2.0,
        // pays nothing.
        editConfig("enabled: true", "enabled: false");
        host.handle("join Bob 3");
        host.handle("break Bob STONE");

        assertEquals(0.0, balance("Steve"));
        assertTrue(host.online("Steve").received("action bar").isEmpty());
        assertEquals(0.0, balance("Alex"));
        assertTrue(host.online("Bob").received("action bar").isEmpty());
    }

    @Test
    void fortuneBonusNeedsAFortuneToolAndNeverGoesBelowOne() throws IOException {
        host.handle("join Steve 1");
        host.handle("break Steve STONE");
        // A bare hand and an unenchanted pickaxe (fortune 0) each give factor 1, so two stones at
        // level 1 pay 1.0 + 1.0.
        host.handle("break Steve STONE 0");
        assertEquals(2.0, balance("Steve"));

        // With -0.5 per level, fortune 3 gives 1 + 3 × -0.5 = -0.5, which is held at 1, so the
        // balance only rises by 1.0 to 3.0.
        editConfig("fortune-per-level: 0.05", "fortune-per-level: -0.5");
        host.handle("break Steve STONE 3");
        assertEquals(3.0, balance("Steve"));
    }

    @Test
    void everyHundredthPayingBlockRereadsTheMultiplier() {
        host.handle("join Steve 3");
        // The level change is not seen at once: breaks keep using the level-3 multiplier 2.0 taken
        // at join.
        host.handle("level Steve 2");
        for (int i = 0; i < 99; i++) host.handle("break Steve STONE");
        assertEquals(99 * 2.0, balance("Steve"));

        // An unlisted block pays nothing and is not counted towards the hundred.
        host.handle("break Steve DIRT");
        // The hundredth paying break rereads level 2, multiplier 1.5, before paying, so it adds
        // 1.5 rather than 2.0.
        host.handle("break Steve STONE");
        assertEquals(99 * 2.0 + 1.5, balance("Steve"));
    }

    @Test
    void quitDropsTheUser() {
        host.handle("join Steve 3");
        // The reference is kept because host.online would throw once Steve has quit.
        Player steve = host.online("Steve");
        host.handle("quit Steve");

        // The event is fired directly, because the host's break command rejects a player who is no
        // longer online.
        Bukkit.getPluginManager().callEvent(new BlockBreakEvent(new Block(Material.STONE), steve));
        assertTrue(steve.received("action bar").isEmpty());
    }

    @Test
    void disableUnregistersTheHandlers() {
        host.handle("join Steve 3");
        // Steve is still in the host's online list after stop, so the break below is fired, but no
        // handler of the disabled plug-in is left to pay.
        host.handle("stop");

        host.handle("break Steve STONE");
        assertEquals(0.0, balance("Steve"));
    }
}
