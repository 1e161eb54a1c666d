/*
 * Loads YAML files from the plugin's data folder, optionally inside a subfolder, and caches them
 * under the key "folder/fileName", or just the file name when there is no folder. On first access
 * the file is created, copied from a bundled resource at the same path when the jar has one and
 * otherwise made empty, then parsed. reload and reloadAll re-read files from disk into the cached
 * objects. save and saveAll write cached configs back but skip keys whose first load failed, so a
 * file that could not be parsed is not overwritten with an empty config.
 */
package pl.mellatia.nUtils.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConfigManager
{
    private final JavaPlugin                         plugin;
    /**
     * files and configs share the same keys and are filled together in loadConfig.
     */
    private final Map<String, File>                  files   = new HashMap<>();
    private final Map<String, FileConfiguration>     configs = new HashMap<>();
    /** Keys whose file failed its first load; save and saveAll leave them alone until a reload. */
    private final Set<String>                        notLoaded = new HashSet<>();


    public ConfigManager( JavaPlugin plugin )
    {
        this.plugin = plugin;
    }

    /**
     * Same as getConfig: loads and caches on first use, otherwise returns the cached config.
     */
    public FileConfiguration start( String fileName )
    {
        return getConfig( fileName, null );
    }

    public FileConfiguration start( String fileName, String folderName )
    {
        return getConfig( fileName, folderName );
    }

    public FileConfiguration getConfig( String fileName )
    {
        return getConfig( fileName, null );
    }

    public FileConfiguration getConfig( String fileName, String folderName )
    {
        validateFileName( fileName );
        String key = key( fileName, folderName );
        FileConfiguration config = configs.get( key );
        // A cache hit returns the same object every time, so edits made to it are what save later
        // writes.
        return config != null ? config : loadConfig( fileName, folderName );
    }

    public String getString( String fileName, String path )
    {
        return getString( fileName, null, path );
    }

    public String getString( String fileName, String folderName, String path )
    {
        String value = getConfig( fileName, folderName ).getString( path );
        // A missing path yields a marker string instead of null, e.g. "unknown-path
        // messages.prefix".
        return value != null ? value : "unknown-path " + path;
    }

    public void reload( String fileName )
    {
        reload( fileName, null );
    }

    public void reload( String fileName, String folderName )
    {
        validateFileName( fileName );
        String key  = key( fileName, folderName );
        File   file = files.get( key );
        // A key that was never loaded is loaded for the first time instead, which also creates the
        // file if it is missing.
        if ( file == null )
        {
            loadConfig( fileName, folderName );
            return;
        }
        // Reuses the cached YamlConfiguration when there is one, so callers holding the object
        // returned earlier see the values read from disk.
        YamlConfiguration config = resolveYaml( key );
        try
        {
            config.load( file );
            configs.put( key, config );
            // A successful reload clears the failed-load mark, letting save write this file again;
            // on failure the mark and cached config stay as they were.
            notLoaded.remove( key );
        }
        catch ( IOException | InvalidConfigurationException e )
        {
            e.printStackTrace();
        }
    }

    public void reloadAll()
    {
        for ( String key : files.keySet() )
        {
            File file = files.get( key );
            // Files deleted since they were loaded are skipped here, not recreated.
            if ( file == null || !file.exists() )
                continue;
            YamlConfiguration config = resolveYaml( key );
            try
            {
                config.load( file );
                configs.put( key, config );
                notLoaded.remove( key );
            }
            catch ( IOException | InvalidConfigurationException e )
            {
                e.printStackTrace();
            }
        }
    }

    public void save( String fileName )
    {
        save( fileName, null );
    }

    public void save( String fileName, String folderName )
    {
        validateFileName( fileName );
        String           key    = key( fileName, folderName );
        File             file   = files.get( key );
        FileConfiguration config = configs.get( key );
        // Nothing is written for a key that was never loaded or whose first load failed.
        if ( file == null || config == null || notLoaded.contains( key ) )
            return;
        try
        {
            config.save( file );
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
    }

    public void saveAll()
    {
        for ( String key : files.keySet() )
        {
            File             file   = files.get( key );
            FileConfiguration config = configs.get( key );
            if ( file == null || config == null || notLoaded.contains( key ) )
                continue;
            try
            {
                config.save( file );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
        }
    }

    private FileConfiguration loadConfig( String fileName, String folderName )
    {
        String key  = key( fileName, folderName );
        File   file = resolveFile( fileName, folderName );
        // Runs before parsing so a first start finds the default file in place.
        createIfAbsent( fileName, folderName, file );
        YamlConfiguration config = new YamlConfiguration();
        // On a read or parse error the trace is printed. The config is still cached and returned,
        // so later getConfig calls won't retry until a reload, but it is not saved over the file.
        try
        {
            config.load( file );
        }
        catch ( IOException | InvalidConfigurationException e )
        {
            e.printStackTrace();
            notLoaded.add( key );
        }
        // Cached even after a failed load, together with the notLoaded mark set above.
        files.put( key, file );
        configs.put( key, config );
        return config;
    }

    private File resolveFile( String fileName, String folderName )
    {
        // A null or empty folder name means the data folder itself.
        if ( folderName != null && !folderName.isEmpty() )
        {
            File folder = new File( plugin.getDataFolder(), folderName );
            if ( !folder.exists() )
                folder.mkdirs();
            return new File( folder, fileName );
        }
        return new File( plugin.getDataFolder(), fileName );
    }

    private void createIfAbsent( String fileName, String folderName, File file )
    {
        if ( file.exists() )
            return;
        File parent = file.getParentFile();
        if ( parent != null && !parent.exists() )
            parent.mkdirs();
        // The resource path mirrors the key, e.g. file "messages.yml" in folder "lang" is looked
        // up as "lang/messages.yml" in the jar.
        String resourcePath = ( folderName != null && !folderName.isEmpty() )
                ? folderName + "/" + fileName
                : fileName;
        try ( InputStream resource = plugin.getResource( resourcePath ) )
        {
            // With replace set to false, saveResource writes the bundled copy; without a resource
            // an empty file is created, which parses to an empty config.
            if ( resource != null )
                plugin.saveResource( resourcePath, false );
            else
                file.createNewFile();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
    }

    private YamlConfiguration resolveYaml( String key )
    {
        FileConfiguration existing = configs.get( key );
        // Falls back to a new object when nothing is cached or the cached config is another
        // FileConfiguration type.
        return existing instanceof YamlConfiguration yaml ? yaml : new YamlConfiguration();
    }

    private static String key( String fileName, String folderName )
    {
        return ( folderName != null && !folderName.isEmpty() )
                ? folderName + "/" + fileName
                : fileName;
    }

    private static void validateFileName( String fileName )
    {
        // A name of only whitespace counts as empty; nothing else about the name is checked.
        if ( fileName == null || fileName.trim().isEmpty() )
        {
            throw new IllegalArgumentException( "File name cannot be null or empty." );
        }
    }

}
