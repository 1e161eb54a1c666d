package pl.mellatia.nUtils;

import java.io.File;

import host.ConsoleHost;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs on a fresh stand-in server, with the plug-in loaded and enabled by the console
 * host in a temporary folder.
 */
public abstract class PluginTest {

    @TempDir
    protected File dir;
    protected ConsoleHost host;

    protected String description() {
        return "test-plugin.yml";
    }

    @BeforeEach
    void start() throws Exception {
        host = new ConsoleHost(description(), dir);
    }

    @AfterEach
    void stop() {
        host.handle("stop");
        NUtils.shutdown();
    }

    private static final LegacyComponentSerializer LEGACY =
            LegacyComponentSerializer.builder().character('&').hexColors().build();

    /**
     * The component as '&' codes and '&#RRGGBB' colours, so its colours can be compared as text.
     */
    protected static String legacy(Component component) {
        return LEGACY.serialize(component);
    }
}
