// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.bossbar.BossBar;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * The UUID follows from the name, and the player stands in the server's first world. Boss bars
 * on screen are kept until hidden.
 */
public class Player extends CommandSender {

    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location();
    private final Set<BossBar> bossBars = new LinkedHashSet<>();
    private int level;

    public Player(String name) {
        super(name);
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void giveExpLevels(int amount) {
        level += amount;
    }

    /**
     * Nothing to send: there is no client.
     */
    public void updateInventory() {
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return Bukkit.getServer().getWorlds().get(0);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound", sound, Component.text(sound.name()));
    }

    @Override
    public void sendActionBar(Component message) {
        receive("action bar", message, message);
    }

    @Override
    public void showTitle(Title title) {
        receive("title", title, title.title().append(Component.text(" / ")).append(title.subtitle()));
    }

    @Override
    public void showBossBar(BossBar bar) {
        bossBars.add(bar);
    }

    @Override
    public void hideBossBar(BossBar bar) {
        bossBars.remove(bar);
    }

    public Set<BossBar> getBossBars() {
        return bossBars;
    }
}
