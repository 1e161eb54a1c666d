/*
 * Checks NUtils's ConfigManager against real files in the test plug-in's data folder. start
 * creates and loads a file, copying the bundled resource when there is one, and getConfig and
 * getString look loaded files up by name and folder. reload and reloadAll refresh the same
 * FileConfiguration objects already handed out. save and saveAll write loaded values back, but not
 * over a file that failed to load.
 */
package pl.mellatia.nUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

import pl.mellatia.nUtils.config.ConfigManager;

class ConfigManagerTest extends PluginTest {

    private ConfigManager configs() {
        return NUtils.getInstance().getConfigManager();
    }

    private File file(String path) {
        return new File(host.getPlugin().getDataFolder(), path);
    }

    private void write(String path, String text) throws IOException {
        // Changes only the file on disk; the manager sees the new text after a reload.
        Files.writeString(file(path).toPath(), text);
    }

    @Test
    void startCreatesTheFileFromTheBundledResourceOrEmpty() throws IOException {
        FileConfiguration config = configs().start("config.yml");
        // en.yml has no bundled resource, so it is created empty in lang/.
        FileConfiguration en = configs().start("en.yml", "lang");

        assertEquals(1.0, config.getDouble("blocks.STONE"));
        // The created config.yml is a byte-for-byte copy of the bundled resource.
        assertEquals(Files.readString(file("config.yml").toPath()), new String(host.getPlugin().getResource("config.yml").readAllBytes()));
        assertEquals("", Files.readString(file("lang/en.yml").toPath()));
        // A name alone means the folder "", so both lookups give the very instance start returned.
        assertSame(config, configs().getConfig("config.yml", ""));
        assertSame(en, configs().getConfig("en.yml", "lang"));
        assertEquals("&a+[MONEY]$", configs().getString("config.yml", "messages.action-bar"));
        // A missing path yields "unknown-path " plus the path instead of null.
        assertEquals("unknown-path messages.none", configs().getString("config.yml", "messages.none"));
        // A blank name is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> configs().getConfig(" "));
    }

    @Test
    void reloadsAreSeenThroughConfigsHandedOutBefore() throws IOException {
        FileConfiguration en = configs().start("en.yml", "lang");
        write("lang/en.yml", "hello: Hi");
        configs().reload("en.yml", "lang");
        // The object handed out before the reload holds the new value, so reload loads into it
        // rather than replacing it.
        assertEquals("Hi", en.getString("hello"));

        write("lang/en.yml", "hello: Hey");
        configs().reloadAll();
        assertEquals("Hey", en.getString("hello"));
    }

    @Test
    void saveWritesTheLoadedValuesAndNothingForUnknownNames() throws IOException {
        FileConfiguration data = configs().start("data.yml");
        write("data.yml", "coins: 5");
        configs().reload("data.yml");
        write("data.yml", "");
        // The file was emptied on disk, but save writes the loaded coins: 5 back.
        configs().save("data.yml");
        assertEquals("coins: 5", Files.readString(file("data.yml").toPath()).trim());

        write("data.yml", "");
        configs().saveAll();
        // saveAll writes without reloading, so the in-memory value stays 5 and reaches the file
        // again.
        assertEquals(5.0, data.getDouble("coins"));
        assertEquals("coins: 5", Files.readString(file("data.yml").toPath()).trim());

        // A name never started is skipped, and no file is created.
        configs().save("ghost.yml");
        assertFalse(file("ghost.yml").exists());
    }

    @Test
    void aFileThatFailsToLoadIsNotSavedOverUntilItLoads() throws IOException {
        // The data folder must exist before the broken file can be written ahead of start.
        file("").mkdirs();
        // An unclosed flow sequence, so loading fails.
        write("data.yml", "coins: [5");
        FileConfiguration data = configs().start("data.yml");
        configs().save("data.yml");
        configs().saveAll();
        // Neither save nor saveAll touched the file that failed to load.
        assertEquals("coins: [5", Files.readString(file("data.yml").toPath()));

        write("data.yml", "coins: 5");
        // A successful reload clears the failure, so the following save writes again.
        configs().reload("data.yml");
        configs().save("data.yml");
        assertEquals(5.0, data.getDouble("coins"));
        assertEquals("coins: 5", Files.readString(file("data.yml").toPath()).trim());
    }
}
