// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public abstract class FileConfiguration {
    /**
     * Flat keys only: a dotted path does not reach a nested section as it does in Bukkit.
     */
    final Map<String, Object> values = new HashMap<>();

    public String getString(String path, String def) {
        Object value = values.get(path);
        return value != null ? value.toString() : def;
    }
}
