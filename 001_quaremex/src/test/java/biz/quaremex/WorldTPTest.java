/*
 * Drives the WorldTP plug-in by typing console lines through the inherited run, which returns the
 * text they printed, and checks where players stand through where. Tests that change files either
 * stop the plug-ins before editing and call start afterwards, or edit while running and send the
 * reload command. Expected strings carry § colour codes because the & codes are translated before
 * sending.
 */
package biz.quaremex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.ConsoleTest;
import org.junit.jupiter.api.Test;

/**
 * WorldTP's jobs and the branches they rest on, each typed at the stand-in server's console.
 */
class WorldTPTest extends ConsoleTest {

    private static final String NOPERMISSION = "§cNo permission.\n";
    private static final String NEEDWORLDNAMEPERM = "§cNo permission for that world.\n";
    /**
     * Starts with a space because the message follows the world's name, as in "world_nether has no
     * solid block under its spawn."
     */
    private static final String UNSAFE = "§c has no solid block under its spawn.\n";

    WorldTPTest() {
        super("WorldTP");
    }

    /**
     * Reads as world name and coordinates, for example "world_nether 5.0 64.0 5.0", the form
     * Location.toString prints.
     */
    private String where(String player) {
        return server.getPlayer(player).getLocation().toString();
    }

    @Test
    void enableKeepsEditedFilesAndReadsStoredSpawns() throws Exception {
        assertTrue(Files.exists(file("config.yml")));
        // Stopping first means the edits below are read by the next enable, which must keep them
        // rather than write defaults over them.
        server.disablePlugins();
        edit("lang.yml", "Welcome to", "Hello from");
        // The "==" key marks this map as a serialized Location, so loading turns it into a spawn
        // at 5 64 5 in world_nether.
        Files.writeString(file("locations.yml"), "world_nether:\n  Loc: {'==': org.bukkit.Location, world: world_nether, x: 5.0, y: 64.0, z: 5.0, yaw: 0.0, pitch: 0.0}\n");
        start();
        run("join alice", "op alice");
        assertEquals("[alice] §aHello from world_nether\n", run("cmd alice WorldTP world_nether"));
        assertEquals("world_nether 5.0 64.0 5.0", where("alice"));
    }

    @Test
    void teleportRefusesTheConsoleBadArgumentsAndPlayersWithoutPermission() {
        run("join alice");
        assertEquals("[console] §cOnly players can use this command.\n", run("cmd console WorldTP world"));
        String usage = "[alice] §cUsage: /WorldTP <world>\n";
        // Zero arguments, two arguments and a world name that differs only in case all get the
        // usage text.
        assertEquals(usage.repeat(3), run("cmd alice WorldTP", "cmd alice WorldTP world world_nether", "cmd alice WorldTP World_nether"));
        assertEquals("[alice] " + NOPERMISSION, run("cmd alice WorldTP world_nether"));
        assertEquals("world 0.0 64.0 0.0", where("alice"));
    }

    @Test
    void teleportToAStoredSpawnChecksTheWorldPermissionThenTheBlockBelow() {
        run("join alice", "op alice", "tp alice world_nether 5 64 5", "cmd alice WorldtpSetSpawn", "join bob", "perm bob worldtp.wtp");
        // Flat worlds have stone below y 64; this takes away the block under the stored spawn.
        run("setblock world_nether 5 63 5 air");
        // The world permission is checked before the block, so the missing permission is reported
        // even though the block is air.
        assertEquals("[bob] " + NEEDWORLDNAMEPERM, run("cmd bob WorldTP world_nether"));
        run("perm bob worldtp.wtp.world_nether");
        assertEquals("[bob] world_nether" + UNSAFE, run("cmd bob WorldTP world_nether"));
        run("setblock world_nether 5 63 5 dirt");
        assertEquals("[bob] §aWelcome to world_nether\n", run("cmd bob WorldTP world_nether"));
        assertEquals("world_nether 5.0 64.0 5.0", where("bob"));
    }

    @Test
    void teleportWithoutAStoredSpawnNeedsBypassThenASolidBlockThenTheWorldPermission() {
        run("join bob", "perm bob worldtp.wtp");
        String notSet = "[bob] §eNo spawn is set for world_the_end\n";
        // Without a stored spawn every attempt first prints the not-set notice, then asks for the
        // bypass permission before anything else.
        assertEquals(notSet + "[bob] §cYou need worldtp.wtp.bypass.\n", run("cmd bob WorldTP world_the_end"));
        run("perm bob worldtp.wtp.bypass", "setblock world_the_end 0 63 0 air");
        assertEquals(notSet + "[bob] world_the_end" + UNSAFE, run("cmd bob WorldTP world_the_end"));
        run("setblock world_the_end 0 63 0 stone");
        assertEquals(notSet + "[bob] " + NEEDWORLDNAMEPERM, run("cmd bob WorldTP world_the_end"));
        run("perm bob worldtp.wtp.world_the_end");
        assertEquals(notSet + "[bob] §aWelcome to world_the_end\n", run("cmd bob WorldTP world_the_end"));
        assertEquals("world_the_end 0.0 64.0 0.0", where("bob"));
    }

