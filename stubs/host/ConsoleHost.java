// Console host: a stand-in for the Paper server's part, which can't be had here. It starts the
// stand-in server, loads one plug-in from its plugin.yml, enables it and turns typed lines into
// player events.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Optional;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleHost {

    private static final String USAGE = "join <player> [xp level] | level <player> <xp level> | "
            + "break <player> <MATERIAL> [fortune level] | balance <player> | quit <player> | stop";

    private final Server server = new Server();
    private final Economy economy = new Economy();
    private final JavaPlugin plugin;

    /**
     * Starts a server with one world, an in-memory Vault economy and PlaceholderAPI, then loads and
     * enables the plug-in that the plugin.yml resource names, with its data folder at
     * plugins/<name>/ under workDir.
     */
    public ConsoleHost(String descriptionResource, File workDir) throws ReflectiveOperationException {
        server.getWorlds().add(new World("world"));
        server.getServicesManager().register(Economy.class, economy);
        server.getPluginManager().enablePlugin("Vault");
        server.getPluginManager().enablePlugin("PlaceholderAPI");
        Bukkit.setServer(server);

        Map<?, ?> description = new Yaml().load(ConsoleHost.class.getClassLoader().getResourceAsStream(descriptionResource));
        plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(workDir, "plugins/" + description.get("name")));
        // Only onEnable runs here, while a real server also calls onLoad on the plug-in before
        // enabling it.
        plugin.onEnable();
        System.out.println("Enabled " + plugin.getName() + ". " + USAGE);
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost("plugin.yml", new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
            if (!host.handle(line)) return;
        host.handle("stop");
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Takes one typed line; false once the server has stopped. A line it cannot take gets a
     * one-line answer.
     */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                case "level" -> online(words[1]).setLevel(Integer.parseInt(words[2]));
                case "break" -> breakBlock(online(words[1]), material(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : -1);
                case "balance" -> System.out.println(words[1] + " has " + economy.getBalance(online(words[1])));
                case "quit" -> quit(online(words[1]));
                case "stop" -> {
                    // A real server, on disabling a plug-in, also unregisters every event handler
                    // the plug-in registered; here only onDisable runs, so handlers stay
                    // registered unless the plug-in removes them itself.
                    plugin.onDisable();
                    System.out.println("Stopped.");
                    return false;
                }
                default -> System.out.println("Unknown command " + words[0] + ". " + USAGE);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Missing argument. " + USAGE);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
        return true;
    }

    /**
     * Throws IllegalArgumentException when the player is not online.
     */
    public Player online(String name) {
        return find(name).orElseThrow(() -> new IllegalArgumentException(name + " is not online."));
    }

    private Optional<Player> find(String name) {
        return server.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst();
    }

    private void join(String name, int level) {
        if (find(name).isPresent())
            throw new IllegalArgumentException(name + " is already online.");
        Player player = new Player(name);
        player.setLevel(level);
        server.getOnlinePlayers().add(player);
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
        System.out.println(name + " joined.");
    }

    /**
     * With a fortune level below 0 the player breaks the block bare-handed.
     */
    private void breakBlock(Player player, Material material, int fortune) {
        ItemStack tool = null;
        if (fortune >= 0) {
            tool = new ItemStack(Material.DIAMOND_PICKAXE, 1);
            if (fortune > 0) tool.addEnchantment(Enchantment.LOOT_BONUS_BLOCKS, fortune);
        }
        player.getInventory().setItemInMainHand(tool);
        System.out.println(player.getName() + " breaks " + material + ".");
        // A real server, after this event, also drops the block's items itself unless a handler
        // stops it; here only the event is called, so any drops come from the handlers.
        server.getPluginManager().callEvent(new BlockBreakEvent(new Block(material), player));
    }

    private void quit(Player player) {
        server.getPluginManager().callEvent(new PlayerQuitEvent(player));
        server.getOnlinePlayers().remove(player);
        System.out.println(player.getName() + " quit.");
    }

    private static Material material(String name) {
        try {
            return Material.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown material " + name + ".");
        }
    }
}
