/*
 * Registers a "shop" command tree through NUtils with a CommandBuilder, then calls the
 * PluginCommand's execute and tabComplete directly. It acts as the console or as players to check
 * which node runs, how refusals are answered and what completions come back. `seen` records each
 * handler that runs, and chat() turns the chat components a sender received back into '&' text for
 * comparison.
 */
package pl.mellatia.nUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.mellatia.nUtils.builder.command.CommandBuilder;
import pl.mellatia.nUtils.builder.command.TabSuggestion;

class CommandBuilderTest extends PluginTest {

    private final List<String> seen = new ArrayList<>();
    /**
     * A plain sender, not a Player, so player-only nodes refuse it.
     */
    private final CommandSender console = new CommandSender("CONSOLE");
    private PluginCommand shop;
    private Player steve;

    @BeforeEach
    void registerShop() {
        // Root handler and arg-0 suggestions on shop; give needs shop.give and has its own refusal
        // message; buy is player-only and needs shop.buy with no message of its own.
        NUtils.getInstance().registerCommand(new CommandBuilder("shop")
                .onExecute(ctx -> seen.add("shop " + ctx.argsLength()))
                .tabArg(0, TabSuggestion.of("Apple", "banana"))
                .subCommand("give", give -> give.permission("shop.give").permissionMessage("&cNo give")
                        .onExecute(ctx -> seen.add("give " + ctx.arg(0) + " " + ctx.arg(1) + " " + ctx.arg(2)))
                        .tabArg(0, TabSuggestion.ONLINE_PLAYERS)
                        .tabArg(1, TabSuggestion.WORLDS))
                .subCommand("buy", buy -> buy.playerOnly().permission("shop.buy")
                        .onExecute(ctx -> ctx.reply("&aBought " + ctx.arg(0)))));
        // The PluginCommand the builder attached to, whose execute and tabComplete the tests call
        // as the server would.
        shop = host.getPlugin().getCommand("shop");
        host.handle("join Steve");
        // Two online players, so ONLINE_PLAYERS suggests two names in join order.
        host.handle("join Sam");
        steve = host.online("Steve");
    }

    private List<String> chat(CommandSender sender) {
        return sender.<Component>received("chat").stream().map(PluginTest::legacy).toList();
    }

    @Test
    void runsTheNodeThatMatchesWithArgumentsRelativeToIt() {
        console.addPermission("shop.give");
        steve.addPermission("shop.buy");
        shop.execute(console, "shop", new String[0]);
        // The subcommand name matches regardless of case, and ctx.arg indexes count from after
        // "give": arg(0) is Steve, arg(1) is 10 and arg(2), past the end, is null.
        shop.execute(console, "shop", new String[]{"GiVe", "Steve", "10"});
        shop.execute(steve, "shop", new String[]{"buy", "apple"});

        assertEquals(List.of("shop 0", "give Steve 10 null"), seen);
        assertEquals(List.of("&aBought apple"), chat(steve));
        // A builder named "undeclared" fails at register with IllegalStateException, while "shop"
        // above resolves through getCommand.
        assertThrows(IllegalStateException.class, () -> new CommandBuilder("undeclared").register(host.getPlugin()));
    }

    @Test
    void refusalsSendTheNodeMessageElseTheDefaultElseNothing() {
        // The console fails playerOnly and Steve lacks shop.buy in this test, and with no node
        // message and no default neither gets a reply.
        shop.execute(console, "shop", new String[]{"buy"});
        shop.execute(steve, "shop", new String[]{"buy"});
        assertTrue(chat(console).isEmpty());
        assertTrue(chat(steve).isEmpty());

        // The two default setters chain, and both defaults apply to every node from here on.
        NUtils.getInstance().setDefaultPlayerOnlyMessage("&cPlayers only").setDefaultPermissionMessage("&cNo permission");
        shop.execute(console, "shop", new String[]{"buy"});
        shop.execute(steve, "shop", new String[]{"buy"});
        // give's own permission message takes precedence over the default one.
        shop.execute(steve, "shop", new String[]{"give"});

        assertEquals(List.of("&cPlayers only"), chat(console));
        assertEquals(List.of("&cNo permission", "&cNo give"), chat(steve));
        // No refused call reached a handler.
        assertTrue(seen.isEmpty());
    }

    @Test
    void tabCompletesSubcommandsAndSuggestionsFilteredByWhatIsTyped() {
        // With nothing typed, subcommands come first in declaration order, followed by the root's
        // arg-0 suggestions.
        assertEquals(List.of("give", "buy", "Apple", "banana"), shop.tabComplete(console, "shop", new String[]{""}));
        // Filtering by prefix ignores case, so "B" keeps both "buy" and "banana".
        assertEquals(List.of("buy", "banana"), shop.tabComplete(console, "shop", new String[]{"B"}));
        assertEquals(List.of("Steve", "Sam"), shop.tabComplete(console, "shop", new String[]{"GIVE", "s"}));
        assertEquals(List.of("Steve"), shop.tabComplete(console, "shop", new String[]{"give", "st"}));
        // Argument 1 of give suggests worlds, and the host has the single world "world".
        assertEquals(List.of("world"), shop.tabComplete(console, "shop", new String[]{"give", "Steve", ""}));
        // give declares no suggestions for argument 2, so the list is empty.
        assertEquals(List.of(), shop.tabComplete(console, "shop", new String[]{"give", "Steve", "w", ""}));
    }
}
