/*
 * Passed to command executors and tab suggestions. It carries the sender and the arguments
 * relative to the builder level that matched, so index 0 is the first word after that
 * (sub)command's name. Its package-private constructor lets only code in this package create it.
 */
package pl.mellatia.nUtils.builder.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.mellatia.nUtils.util.ColorFixer;

public class CommandContext {

    private final CommandSender sender;
    private final String[] args;

    CommandContext(CommandSender sender, String[] args) {
        this.sender = sender;
        this.args   = args;
    }

    public CommandSender sender() { return sender; }

    /**
     * This casts without checking, so a console sender causes a ClassCastException. Check isPlayer
     * first or use a playerOnly builder.
     */
    public Player player() { return (Player) sender; }

    public boolean isPlayer() { return sender instanceof Player; }

    public String arg(int index) {
        // An index past the end returns null instead of throwing, but a negative index still
        // throws.
        return index < args.length ? args[index] : null;
    }

    public boolean hasArg(int index) {
        return index < args.length;
    }

    public int argsLength() {
        return args.length;
    }

    public void reply(String message) {
        sender.sendMessage(ColorFixer.colors(message));
    }
}
