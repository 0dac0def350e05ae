// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
    /**
     * Only four of Bukkit's materials.
     */
    AIR, DIAMOND_SWORD, GOLDEN_APPLE, WRITTEN_BOOK
}
