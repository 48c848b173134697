/*
 * Drives the plug-in end to end through StandInServer. Each test loads it into a fresh temporary
 * folder, sends console-style lines and compares the exact text printed. That text is the messages
 * sent to each sender, followed by a handled line or a line with the event's cancelled flag and
 * resulting item. The cases cover the blocked actions, the bypass permission, the per-player
 * message cooldown, the admin command with its tab completion, and a reload after config.yml is
 * edited on disk.
 */
package me.jalmefen.nomaces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NoMacesTest {

    /**
     * This is the warning to Steve, then the event line, where the result stays MACE because an
     * attack replaces no item.
     */
    private static final String ATTACK_BLOCKED = "[to Steve] You cannot attack with maces!\ncancelled: true, result: MACE";

    @TempDir
    Path folder;
    Path config;
    StandInServer server = new StandInServer();

    @BeforeEach
    void enable() throws Exception {
        // A new server for each test instance plus @TempDir gives each test its own config file,
        // so a toggle in one test never reaches another.
        server.load(getClass().getClassLoader(), folder.toFile());
        config = folder.resolve("NoMaces/config.yml");
    }

    /**
     * The server ends every printed line with a newline, so one is added to the expected text.
     */
    private void check(String line, String printed) {
        assertEquals(printed + "\n", server.run(line));
    }

    @Test
    void maceAttackIsCancelledWithOneMessagePerCooldown() {
        check("Steve attack MACE", ATTACK_BLOCKED);
        // A second hit inside the cooldown is still cancelled but sends no message.
        check("Steve attack MACE", "cancelled: true, result: MACE");
        check("Steve attack STICK", "cancelled: false, result: STICK");
        server.run("Alex grant nomaces.bypass");
        check("Alex attack MACE", "cancelled: false, result: MACE");
    }

    @Test
    void maceRecipeIsEmptiedAndTakingItCancelled() {
        // Preparing is not cancelled; instead the shown recipe result becomes AIR.
        check("Steve prepare MACE", "cancelled: false, result: AIR");
        check("Steve craft MACE", "[to Steve] You cannot craft maces!\ncancelled: true, result: MACE");
    }

    @Test
    void holdingIsBlockedOnceSwitchedOn() {
        // block-holding starts switched off (status shows it Disabled), so this pickup passes
        // until the toggle below.
        check("Steve pickup MACE", "cancelled: false, result: MACE");
        server.run("nomaces toggle block-holding");
        check("Steve pickup MACE", "[to Steve] You cannot hold maces!\ncancelled: true, result: MACE");
        check("Steve click STICK MACE", "cancelled: true, result: STICK");
        check("Steve swap STICK MACE", "cancelled: true, result: STICK");
    }

    @Test
    void maceUseIsCancelledUntilToggledOff() throws Exception {
        check("Steve interact MACE", "[to Steve] You cannot use maces!\ncancelled: true, result: MACE");
        check("Steve interact AIR", "cancelled: false, result: AIR");
        check("nomaces toggle block-interact", "Setting block-interact is now Disabled\nhandled: true");
        check("Steve interact MACE", "cancelled: false, result: MACE");
        // The toggle must reach config.yml on disk, not just memory.
        assertTrue(Files.readString(config).contains("block-interact: false"));
    }

    @Test
    void commandNeedsAdminAndShowsUsageOtherwise() {
        // Steve lacks nomaces.admin, so he gets the permission message and the command still
        // counts as handled.
        check("Steve run nomaces toggle block-combat", "[to Steve] You don't have permission for this!\nhandled: true");
        check("nomaces status", "block-combat: Enabled\nblock-interact: Enabled\nblock-crafting: Enabled\nblock-holding: Disabled\nhandled: true");
        // An unknown setting makes onCommand return false, which is what prints the usage line.
        check("nomaces toggle nothing", "/nomaces <reload|status|toggle <setting>>\nhandled: false");
        check("tab nomaces t", "[toggle]");
        check("tab nomaces toggle block-cr", "[block-crafting]");
    }

    @Test
    void reloadPicksUpAnEditOfTheDefaultConfig() throws Exception {
        // A cooldown of 0 lets the second attack below send its message again, which shows that
        // reload read the edited file.
        Files.writeString(config, Files.readString(config).replace("cooldown: 3", "cooldown: 0"));
        check("nomaces reload", "NoMaces config reloaded successfully!\nhandled: true");
        server.run("Steve attack MACE");
        check("Steve attack MACE", ATTACK_BLOCKED);
    }
}
