// Stand-in for the Bukkit server API.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

    static {
        // Only five enchantments exist here; real Bukkit registers every enchantment of the game.
        for (String name : new String[] {"SHARPNESS", "EFFICIENCY", "UNBREAKING", "FORTUNE", "PROTECTION"}) {
            BY_NAME.put(name, new Enchantment(name) { });
        }
    }

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }

    public static Enchantment[] values() {
        return BY_NAME.values().toArray(new Enchantment[0]);
    }
}
