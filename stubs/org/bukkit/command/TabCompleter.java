// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
