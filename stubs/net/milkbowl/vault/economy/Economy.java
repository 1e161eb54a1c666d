// Stand-in for Vault's Economy, which no registry here serves; on a real server an economy
// plug-in provides it. This one keeps balances in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Economy {

    private final Map<UUID, Double> balances = new HashMap<>();

    public boolean has(Player player, double amount) {
        return getBalance(player) >= amount;
    }

    public double getBalance(Player player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    public void withdrawPlayer(Player player, double amount) {
        depositPlayer(player, -amount);
    }

    public void depositPlayer(Player player, double amount) {
        balances.merge(player.getUniqueId(), amount, Double::sum);
    }
}
