// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.generator;

public interface WorldInfo {

    String getName();
}
