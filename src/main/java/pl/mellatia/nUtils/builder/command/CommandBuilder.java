/*
 * Fluent definition of a Bukkit command tree that serves as its own executor and tab completer.
 * Each builder may hold subcommands keyed by lowercase name. Execution and completion walk the
 * argument array with a depth index, moving into a child while the next argument names one, then
 * handle the rest at that level. There, the player-only check runs first, then permission, then
 * the executor with arguments relative to the matched level. register binds the root builder once
 * it is configured.
 */
package pl.mellatia.nUtils.builder.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import pl.mellatia.nUtils.NUtils;
import pl.mellatia.nUtils.util.ColorFixer;

public class CommandBuilder implements CommandExecutor, TabCompleter {

    private static final String PREFIX = "\u001B[36m[nUtils]\u001B[0m ";
    private static final String RED    = "\u001B[31m";
    private static final String RESET  = "\u001B[0m";

    private final String name;
    private String permission;
    private String permissionMessage;
    private String playerOnlyMessage;
    private boolean playerOnly;

    private Consumer<CommandContext> executor;
    /**
     * Keys are argument positions relative to this builder's level: 0 is the first word after its
     * own name.
     */
    private final Map<Integer, TabSuggestion> tabArgs = new LinkedHashMap<>();
    /**
     * Keys are lowercased and lookups lowercase the typed argument, so subcommand matching ignores
     * case.
     */
    private final Map<String, CommandBuilder> subCommands = new LinkedHashMap<>();

    public CommandBuilder(String name) {
        this.name = name;
    }

    public CommandBuilder permission(String permission) {
        this.permission = permission;
        return this;
    }

    public CommandBuilder permissionMessage(String message) {
        this.permissionMessage = message;
        return this;
    }

    public CommandBuilder playerOnly() {
        this.playerOnly = true;
        return this;
    }

    public CommandBuilder playerOnlyMessage(String message) {
        this.playerOnlyMessage = message;
        return this;
    }

    public CommandBuilder onExecute(Consumer<CommandContext> executor) {
        this.executor = executor;
        return this;
    }

    public CommandBuilder tabArg(int index, TabSuggestion suggestion) {
        tabArgs.put(index, suggestion);
        return this;
    }

    /**
     * The config callback runs at once, so the child is fully set up before it is stored. Reusing
     * a name replaces the earlier child.
     */
    public CommandBuilder subCommand(String name, Consumer<CommandBuilder> config) {
        CommandBuilder sub = new CommandBuilder(name);
        config.accept(sub);
        subCommands.put(name.toLowerCase(), sub);
        return this;
    }

    public void register(JavaPlugin plugin) {
        // Bukkit returns null when plugin.yml declares no command with this name.
        PluginCommand command = plugin.getCommand(name);
        if (command == null)
            throw new IllegalStateException(PREFIX + RED + "❌ Command /" + name + " not found in plugin.yml!" + RESET);
        command.setExecutor(this);
        command.setTabCompleter(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        resolveExecute(sender, args, 0);
        // This always returns true, so Bukkit never prints the plugin.yml usage text; denials and
        // unknown input are handled inside.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return resolveTab(sender, args, 0);
    }

    private void resolveExecute(CommandSender sender, String[] args, int depth) {
        // Example: for args ["give","Steve","5"] with a "give" child, the child runs at depth 1
        // and its executor receives ["Steve","5"].
        if (args.length > depth && subCommands.containsKey(args[depth].toLowerCase())) {
            subCommands.get(args[depth].toLowerCase()).resolveExecute(sender, args, depth + 1);
            return;
        }

        // When a subcommand matches, only that builder's own playerOnly and permission settings
        // are checked, not its parent's.
        if (playerOnly && !(sender instanceof Player)) {
            String msg = resolvePlayerOnlyMessage();
            if (msg != null) sender.sendMessage(ColorFixer.colors(msg));
            return;
        }

        if (permission != null && !sender.hasPermission(permission)) {
            String msg = resolvePermissionMessage();
            if (msg != null) sender.sendMessage(ColorFixer.colors(msg));
            return;
        }

        // A builder with no executor does nothing when no subcommand matched.
        if (executor != null) {
            String[] relativeArgs = Arrays.copyOfRange(args, depth, args.length);
            executor.accept(new CommandContext(sender, relativeArgs));
        }
    }

    private String resolvePermissionMessage() {
        if (permissionMessage != null) return permissionMessage;
        // If NUtils is not initialised, getInstance throws. The exception is caught here, so no
        // message is sent and the command does not fail.
        try { return NUtils.getInstance().getDefaultPermissionMessage(); }
        catch (IllegalStateException e) { return null; }
    }

    private String resolvePlayerOnlyMessage() {
        if (playerOnlyMessage != null) return playerOnlyMessage;
        try { return NUtils.getInstance().getDefaultPlayerOnlyMessage(); }
        catch (IllegalStateException e) { return null; }
    }

    private List<String> resolveTab(CommandSender sender, String[] args, int depth) {
        // This moves into a child only when a word follows the subcommand name. Args ["gi"] stay
        // here and suggest names matching "gi", while ["give",""] descend into give at depth 1.
        if (args.length > depth + 1) {
            CommandBuilder sub = subCommands.get(args[depth].toLowerCase());
            if (sub != null) return sub.resolveTab(sender, args, depth + 1);
        }

        // This is the position of the word being typed, relative to this level.
        int argIndex = args.length - 1 - depth;
        List<String> suggestions = new ArrayList<>();

        // Subcommand names are offered only at the first relative position, alongside any tabArg
        // registered for index 0.
        if (argIndex == 0) suggestions.addAll(subCommands.keySet());

        TabSuggestion suggestion = tabArgs.get(argIndex);
        if (suggestion != null) {
            String[] relativeArgs = Arrays.copyOfRange(args, depth, args.length);
            suggestions.addAll(suggestion.suggest(new CommandContext(sender, relativeArgs)));
        }

        return filter(suggestions, args[args.length - 1]);
    }

    private List<String> filter(List<String> options, String typed) {
        // This is a case-insensitive prefix match, so an empty typed word keeps every option.
        // Stream.toList returns an unmodifiable list.
        return options.stream()
                .filter(s -> s.toLowerCase().startsWith(typed.toLowerCase()))
                .toList();
    }
}
