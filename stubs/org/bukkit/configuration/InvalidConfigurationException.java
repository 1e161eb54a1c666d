// Stand-in for Paper's API, which no registry here serves; a real server supplies the real one.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