    @Test
    void tabCompletesLoadedWorldNamesForTheFirstArgumentOnly() {
        run("join alice");
        // "world_" matches two names but not "world"; the trailing space in the second line adds
        // an empty second argument, so an empty line prints.
        assertEquals("world_nether world_the_end\n\n", run("tab alice WorldTP world_", "tab alice WorldTP world "));
    }

    @Test
    void listSendsTheLoadedWorldNames() {
        assertEquals("[console] §aLoaded worlds: §fworld, world_nether, world_the_end\n", run("cmd console WorldtpList"));
    }

    @Test
    void setSpawnStoresThePlayersPositionReplacingAnEarlierOne() {
        run("join bob");
        assertEquals("[console] §cOnly players can use this command.\n[bob] " + NOPERMISSION, run("cmd console WorldtpSetSpawn", "cmd bob WorldtpSetSpawn"));
        // The spawn set at 3 64 3 is replaced by the one set at 7 64 7 below.
        run("perm bob worldtp.setspawn", "tp bob world 3 64 3", "cmd bob WorldtpSetSpawn", "tp bob world 7 64 7");
        assertEquals("[bob] §aThe spawn of world§a is now where you stand.\n", run("cmd bob WorldtpSetSpawn"));
        run("op bob", "tp bob world_nether 0 64 0", "cmd bob WorldTP world");
        assertEquals("world 7.0 64.0 7.0", where("bob"));
    }

    @Test
    void reloadReadsEditedLangAndConfig() throws Exception {
        run("join alice", "op alice", "tp alice world_nether 5 64 5", "cmd alice WorldtpSetSpawn", "join bob");
        edit("lang.yml", "Welcome to", "Hello from");
        edit("config.yml", "useworldspawns: false", "useworldspawns: true");
        // Edits are not seen until the reload, so the stored spawn and the old greeting still
        // apply.
        assertEquals("[alice] §aWelcome to world_nether\n", run("cmd alice WorldTP world_nether"));
        assertEquals("world_nether 5.0 64.0 5.0", where("alice"));
        assertEquals("[console] §cOnly players can use this command.\n[bob] " + NOPERMISSION, run("cmd console WorldtpReload", "cmd bob WorldtpReload"));
        assertEquals("[alice] §aWorldTP reloaded.\n[alice] §aHello from world_nether\n",
                run("cmd alice WorldtpReload", "cmd alice WorldTP world_nether"));
        // After the reload useworldspawns is on, so the world's own spawn wins over the stored one
        // at 5 64 5.
        assertEquals("world_nether 0.0 64.0 0.0", where("alice"));
    }

    @Test
    void joinSendsPlayersToTheConfiguredWorld() throws Exception {
        assertEquals("[bob] §7Spawn on join is off.\n", run("join bob"));
        run("join alice", "op alice");
        edit("config.yml", "spawnonjoin: false", "spawnonjoin: true");
        edit("config.yml", "worldname: world", "worldname: lobby");
        run("cmd alice WorldtpReload");
        assertEquals("[carol] §cThe join world is not loaded.\n", run("join carol"));
        edit("config.yml", "worldname: lobby", "worldname: world_nether");
        run("cmd alice WorldtpReload", "setblock world_nether 0 63 0 air");
        String notSet = "§eNo spawn is set for world_nether\n[%1$s] §eUsing the world spawn.\n";
        // With no stored spawn and air at 0 63 0 under the world spawn, dave is refused and stays
        // in world.
        assertEquals(String.format("[dave] " + notSet + "[dave] world_nether" + UNSAFE, "dave"), run("join dave"));
        assertEquals("world 0.0 64.0 0.0", where("dave"));
        run("setblock world_nether 0 63 0 stone");
        assertEquals(String.format("[erin] " + notSet, "erin"), run("join erin"));
        assertEquals("world_nether 0.0 64.0 0.0", where("erin"));
        run("tp alice world_nether 5 64 5", "cmd alice WorldtpSetSpawn");
        // Once a spawn is stored, join uses it and greets the player instead of printing the
        // not-set notices.
        assertEquals("[frank] §aWelcome to world_nether\n", run("join frank"));
        assertEquals("world_nether 5.0 64.0 5.0", where("frank"));
    }

    @Test
    void storedSpawnsOutliveARestartAndAnUnreadableFileIsNotOverwritten() throws Exception {
        run("join alice", "op alice", "tp alice world_the_end 2 64 3", "cmd alice WorldtpSetSpawn");
        server.disablePlugins();
        start();
        // Location's serialize writes the "==" marker, so the saved spawn is in a form load can
        // rebuild.
        assertTrue(Files.readString(file("locations.yml")).contains("==: org.bukkit.Location"));
        run("join alice", "op alice", "cmd alice WorldTP world_the_end");
        assertEquals("world_the_end 2.0 64.0 3.0", where("alice"));
        server.disablePlugins();
        // A tab used as indentation is not valid YAML, so the next start cannot read the file; the
        // comparison below checks that disabling then leaves it unchanged.
        edit("locations.yml", "  Loc", "\tLoc");
        String unreadable = Files.readString(file("locations.yml"));
        start();
        server.disablePlugins();
        assertEquals(unreadable, Files.readString(file("locations.yml")));
    }
}
