/*
 * Loads the messages of one language from the plug-in's bundled messages_<lang>.yml and serves
 * them by key, filling {name} placeholders and turning & colour codes into section signs.
 * loadMessages has to run before getMessage, which reads the loaded configuration.
 */
package com.miralia.arkitem;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {

    private final ArkItem plugin;
    private FileConfiguration messages;

    public MessageManager(ArkItem plugin) {
        this.plugin = plugin;
    }

    public void loadMessages(String lang) {
        messages = YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource("messages_" + lang + ".yml"), StandardCharsets.UTF_8));
    }

    public String getMessage(String key) {
        return getMessage(key, new HashMap<>());
    }

    public String getMessage(String key, Map<String, String> placeholders) {
        // A key with no message comes back as the key itself, so an untranslated text shows its
        // key instead of failing.
        String message = messages.getString(key, key);
        for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
            message = message.replace("{" + placeholder.getKey() + "}", placeholder.getValue());
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
