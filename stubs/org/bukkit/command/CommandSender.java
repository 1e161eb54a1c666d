// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Server;

/**
 * An Adventure audience, as on Paper, that keeps what it is sent by channel ("chat", "action bar",
 * "title", "sound") and prints it as plain text with its name. Used as is for the console.
 */
public class CommandSender implements Audience {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Map<String, List<Object>> received = new HashMap<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public void sendMessage(Component message) {
        receive("chat", message, message);
    }

    /**
     * What was sent on the channel, oldest first.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> received(String channel) {
        return (List<T>) received.getOrDefault(channel, List.of());
    }

    protected void receive(String channel, Object value, Component text) {
        received.computeIfAbsent(channel, k -> new ArrayList<>()).add(value);
        System.out.println(name + " [" + channel + "] " + PlainTextComponentSerializer.plainText().serialize(text));
    }
}
