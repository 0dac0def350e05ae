/*
 * Tests the plug-in end to end through StandInServer: each test types lines and checks the text
 * shown back. That text ends with the held item's type, amount, enchantments, name, lore,
 * unbreakable flag and book author, plus active effects. Lines starting with / come from the
 * player and other lines from the console, while "give" and "eat" change the hand directly.
 */
package com.miralia.arkitem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArkItemTest {

    /**
     * JUnit hands each test a new empty folder, so files written by one test never reach the next.
     */
    @TempDir
    File plugins;

    private StandInServer server;

    @BeforeEach
    void load() throws Exception {
        server = new StandInServer(plugins);
        // Clears the enable-time output, so a test's first check only sees what its own line
        // produced.
        server.shown();
    }

    // Tape une ligne sur le serveur et vérifie ce qu'il affiche ensuite ("" : rien de tapé)
    private void assertShows(String line, String... expected) {
        // type returns everything shown since the previous call, ending with the hand and effects
        // after this line.
        String shown = server.type(line);
        for (String text : expected) {
            assertTrue(shown.contains(text), () -> line + " should show " + text + ", showed:\n" + shown);
        }
    }

    @Test
    void enableAndDisableSpeakTheConfiguredLanguage() throws Exception {
        // Files.writeString needs the ArkItem folder, which the first server's enable has already
        // made; the second server then enables with this German setting.
        Files.writeString(new File(plugins, "ArkItem/config.yml").toPath(), "default_language: de\n");
        server = new StandInServer(plugins);
        assertShows("", "[console] INFO: ArkItem v1.0.0 aktiviert.", "[console] INFO: Erstellt von Miralia.",
                "[console] WARNING: Erlaubt Verzauberungs", "[console] WARNING: Virtuelle Stapel");
        assertShows("stop", "[console] INFO: ArkItem deaktiviert.");
    }

    @Test
    void helpGoesToPlayersOnly() {
        assertShows("/arkitem", "[player] [ArkItem] --- ArkItem help ---", "[player] [ArkItem] /arkitem help - Shows this help");
        assertShows("/arkitem help", "[player] [ArkItem] --- ArkItem help ---", "/arkitem fakestack <amount>");
        assertShows("arkitem help", "[console] [ArkItem] Only a player can use this command.");
        assertShows("/arkitem bogus", "[player] [ArkItem] Unknown sub-command.");
    }

    @Test
    void enchantAppliesAnyLevel() {
        assertShows("/arkitem enchant sharpness 10", "Applied SHARPNESS level 10.", "[hand] DIAMOND_SWORD x1 enchantments={SHARPNESS=10}");
        assertShows("/arkitem enchant sharp 1", "Unknown enchantment sharp. Known: sharpness, efficiency, unbreaking");
        assertShows("/arkitem enchant sharpness x", "That value is not a number.");
        // The sword was eaten with no replacement set, so StandInServer leaves AIR in the hand and
        // the next enchant finds nothing to act on.
        assertShows("eat", "[hand] AIR");
        assertShows("/arkitem enchant sharpness 1", "Hold an item in your main hand.");
    }

    @Test
    void potionGivesTheEffect() {
        // Seconds turn into ticks at 20 per second and the level into a zero-based amplifier: 30 s
        // at level 2 gives 600 ticks, amplifier 1.
        assertShows("/arkitem potion speed 2 30", "[effect] SPEED 600 ticks, amplifier 1");
        assertShows("/arkitem potion strength 1", "[effect] STRENGTH 1200 ticks, amplifier 0");
        assertShows("/arkitem potion flying 1", "Unknown effect flying. Known: speed, slowness, strength");
    }

    @Test
    void renameKeepsColourAndWords() {
        assertShows("/arkitem rename &6Big Sword", "name=\u00a76Big Sword lore");
    }

    @Test
    void loreAddSetAndClear() {
        server.type("/arkitem lore add first");
        assertShows("/arkitem lore add second line", "Lore line added.", "lore=[first, second line]");
        assertShows("/arkitem lore set 1 &aother", "Lore line 1 updated.", "lore=[first, \u00a7aother]");
        // With two lines only 0 and 1 are valid, so 5 is refused and the lore stays unchanged.
        assertShows("/arkitem lore set 5 x", "Invalid index. Use 0 to 1.", "lore=[first, \u00a7aother]");
        assertShows("/arkitem lore clear", "Lore cleared.", "lore=[]");
        assertShows("/arkitem lore drop", "Unknown lore action.");
    }

    @Test
    void unbreakableSetsAndClearsTheFlag() {
        assertShows("/arkitem unbreakable true", "The item is now unbreakable.", "unbreakable=true");
        assertShows("/arkitem unbreakable false", "The item is now breakable.", "unbreakable=false");
    }

    @Test
    void authorOnlyOnWrittenBooks() {
        assertShows("/arkitem author Jean Dupont", "Hold a written book to set its author.");
        server.type("give written_book");
        assertShows("/arkitem author Jean Dupont", "Author set to Jean Dupont.", "author=Jean Dupont");
    }

    @Test
    void rarityLineComesFirstAndIsReplaced() {
        server.type("/arkitem lore add story");
        // The rarity line goes before the existing lore, and the next call replaces it rather than
        // adding a second one; with no colour given, &f is used.
        assertShows("/arkitem rarity Legendary &6", "Rarity set to Legendary.", "lore=[\u00a7r\u00a7lRaret\u00e9: \u00a76\u00a7lLegendary, story]");
        assertShows("/arkitem rarity Common", "lore=[\u00a7r\u00a7lRaret\u00e9: \u00a7f\u00a7lCommon, story]");
    }

    @Test
    void fakestackIsEatenOneAtATime() {
        server.type("give golden_apple");
        assertShows("/arkitem fakestack 0", "The number must be positive.", "lore=null");
        assertShows("/arkitem fakestack 3", "Virtual amount set to 3.", "GOLDEN_APPLE x1 name=null lore=[\u00a77Quantit\u00e9: 3]");
        assertShows("eat", "lore=[\u00a77Quantit\u00e9: 2]");
        assertShows("eat", "lore=[\u00a77Quantit\u00e9: 1]");
        // At quantity 1 no replacement is set, so the apple is used up.
        assertShows("eat", "[hand] AIR");
    }

    @Test
    void languageSwitchesTheMessages() {
        assertShows("/arkitem language fr", "La langue du plugin a été changée en fr.", "[player] [ArkItem] --- Aide ArkItem ---");
        assertShows("/arkitem bogus", "Sous-commande inconnue.");
        // Spanish is refused, and the reply comes in the French still in use.
        assertShows("/arkitem language es", "Langue non supportée.");
    }

    @Test
    void tabCompletesEachWord() {
        assertShows("tab /arkitem en", "[tab] [enchant]");
        // The trailing space leaves an empty last word, so all five enchantments are offered, in
        // the order they were registered.
        assertShows("tab /arkitem enchant ", "[tab] [sharpness, efficiency, unbreaking, fortune, protection]");
        server.type("/arkitem lore add a");
        server.type("/arkitem lore add b");
        // Index choices follow the lore in hand: two lines give 0 and 1.
        assertShows("tab /arkitem lore set ", "[tab] [0, 1]");
        assertShows("tab /arkitem unbreakable ", "[tab] [true, false]");
        assertShows("tab /arkitem fakestack ", "[tab] [1, 10, 100, 1000]");
    }
}
