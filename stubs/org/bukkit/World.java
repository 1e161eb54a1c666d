// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit;

import org.bukkit.generator.WorldInfo;

public class World implements WorldInfo {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
