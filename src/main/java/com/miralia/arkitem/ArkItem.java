/*
 * Starts the plugin. On enable it writes the default config if none exists and loads messages for
 * the configured language, falling back to "en". It then uses one command object as both executor
 * and tab completer for "arkitem", registers an event listener, and logs startup notices and
 * warnings. All of these go through the single MessageManager. That manager must be loaded before
 * the command and listener are built, because both receive it and the log calls that follow read
 * from it.
 */
package com.miralia.arkitem;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ArkItem extends JavaPlugin {

    private MessageManager messageManager;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no copy exists yet, so the "default_language"
        // read below works on a fresh install.
        saveDefaultConfig();
        String defaultLang = getConfig().getString("default_language", "en");
        messageManager = new MessageManager(this);
        messageManager.loadMessages(defaultLang);

        ArkItemCommand commandExecutor = new ArkItemCommand(this, messageManager);

        // The command must be declared in plugin.yml for getCommand to find it; the same object
        // receives both execution and completion.
        getCommand("arkitem").setExecutor(commandExecutor);
        getCommand("arkitem").setTabCompleter(commandExecutor);

        Bukkit.getPluginManager().registerEvents(new ArkItemListener(this, messageManager), this);

        getLogger().log(Level.INFO, messageManager.getMessage("plugin_enabled", new HashMap<String, String>() {{
            put("version", getDescription().getVersion());
        }}));
        List<String> authors = getDescription().getAuthors();
        // When plugin.yml lists no authors, "Unknown" fills the author placeholder instead.
        String authorName = (authors != null && !authors.isEmpty()) ? authors.get(0) : "Unknown";
        getLogger().log(Level.INFO, messageManager.getMessage("plugin_author", new HashMap<String, String>() {{
            put("author", authorName);
        }}));
        getLogger().log(Level.WARNING, messageManager.getMessage("plugin_warning_high_levels"));
        getLogger().log(Level.WARNING, messageManager.getMessage("plugin_warning_virtual_stacks"));
    }

    @Override
    public void onDisable() {
        getLogger().log(Level.INFO, messageManager.getMessage("plugin_disabled"));
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }
}
