// Stand-in for the Bukkit server API.
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

    static {
        // Only five effect types exist here; real Bukkit lists every effect of the game.
        for (String name : new String[] {"SPEED", "SLOWNESS", "STRENGTH", "REGENERATION", "NIGHT_VISION"}) {
            BY_NAME.put(name, new PotionEffectType(name) { });
        }
    }

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static PotionEffectType getByName(String name) {
        return BY_NAME.get(name);
    }

    public static PotionEffectType[] values() {
        return BY_NAME.values().toArray(new PotionEffectType[0]);
    }
}
