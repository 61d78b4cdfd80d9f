/*
 * Drives the HubSelector plug-in with console lines, reading inventories through the status line
 * and cancellation through the click line's report. Config edits reach the plug-in by stopping it
 * and calling start, or by the reload command.
 */
package biz.quaremex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ConsoleTest;
import org.junit.jupiter.api.Test;

/**
 * HubSelector's jobs and the branches they rest on, each typed at the stand-in server's console.
 */
class HubSelectorTest extends ConsoleTest {

    private static final String SELECTOR = "COMPASS x1 \"Hub Selector\" [Click to use]";
    private static final String CANCELLED = "Click cancelled\n";
    private static final String WENT_ON = "Click went on\n";

    HubSelectorTest() {
        super("HubSelector");
    }

    @Test
    void enableKeepsAnEditedConfigAndBuildsTheItemFromIt() throws Exception {
        server.disablePlugins();
        edit("config.yml", "compass", "Clock");
        edit("config.yml", "Hub Selector", "Menu");
        start();
        // The mixed-case "Clock" still gives CLOCK, and the item goes to slot 4 while the held
        // slot stays 0.
        assertEquals("alice at world 0.0 64.0 0.0, holding slot 0\nslot 4: CLOCK x1 \"Menu\" [Click to use]\n", run("join alice", "status alice"));
    }

    @Test
    void joinInTheWorldGivesTheItemOnceMovingWhatHeldItsSlot() {
        assertEquals("bob at world_nether 0.0 64.0 0.0, holding slot 0\n", run("join bob world_nether", "status bob"));
        // 320 stone is five stacks filling slots 0 to 4; the second join must not add a second
        // item.
        run("give bob stone 320", "tp bob world 0 64 0", "join bob", "join bob");
        String status = run("status bob");
        assertTrue(status.contains("slot 3: STONE x64\nslot 4: " + SELECTOR + "\nslot 5: STONE x64\n"), status);
        // Header plus slots 0 to 5 is seven lines: the stone from slot 4 moved to the first empty
        // slot, 5.
        assertEquals(7, status.split("\n").length, status);
    }

    @Test
    void joinWithAFullInventoryDropsWhatHeldTheSlot() {
        // 2304 stone makes 36 stacks of 64, leaving no empty slot, so the stack in slot 4 is
        // dropped at carol's feet instead.
        run("join carol world_nether", "give carol stone 2304", "tp carol world 0 64 0");
        assertEquals("Dropped STONE x64 at world 0.0 64.0 0.0\n[carol] §eInventory full: the item in that slot was dropped.\n",
                run("join carol"));
        assertTrue(run("status carol").contains("slot 4: " + SELECTOR + "\n"));
    }

    @Test
    void joinWithClearinventoryLeavesTheItemAlone() throws Exception {
        server.disablePlugins();
        edit("config.yml", "clearinventory: false", "clearinventory: true");
        start();
        run("join dave", "give dave dirt 100");
        assertEquals("dave at world 0.0 64.0 0.0, holding slot 0\nslot 4: " + SELECTOR + "\n", run("join dave", "status dave"));
    }

    @Test
    void clickWithTheItemRunsTheCommandForTheConfiguredClicks() throws Exception {
        run("join alice", "op alice", "hold alice 4");
        // Each matching click prints this same text, so it is captured once to build the expected
        // output.
        String version = run("cmd alice HubselectorVersion");
        // With RIGHT, right clicks on air and on a block are both cancelled while a left click
        // goes on.
        assertEquals(version + CANCELLED + version + CANCELLED + WENT_ON, run("click alice right", "click alice right block", "click alice left"));
        edit("config.yml", "clickoption: RIGHT", "clickoption: LEFT");
        edit("config.yml", "worldname: world", "worldname: WORLD");
        run("cmd alice HubselectorReload");
        assertEquals(version + CANCELLED + WENT_ON, run("click alice left block", "click alice right"));
        edit("config.yml", "clickoption: LEFT", "clickoption: BOTH");
        run("cmd alice HubselectorReload");
        assertEquals(version + CANCELLED + version + CANCELLED, run("click alice left", "click alice right"));
        // Holding another slot, or holding the item in a world other than the configured one, lets
        // the click go on.
        assertEquals(WENT_ON + WENT_ON, run("hold alice 0", "click alice right", "hold alice 4", "tp alice world_nether 0 64 0", "click alice right"));
    }

    @Test
    void reloadRebuildsTheItemFromTheEditedConfig() throws Exception {
        run("join alice", "op alice", "hold alice 4", "join bob");
        edit("config.yml", "compass", "clock");
        edit("lang.yml", "HubSelector reloaded", "Reloaded");
        // Only the console gets a reply; bob, who is not op, is refused without a message.
        assertEquals("[console] This command only be ran ingame\n", run("cmd console HubselectorReload", "cmd bob HubselectorReload"));
        // The reloaded item is a clock, so the compass alice still holds no longer counts.
        assertEquals("[alice] §aReloaded.\n" + WENT_ON, run("cmd alice HubselectorReload", "click alice right"));
        assertTrue(run("join alice", "click alice right").endsWith(CANCELLED));
    }

    @Test
    void versionShowsThePluginYmlVersionToTheConsole() {
        assertTrue(run("cmd console HubselectorVersion").contains("[console] §6                       HubSelector §7Version: §f1.0\n"));
    }
}
