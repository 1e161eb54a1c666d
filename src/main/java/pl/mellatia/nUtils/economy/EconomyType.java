/*
 * Three constants, VAULT, XP and ITEMSTACK, naming the economy kinds.
 */
package pl.mellatia.nUtils.economy;

public enum EconomyType
{
    VAULT,
    XP,
    ITEMSTACK
}
