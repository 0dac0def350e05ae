// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;
    /**
     * An anonymous logger, so records lack the plugin-name prefix that Bukkit's PluginLogger adds.
     */
    private final Logger logger = Logger.getAnonymousLogger();

    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getResource("config.yml")) {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                // Throws when config.yml is missing and sets no defaults; Bukkit's reloadConfig
                // gives an empty config backed by the bundled config.yml.
                config = YamlConfiguration.loadConfiguration(Files.newBufferedReader(configFile.toPath()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
