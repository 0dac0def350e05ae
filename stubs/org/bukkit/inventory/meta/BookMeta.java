// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {
    String getAuthor();

    void setAuthor(String author);
}
