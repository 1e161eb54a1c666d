/*
 * Describes an immutable price in one of three currencies: Vault money, experience levels or a
 * count of an item, built only through the static factories. The amount is stored as a double for
 * every type and read back through getIntAmount for levels and items. The item is null except for
 * item costs.
 */
package pl.mellatia.nUtils.economy;

import org.bukkit.inventory.ItemStack;

public final class EconomyCost
{
    private final EconomyType type;
    private final double amount;
    private final ItemStack item;


    private EconomyCost( EconomyType type, double amount, ItemStack item )
    {
        this.type   = type;
        this.amount = amount;
        this.item   = item;
    }

    public static EconomyCost vault( double amount )
    {
        return new EconomyCost( EconomyType.VAULT, amount, null );
    }

    public static EconomyCost xp( int amount )
    {
        return new EconomyCost( EconomyType.XP, amount, null );
    }

    public static EconomyCost items( ItemStack item, int amount )
    {
        return new EconomyCost( EconomyType.ITEMSTACK, amount, item );
    }

    public EconomyType getType()
    {
        return type;
    }

    public double getAmount()
    {
        return amount;
    }
    public int getIntAmount()
    {
        // Floors rather than truncates, so 2.9 gives 2 and -0.5 gives -1; only vault costs can
        // carry a fraction.
        return (int) Math.floor( amount);
    }

    public ItemStack getItem()
    {
        return item;
    }

}
