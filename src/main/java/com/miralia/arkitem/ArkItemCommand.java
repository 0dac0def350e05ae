/*
 * Handles each "/arkitem" subcommand for players. onCommand checks that the sender is a player,
 * switches on the lowercased first argument and checks the argument count. It then hands off to a
 * handler that edits the item in the main hand, or the player's potion effects, and reports back
 * through MessageManager. Item handlers fetch the ItemMeta, change it, and write it back with
 * setItemMeta; a change shows on the item only after that write. Tab completion offers the same
 * subcommand names and suggests values by argument position. The language subcommand reloads the
 * shared MessageManager, so every later message from any holder of that manager changes language.
 */
package com.miralia.arkitem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArkItemCommand implements CommandExecutor, TabCompleter {

    private final ArkItem plugin;
    private final MessageManager messageManager;
    /**
     * A separate listener instance, used here only for its setVirtualLore helper in the fakestack
     * handler; this class never registers it for events.
     */
    private final ArkItemListener listener; // Pour la logique de fakestack

    public ArkItemCommand(ArkItem plugin, MessageManager messageManager) {
        this.plugin = plugin;
        this.messageManager = messageManager;
        this.listener = new ArkItemListener(plugin, messageManager);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every handler needs a player's inventory or potion effects, so console and command-block
        // senders only get the player_only message.
        if (!(sender instanceof Player)) {
            sender.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("player_only"));
            return true;
        }

        Player player = (Player) sender;

        // A bare "/arkitem" with no arguments shows the help list.
        if (args.length == 0) {
            sendHelpMessage(player);
            return true;
        }

        // Lowercasing makes subcommand names case-insensitive; the later arguments keep their
        // case, so names and lore text stay as typed.
        String subCommand = args[0].toLowerCase();

        switch (subCommand) {
            case "enchant":
                if (args.length < 3) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("enchant_usage"));
                    return true;
                }
                handleEnchantCommand(player, args[1], args[2]);
                break;
            case "potion":
                if (args.length < 3) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("potion_usage"));
                    return true;
                }
                // The duration defaults to "60" seconds when omitted, so "/arkitem potion speed 2"
                // runs for 60 seconds.
                handlePlayerPotionEffectCommand(player, args[1], args[2], args.length >= 4 ? args[3] : "60");
                break;
            case "rename":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("rename_usage"));
                    return true;
                }
                // The whole args array is passed so the handler can join every word after the
                // subcommand into one display name.
                handleRenameCommand(player, args);
                break;
            case "lore":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_usage_add"));
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_usage_set"));
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_usage_clear"));
                    return true;
                }
                // Only the action word is checked here; the handler checks how many arguments each
                // action needs.
                handleLoreCommand(player, args);
                break;
            case "unbreakable":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("unbreakable_usage"));
                    return true;
                }
                handleUnbreakableCommand(player, args[1]);
                break;
            case "author":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("author_usage"));
                    return true;
                }
                handleAuthorCommand(player, args);
                break;
            case "rarity":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("rarity_usage"));
                    return true;
                }
                handleRarityCommand(player, args);
                break;
            case "fakestack":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("fakestack_usage"));
                    return true;
                }
                handleFakeStackCommand(player, args[1]);
                break;
            case "language":
                if (args.length < 2) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + "Usage: /arkitem language <en|fr|de>");
                    return true;
                }
                handleLanguageCommand(player, args[1]);
                break;
            case "help":
                sendHelpMessage(player);
                break;
            default:
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("invalid_command"));
                break;
        }
        // onCommand returns true on every path, so Bukkit never prints the plugin.yml usage
        // string; each branch sends its own usage or error text instead.
        return true;
    }

    private void sendHelpMessage(Player player) {
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_header"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_enchant"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_potion"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_rename"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_lore_add"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_lore_set"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_lore_clear"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_unbreakable"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_author"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_rarity"));
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_fakestack"));
        player.sendMessage(messageManager.getMessage("command_prefix") + "/arkitem language <lang_code> - Changes the plugin language (en, fr, de)");
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("help_help"));

        // Notes sur les limitations clés
        player.sendMessage(messageManager.getMessage("command_prefix") + ChatColor.RED + messageManager.getMessage("help_note_stack"));
        player.sendMessage(messageManager.getMessage("command_prefix") + ChatColor.RED + messageManager.getMessage("help_note_enchant_potion"));
    }

    // --- Logique des commandes ---

    private void handleEnchantCommand(Player player, String enchantName, String levelString) {
        // Only the main hand is read; an empty hand shows up as AIR, which the check treats the
        // same as null.
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        // The enchantment is looked up by the uppercased name. An unknown name gets a reply
        // listing every valid name in lowercase.
        Enchantment enchantment = Enchantment.getByName(enchantName.toUpperCase());
        if (enchantment == null) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("enchant_unknown", new HashMap<String, String>() {{
                put("enchantment", enchantName);
                put("list", getEnchantmentList());
            }}));
            return;
        }

        int level;
        try {
            level = Integer.parseInt(levelString);
            // Level 0 is accepted and only negatives are refused; there is no upper limit.
            if (level < 0) {
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("number_positive"));
                return;
            }
        } catch (NumberFormatException e) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("value_not_number"));
            return;
        }

        // addUnsafeEnchantment skips Bukkit's level cap and item-type check, so any enchantment at
        // any non-negative level goes on any item.
        item.addUnsafeEnchantment(enchantment, level);
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("enchant_applied", new HashMap<String, String>() {{
            put("enchantment", enchantment.getName());
            put("level", String.valueOf(level));
        }}));
        player.sendMessage(messageManager.getMessage("command_prefix") + ChatColor.YELLOW + messageManager.getMessage("enchant_high_level_warning"));
    }

    /**
     * Builds a comma-separated list of lowercase enchantment names, the same form that tab
     * completion suggests.
     */
    private String getEnchantmentList() {
        StringBuilder sb = new StringBuilder();
        for (Enchantment enchantment : Enchantment.values()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(enchantment.getName().toLowerCase());
        }
        return sb.toString();
    }

    private void handlePlayerPotionEffectCommand(Player player, String effectName, String levelString, String durationString) {
        // Potion effects are looked up by uppercased name, the same way enchantments are; this
        // command needs no held item.
        PotionEffectType effectType = PotionEffectType.getByName(effectName.toUpperCase());
        if (effectType == null) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("potion_unknown", new HashMap<String, String>() {{
                put("effect", effectName);
                put("list", getPotionEffectList());
            }}));
            return;
        }

        int level;
        int durationSeconds;
        try {
            level = Integer.parseInt(levelString);
            durationSeconds = Integer.parseInt(durationString);
            // Both values must be non-negative; zero is accepted for each.
            if (level < 0 || durationSeconds < 0) {
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("number_positive"));
                return;
            }
        } catch (NumberFormatException e) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("value_not_number"));
            return;
        }

        // Converts seconds to server ticks at 20 per second; for example, 60 seconds becomes 1200
        // ticks.
        int durationTicks = durationSeconds * 20;

        // The PotionEffect amplifier counts from zero, so the typed level is lowered by one: level
        // 1 becomes amplifier 0, and level 3 becomes amplifier 2.
        PotionEffect newEffect = new PotionEffect(effectType, durationTicks, level - 1);
        player.addPotionEffect(newEffect);

        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("potion_applied", new HashMap<String, String>() {{
            put("effect", effectType.getName());
            put("level", String.valueOf(level));
            // The reply shows the duration exactly as typed, in seconds, not the tick count.
            put("duration", durationString);
        }}));
        // The potion reply reuses the enchant high-level warning key.
        player.sendMessage(messageManager.getMessage("command_prefix") + ChatColor.YELLOW + messageManager.getMessage("enchant_high_level_warning"));
    }

    private String getPotionEffectList() {
        StringBuilder sb = new StringBuilder();
        for (PotionEffectType effectType : PotionEffectType.values()) {
            // Null entries in values() are skipped, so the list and the tab completions contain
            // only real effect names.
            if (effectType != null) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(effectType.getName().toLowerCase());
            }
        }
        return sb.toString();
    }

    private void handleRenameCommand(Player player, String[] args) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        StringBuilder nameBuilder = new StringBuilder();
        // Joins every argument after "rename" with spaces, trims the trailing space, and turns "&"
        // codes into colors; for example, "rename &cFire Sword" gives a red "Fire Sword".
        for (int i = 1; i < args.length; i++) {
            nameBuilder.append(args[i]).append(" ");
        }
        String newName = ChatColor.translateAlternateColorCodes('&', nameBuilder.toString().trim());

        ItemMeta meta = item.getItemMeta();
        // Items whose getItemMeta returns null cannot hold a name, so the player gets
        // item_unsupported instead.
        if (meta != null) {
            meta.setDisplayName(newName);
            item.setItemMeta(meta);
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("rename_applied", new HashMap<String, String>() {{
                put("name", newName);
            }}));
        } else {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_unsupported"));
        }
    }

    private void handleLoreCommand(Player player, String[] args) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_unsupported"));
            return;
        }

        // Items with no lore start from an empty list. All three actions edit this list, and it is
        // written back only after the switch.
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        String action = args[1].toLowerCase();

        switch (action) {
            case "add":
                // "add" needs at least one word of text after the action.
                if (args.length < 3) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_usage_add"));
                    return;
                }
                StringBuilder addLineBuilder = new StringBuilder();
                for (int i = 2; i < args.length; i++) {
                    addLineBuilder.append(args[i]).append(" ");
                }
                // The new line always goes at the end of the lore, with "&" color codes turned
                // into colors.
                lore.add(ChatColor.translateAlternateColorCodes('&', addLineBuilder.toString().trim()));
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_added"));
                break;
            case "set":
                // "set" needs both an index and at least one word of text, so it needs four
                // arguments in total.
                if (args.length < 4) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_usage_set"));
                    return;
                }
                int index;
                try {
                    index = Integer.parseInt(args[2]);
                    // Indexes count from zero: with three lore lines, 0 to 2 are valid and the
                    // error reports max_index 2. With no lore, every index is refused and
                    // max_index shows -1.
                    if (index < 0 || index >= lore.size()) {
                        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_index_invalid", new HashMap<String, String>() {{
                            put("max_index", String.valueOf(lore.size() - 1));
                        }}));
                        return;
                    }
                } catch (NumberFormatException e) {
                    player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("value_not_number"));
                    return;
                }
                StringBuilder setLineBuilder = new StringBuilder();
                for (int i = 3; i < args.length; i++) {
                    setLineBuilder.append(args[i]).append(" ");
                }
                lore.set(index, ChatColor.translateAlternateColorCodes('&', setLineBuilder.toString().trim()));
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_updated", new HashMap<String, String>() {{
                    put("index", String.valueOf(index));
                }}));
                break;
            case "clear":
                // Clearing empties the list; setLore below then stores the empty list.
                lore.clear();
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_cleared"));
                break;
            default:
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("lore_action_unknown"));
                // This return skips the write-back below, so an unknown action leaves the item as
                // it was.
                return;
        }
        // Reached only after add, set or clear; without setItemMeta the changed lore would not
        // reach the held item.
        meta.setLore(lore);
        item.setItemMeta(meta);
    }

    private void handleUnbreakableCommand(Player player, String value) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_unsupported"));
            return;
        }

        // parseBoolean gives true only for "true" in any case; any other word, such as "yes",
        // makes the item breakable.
        boolean unbreakable = Boolean.parseBoolean(value);
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        String stateMessage = unbreakable ? messageManager.getMessage("unbreakable_state_unbreakable") : messageManager.getMessage("unbreakable_state_breakable");
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("unbreakable_applied", new HashMap<String, String>() {{
            put("state", stateMessage);
        }}));
    }

    private void handleAuthorCommand(Player player, String[] args) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        // Only items whose meta is a BookMeta can take an author; everything else gets
        // author_not_book.
        if (!(item.getItemMeta() instanceof BookMeta)) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("author_not_book"));
            return;
        }

        BookMeta bookMeta = (BookMeta) item.getItemMeta();
        StringBuilder authorBuilder = new StringBuilder();
        // As with rename, every word after the subcommand forms the author name, with "&" color
        // codes turned into colors.
        for (int i = 1; i < args.length; i++) {
            authorBuilder.append(args[i]).append(" ");
        }
        String newAuthor = ChatColor.translateAlternateColorCodes('&', authorBuilder.toString().trim());
        bookMeta.setAuthor(newAuthor);
        item.setItemMeta(bookMeta);
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("author_changed", new HashMap<String, String>() {{
            put("author", newAuthor);
        }}));
    }

    private void handleRarityCommand(Player player, String[] args) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_unsupported"));
            return;
        }

        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();

        // The rarity name is one word only. An optional third argument is a color code; for
        // example, "&6" is translated, and white is used when it is absent.
        String rarityName = args[1];
        String colorCode = ChatColor.WHITE.toString();
        if (args.length >= 3) {
            colorCode = ChatColor.translateAlternateColorCodes('&', args[2]);
        }

        // Removes any line whose text, with colors stripped, begins with "Rareté:", so running the
        // command again replaces the rarity line instead of adding a second one.
        lore.removeIf(line -> ChatColor.stripColor(line).startsWith("Rareté:"));

        // Inserts the rarity line at the top of the lore: the label is reset and bold, then comes
        // the chosen color and the name in bold.
        lore.add(0, ChatColor.translateAlternateColorCodes('&', "&r&lRareté: ") + colorCode + ChatColor.BOLD + rarityName);

        meta.setLore(lore);
        item.setItemMeta(meta);
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("rarity_added", new HashMap<String, String>() {{
            put("rarity_name", rarityName);
        }}));
    }

    private void handleFakeStackCommand(Player player, String amountString) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("item_not_in_hand"));
            return;
        }

        int amount;
        try {
            amount = Integer.parseInt(amountString);
            // A fake stack needs at least one item, so zero and negative amounts are refused.
            if (amount <= 0) {
                player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("number_positive"));
                return;
            }
        } catch (NumberFormatException e) {
            player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("value_not_number"));
            return;
        }

        // The real stack is cut to one item, and the shown amount lives only in the lore that the
        // listener writes; for example, "fakestack 500" leaves one item labelled as 500.
        item.setAmount(1);
        listener.setVirtualLore(item, amount);
        player.sendMessage(messageManager.getMessage("command_prefix") + messageManager.getMessage("fakestack_applied", new HashMap<String, String>() {{
            put("amount", String.valueOf(amount));
        }}));
        player.sendMessage(messageManager.getMessage("command_prefix") + ChatColor.YELLOW + messageManager.getMessage("fake_stack_note_display"));
        player.sendMessage(messageManager.getMessage("command_prefix") + ChatColor.YELLOW + messageManager.getMessage("fake_stack_note_consumables"));
    }

    private void handleLanguageCommand(Player player, String langCode) {
        // Only en, fr and de are accepted, in any case, and the code is lowercased before loading.
        if (langCode.equalsIgnoreCase("en") || langCode.equalsIgnoreCase("fr") || langCode.equalsIgnoreCase("de")) {
            messageManager.loadMessages(langCode.toLowerCase());
            // The confirmation and rejection texts here are fixed strings, not MessageManager
            // keys, so they do not change with the language.
            player.sendMessage(messageManager.getMessage("command_prefix") + "La langue du plugin a été changée en " + langCode + ".");
            // The help is sent again after the reload so it appears in the new language.
            sendHelpMessage(player); // Renvoie l'aide dans la nouvelle langue
        } else {
            player.sendMessage(messageManager.getMessage("command_prefix") + "Langue non supportée. Utilisez 'en', 'fr' ou 'de'.");
        }
    }


    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Returning null for non-players lets Bukkit fall back to its default completion of
            // online player names.
            return null;
        }
        List<String> completions = new ArrayList<>();

        if (args.length == 1) {
            List<String> subCommands = Arrays.asList("enchant", "potion", "rename", "lore", "unbreakable", "author", "rarity", "fakestack", "language", "help");
            for (String sub : subCommands) {
                // For the first argument, only subcommands that start with the typed prefix are
                // suggested.
                if (sub.startsWith(args[0].toLowerCase())) {
                    completions.add(sub);
                }
            }
        } else if (args.length == 2) {
            String subCommand = args[0].toLowerCase();
            switch (subCommand) {
                case "enchant":
                    for (Enchantment enchantment : Enchantment.values()) {
                        if (enchantment.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                            completions.add(enchantment.getName().toLowerCase());
                        }
                    }
                    break;
                case "potion":
                    for (PotionEffectType effectType : PotionEffectType.values()) {
                        if (effectType != null && effectType.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                            completions.add(effectType.getName().toLowerCase());
                        }
                    }
                    break;
                case "lore":
                    // These fixed suggestions are not filtered by what has been typed; Bukkit's
                    // client-side matching narrows them.
                    completions.addAll(Arrays.asList("add", "set", "clear"));
                    break;
                case "unbreakable":
                    completions.addAll(Arrays.asList("true", "false"));
                    break;
                case "language":
                    completions.addAll(Arrays.asList("en", "fr", "de"));
                    break;
                case "fakestack":
                    // Sample amounts only; any positive integer is accepted by the fakestack
                    // handler.
                    completions.addAll(Arrays.asList("1", "10", "100", "1000"));
                    break;
            }
        } else if (args.length == 3) {
            String subCommand = args[0].toLowerCase();
            switch (subCommand) {
                case "enchant":
                case "potion":
                    // The third argument of enchant and potion is the level, so sample levels are
                    // offered.
                    completions.addAll(Arrays.asList("1", "10", "100", "1000"));
                    break;
                case "lore":
                    String loreAction = args[1].toLowerCase();
                    if (loreAction.equals("set")) {
                        // For "lore set", each valid index of the held item's current lore is
                        // suggested; three lines give 0, 1 and 2, and an item with no lore gets no
                        // suggestions.
                        ItemStack item = ((Player) sender).getInventory().getItemInMainHand();
                        if (item != null && item.hasItemMeta() && item.getItemMeta().hasLore()) {
                            for (int i = 0; i < item.getItemMeta().getLore().size(); i++) {
                                completions.add(String.valueOf(i));
                            }
                        }
                    }
                    break;
            }
        }
        return completions;
    }
}
