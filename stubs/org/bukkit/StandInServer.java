// Stand-in for a Minecraft server running the Bukkit API: loads the plug-in from its plugin.yml, with one player online, and takes typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class StandInServer {
    private final StringBuilder shown = new StringBuilder();
    private final CommandSender console = message -> show("console", message);
    private final OnlinePlayer player = new OnlinePlayer();
    private final JavaPlugin plugin;

    public StandInServer(File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Bukkit.pluginManager = new SimplePluginManager();
        Bukkit.commands.clear();
        for (String name : description.getCommands().keySet()) {
            Bukkit.commands.put(name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.getLogger().setUseParentHandlers(false);
        plugin.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Records show as LEVEL: message, without the time and plugin-name prefix that a
                // real server console prints.
                show("console", record.getLevel() + ": " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        System.out.print(server.shown());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            try {
                System.out.print(server.type(line));
            } catch (RuntimeException e) {
                System.out.println("[server] " + e);
            }
        }
        System.out.print(server.type("stop"));
    }

    // Runs one typed line and returns what the server shows after it.
    public String type(String line) {
        String[] words = line.split(" ");
        if (line.startsWith("tab /")) {
            String[] args = line.substring(5).split(" ", -1);
            show("tab", String.valueOf(Bukkit.getPluginCommand(args[0]).tabComplete(player, args[0], Arrays.copyOfRange(args, 1, args.length))));
        } else if (words[0].equals("give") && words.length == 2) {
            player.hand = new ItemStack(Material.valueOf(words[1].toUpperCase()));
        } else if (line.equals("eat")) {
            PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, player.hand);
            Bukkit.getPluginManager().callEvent(event);
            // With no replacement the hand becomes AIR whatever the stack amount, whereas a real
            // server takes one item off the stack.
            player.hand = event.getReplacement() != null ? event.getReplacement() : new ItemStack(Material.AIR);
        } else if (line.equals("stop")) {
            plugin.onDisable();
        } else if (!line.isEmpty()) {
            CommandSender sender = line.startsWith("/") ? player : console;
            words = line.substring(line.startsWith("/") ? 1 : 0).split(" ");
            PluginCommand command = Bukkit.getPluginCommand(words[0]);
            if (command == null) {
                show("server", "Unknown command: " + words[0]);
            } else {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return shown();
    }

    // What the server shows: the messages since the last call, then the player's hand and potion effects.
    public String shown() {
        ItemStack hand = player.hand;
        StringBuilder out = new StringBuilder(shown).append("[hand] ").append(hand.getType()).append(" x").append(hand.getAmount());
        shown.setLength(0);
        if (!hand.getEnchantments().isEmpty()) {
            out.append(" enchantments=").append(hand.getEnchantments());
        }
        ItemMeta meta = hand.getItemMeta();
        if (meta != null) {
            out.append(" name=").append(meta.getDisplayName()).append(" lore=").append(meta.getLore()).append(" unbreakable=").append(meta.isUnbreakable());
            if (meta instanceof BookMeta) {
                out.append(" author=").append(((BookMeta) meta).getAuthor());
            }
        }
        out.append('\n');
        player.effects.values().forEach(effect -> out.append("[effect] ").append(effect).append('\n'));
        return out.toString();
    }

    private void show(String who, String message) {
        shown.append('[').append(who).append("] ").append(ChatColor.stripColor(message)).append('\n');
    }

    // The online player, who is also their own inventory.
    private final class OnlinePlayer implements Player, PlayerInventory {
        /**
         * There is one player with only a main hand, unlike a real player's full inventory.
         */
        private ItemStack hand = new ItemStack(Material.DIAMOND_SWORD);
        private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

        @Override
        public void sendMessage(String message) {
            show("player", message);
        }

        @Override
        public PlayerInventory getInventory() {
            return this;
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            effects.put(effect.getType(), effect);
            return true;
        }

        @Override
        public ItemStack getItemInMainHand() {
            return hand;
        }
    }
}
