/*
 * Stores a virtual quantity as a lore line on an item. When a player consumes an item whose
 * quantity is above one, it hands the same item back with one less instead of letting it be used
 * up.
 */
package com.miralia.arkitem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArkItemListener implements Listener {

    private static final String VIRTUAL_AMOUNT_PREFIX = "Quantité: ";

    private final ArkItem plugin;
    private final MessageManager messageManager;

    public ArkItemListener(ArkItem plugin, MessageManager messageManager) {
        this.plugin = plugin;
        this.messageManager = messageManager;
    }

    // Écrit la quantité virtuelle dans le lore, à la place de l'ancienne ligne
    public void setVirtualLore(ItemStack item, int amount) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        // Any older quantity line is dropped first, so at most one remains and it is always last:
        // lore [story, §7Quantité: 3] with amount 2 becomes [story, §7Quantité: 2].
        lore.removeIf(line -> ChatColor.stripColor(line).startsWith(VIRTUAL_AMOUNT_PREFIX));
        lore.add(ChatColor.translateAlternateColorCodes('&', "&7" + VIRTUAL_AMOUNT_PREFIX) + amount);
        meta.setLore(lore);
        item.setItemMeta(meta);
    }

    private int getVirtualAmount(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasLore()) {
            for (String line : meta.getLore()) {
                String plain = ChatColor.stripColor(line);
                if (plain.startsWith(VIRTUAL_AMOUNT_PREFIX)) {
                    // The rest of the line is the number, so "Quantité: 3" gives 3; a rest that is
                    // not an integer throws NumberFormatException.
                    return Integer.parseInt(plain.substring(VIRTUAL_AMOUNT_PREFIX.length()));
                }
            }
        }
        // An item without meta or without a quantity line counts as one.
        return 1;
    }

    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent event) {
        ItemStack item = event.getItem();
        int amount = getVirtualAmount(item);
        if (amount > 1) {
            // Le joueur garde l'objet avec une quantité virtuelle de moins
            setVirtualLore(item, amount - 1);
            // getItem handed out a copy, so the lowered count reaches the player only as the
            // replacement.
            event.setReplacement(item);
        }
    }
}
