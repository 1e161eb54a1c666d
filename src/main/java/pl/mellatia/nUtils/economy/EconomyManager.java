/*
 * Checks, charges, pays and reports balances for an EconomyCost against one player, picking Vault
 * money, experience levels or matching inventory items by the cost's type. Vault is looked up once
 * at construction; without it Vault checks return false, withdraw and deposit do nothing and the
 * balance is 0. A null player or cost gives false, 0 or no action. withdraw does not itself call
 * has, so callers that must not overdraw check has first.
 */
package pl.mellatia.nUtils.economy;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

public class EconomyManager
{
    private Economy vault;
    /**
     * Set during construction, so Vault must already be enabled with an Economy provider
     * registered; otherwise it stays false for this instance's lifetime.
     */
    private final boolean hasVault = initVault();


    private boolean initVault()
    {
        if ( !Bukkit.getPluginManager().isPluginEnabled( "Vault" ) )
            return false;
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration( Economy.class );
        if ( rsp == null )
            return false;
        vault = rsp.getProvider();
        return true;
    }

    public boolean has( Player player, EconomyCost cost )
    {
        if ( player == null || cost == null )
            return false;
        return switch ( cost.getType() )
        {
            // hasVault is tested first so vault, which is null without a provider, is never used.
            case VAULT    -> hasVault && vault.has( player, cost.getAmount() );
            case XP       -> player.getLevel() >= cost.getIntAmount();
            // Counts stacks matched by isSimilar, so type and meta must match while the stack size
            // is ignored.
            case ITEMSTACK -> countItems( player, cost.getItem() ) >= cost.getIntAmount();
        };
    }

    public void withdraw( Player player, EconomyCost cost )
    {
        if ( player == null || cost == null )
            return;
        switch ( cost.getType() )
        {
            case VAULT    -> { if ( hasVault ) vault.withdrawPlayer( player, cost.getAmount() ); }
            // A negative level change takes levels away, e.g. xp(3) on a level 10 player leaves
            // level 7.
            case XP       -> player.giveExpLevels( -cost.getIntAmount() );
            case ITEMSTACK -> removeItems( player, cost.getItem(), cost.getIntAmount() );
        }
    }

    public void deposit( Player player, EconomyCost cost )
    {
        if ( player == null || cost == null )
            return;
        switch ( cost.getType() )
        {
            case VAULT    -> { if ( hasVault ) vault.depositPlayer( player, cost.getAmount() ); }
            case XP       -> player.giveExpLevels( cost.getIntAmount() );
            case ITEMSTACK -> {
                // Cloned so the cost's template stack isn't modified. What does not fit is dropped
                // at the player's feet.
                ItemStack toGive = cost.getItem().clone();
                // What does not fit is returned by addItem and dropped at the player's feet.
                toGive.setAmount( cost.getIntAmount() );
                player.getInventory().addItem( toGive ).values()
                        .forEach( left -> player.getWorld().dropItemNaturally( player.getLocation(), left ) );
            }
        }
    }

    public double getBalance( Player player, EconomyCost cost )
    {
        if ( player == null || cost == null )
            return 0;
        return switch ( cost.getType() )
        {
            case VAULT     -> hasVault ? vault.getBalance( player ) : 0;
            case XP        -> player.getLevel();
            case ITEMSTACK -> countItems( player, cost.getItem() );
        };
    }

    private int countItems( Player player, ItemStack item )
    {
        if ( item == null )
            return 0;
        int count = 0;
        // Storage contents cover the main inventory slots only, not armour or the off hand.
        for ( ItemStack i : player.getInventory().getStorageContents() )
        {
            if ( i != null && i.isSimilar( item ) )
                count += i.getAmount();
        }
        return count;
    }

    private void removeItems( Player player, ItemStack item, int amount )
    {
        if ( item == null || amount <= 0 )
            return;
        int remaining = amount;
        ItemStack[] contents = player.getInventory().getStorageContents();
        // Walks slots in order, e.g. taking 20 from stacks of 16 and 64 empties the first slot,
        // leaves 4 remaining, and cuts the second to 60.
        for ( int i = 0; i < contents.length && remaining > 0; i++ )
        {
            if ( contents[i] == null || !contents[i].isSimilar( item ) )
                continue;
            if ( contents[i].getAmount() > remaining )
            {
                contents[i].setAmount( contents[i].getAmount() - remaining );
                remaining = 0;
            }
            else
            {
                remaining -= contents[i].getAmount();
                contents[i] = null;
            }
        }
        // The edited array is written back in one call and the inventory refreshed on the client.
        player.getInventory().setStorageContents( contents );
        player.updateInventory();
    }

    public boolean isVaultAvailable()
    {
        return hasVault;
    }

    public Economy getVault()
    {
        return vault;
    }

}
