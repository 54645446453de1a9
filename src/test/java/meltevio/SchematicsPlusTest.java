/*
 * Drives the plug-in end to end. Each test starts a server whose Player1 holds the permissions
 * passed to start, then sends commands, right-clicks or API calls. It then checks the chat lines
 * the sender kept, the Schematics list in config.yml, the item in hand and the id:data of world
 * blocks. The config is deleted before each test, but within a test the files under
 * plugins/SchematicsPlus outlive a second start(), which builds a new server and player. Any
 * record on the Minecraft logger fails the test, so an exception that escapes a command counts as
 * a failure.
 */
package meltevio;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the enabled plug-in on the stand-in server, in the working folder that surefire gives it under target/. */
class SchematicsPlusTest {
    /**
     * Resolved against the working folder; tests rewrite this file between calls to show that the
     * plug-in reads it again on each command or click.
     */
    static final Path CONFIG = Path.of("plugins/SchematicsPlus/config.yml");
    static final Path HOUSE = Path.of("plugins/SchematicsPlus/house.schematic");
    static final String HYPHENS = "--------------------------------------";
    /**
     * The logger to which Server.dispatchCommand reports an exception thrown by a command
     * executor.
     */
    static final Logger SERVER_LOG = Logger.getLogger("Minecraft");
    /**
     * Both are replaced by each start(), so earlier messages and inventory are gone afterwards.
     */
    Server server;
    Player player;

    @BeforeEach
    void removeConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
        // fail throws inside Logger.log, so the AssertionFailedError comes out of whatever logged,
        // such as the catch block in dispatchCommand, and ends the test there.
        SERVER_LOG.setFilter(record -> fail(record.getMessage(), record.getThrown()));
    }

    /**
     * Each call builds a fresh server, which also becomes Bukkit's static server, and enables
     * WorldEdit and the plug-in again from the files on disk.
     */
    void start(String... permissions) throws Exception {
        server = new Server(permissions);
        server.loadPlugins();
        player = server.getPlayer("Player1");
    }

    /** 2 wide, 2 high and 1 long, its lowest corner one block below the paste origin. */
    static void writeHouse() throws Exception {
        // Blocks follow MCEdit order, index (y * Length + z) * Width + x; for x 0, y 1, z 0 that
        // is (1 * 1 + 0) * 2 + 0 = 2, which is id 35 with data 4.
        Files.createDirectories(HOUSE.getParent());
        BinaryTagIO.writer().write(CompoundBinaryTag.builder().putShort("Width", (short) 2).putShort("Height", (short) 2).putShort("Length", (short) 1)
                .putByteArray("Blocks", new byte[] {5, 0, 35, 17}).putByteArray("Data", new byte[] {0, 0, 4, 0}).putInt("WEOffsetY", -1).build(),
                HOUSE, BinaryTagIO.Compression.GZIP);
    }

    /** Right-clicks as the game does: once for the main hand, then once for the off hand. */
    void click(int x, int y, int z) {
        // HAND comes before OFF_HAND, so a handler that acted on both events would paste twice and
        // use two papers; the click tests expect one of each per click.
        for (EquipmentSlot hand : EquipmentSlot.values()) {
            server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(x, y, z), hand));
        }
    }

    /**
     * Returned as id:data so one string compares both type and data, e.g. 35:4.
     */
    String block(int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        return block.getTypeId() + ":" + block.getData();
    }

    /**
     * Read fresh from disk; a missing file or key gives an empty list.
     */
    static List<String> configured() {
        return YamlConfiguration.loadConfiguration(CONFIG.toFile()).getStringList("Schematics");
    }

    @Test
    void firstStartWritesTheConfigAndALaterStartKeepsAnEditedOne() throws Exception {
        List<String> logged = new ArrayList<>();
        Logger logger = Logger.getLogger("SchematicsPlus");
        // The filter returns the result of add, which is true, so records are still published
        // while each message is captured.
        logger.setFilter(record -> logged.add(record.getMessage()));
        start();
        assertEquals(List.of("SchematicsPlus 1.0 is Enabled"), logged);
        assertTrue(Files.readString(CONFIG).contains("MainSchematicName: '&6Schematic'"));
        // Replaces the whole file with one edited key; the next start must leave it unchanged, so
        // defaults are not written over an existing file.
        Files.writeString(CONFIG, "MainSchematicName: '&bEdited'\n");
        start();
        assertEquals("MainSchematicName: '&bEdited'\n", Files.readString(CONFIG));
    }

    @Test
    void giveschematicConfiguresTheSchematicOnceAndGivesItsPaper() throws Exception {
        writeHouse();
        start("SchematicsPlus.give");
        // The second command adds no second Schematics entry, but it stacks a second paper onto
        // the first, giving amount 2.
        server.dispatchCommand(player, "giveschematic house");
        server.dispatchCommand(player, "giveschematic house");
        assertEquals(List.of("house.schematic"), configured());
        ItemStack paper = player.getItemInHand();
        // The &6 in the configured name has become a section-sign colour code, and the lore holds
        // the file name with its extension.
        assertEquals(List.of(Material.PAPER, 2, "\u00a76Schematic", List.of("house.schematic")),
                List.of(paper.getType(), paper.getAmount(), paper.getItemMeta().getDisplayName(), paper.getItemMeta().getLore()));
    }

    @Test
    void giveschematicRefusesWithAMessage() throws Exception {
        writeHouse();
        Files.writeString(Path.of("plugins/x.schematic"), "");
        start("SchematicsPlus.give");
        // The console passes every permission check, so it is refused only for not being a player.
        CommandSender console = new CommandSender("CONSOLE");
        server.dispatchCommand(console, "giveschematic house");
        assertEquals(List.of(RED + "You have to be in the game to run this command"), console.getMessages());
        // No argument and two arguments both get the usage line; tower has no file, and ../x is
        // refused even though plugins/x.schematic exists one folder up.
        for (String args : new String[] {"", " house tower", " tower", " ../x"}) {
            server.dispatchCommand(player, "giveschematic" + args);
        }
        // An empty name and a missing key both count as unset.
        Files.writeString(CONFIG, "MainSchematicName: ''\n");
        server.dispatchCommand(player, "giveschematic house");
        Files.writeString(CONFIG, "Schematics: []\n");
        server.dispatchCommand(player, "giveschematic house");
        String format = RED + "Please use this format /giveschematic <Schematic's name>";
        String unset = RED + "'MainSchematicName' isn't setup";
        assertEquals(List.of(format, format, RED + "The schematic tower doesn't exit", RED + "The schematic ../x doesn't exit", unset, unset),
                player.getMessages());
        // No refusal configured anything or handed out a paper.
        assertEquals(List.of(), configured());
        assertNull(player.getInventory().getItem(0));

        // Without the give permission, the fresh player gets only the permission message.
        start();
        server.dispatchCommand(player, "giveschematic house");
        assertEquals(List.of(RED + "You don't have the permission to use this command"), player.getMessages());
    }

    @Test
    void schematicsListsTheConfiguredEntriesNumberedFromOne() throws Exception {
        start("SchematicsPlus.schematics");
        server.dispatchCommand(player, "schematics");
        Files.writeString(CONFIG, "Schematics: [house.schematic, tower.schematic]\n");
        server.dispatchCommand(player, "schematics");
        // A config without Schematics lists nothing again.
        Files.writeString(CONFIG, "MainSchematicName: x\n");
        server.dispatchCommand(player, "schematics");
        String none = RED + "There are no schematics loaded";
        // A listing has two hyphen lines above and two below, with entries numbered from 1.
        assertEquals(List.of(none, DARK_GREEN + HYPHENS, DARK_GREEN + HYPHENS, "1. " + GREEN + "house.schematic", "2. " + GREEN + "tower.schematic",
                DARK_GREEN + HYPHENS, DARK_GREEN + HYPHENS, none), player.getMessages());

        start();
        server.dispatchCommand(player, "schematics");
        assertEquals(List.of(RED + "You don't have the permission to use this command"), player.getMessages());
    }

    @Test
    void clickingABlockWithThePaperPastesAboveItAndUsesOnePaper() throws Exception {
        writeHouse();
        start("SchematicsPlus.give");
        server.dispatchCommand(player, "giveschematic house");
        server.dispatchCommand(player, "giveschematic house");
        // The paste origin is the block above the clicked one at y 64, and WEOffsetY -1 moves the
        // lowest row down to y 63, so the paste replaces the clicked stone; the schematic's air is
        // pasted too, turning (1, 63, 0) from stone into 0:0.
        click(0, 63, 0);
        assertEquals(List.of(GREEN + "Loading Schematic"), player.getMessages());
        assertEquals(List.of("5:0", "0:0", "35:4", "17:0"), List.of(block(0, 63, 0), block(1, 63, 0), block(0, 64, 0), block(1, 64, 0)));
        assertEquals(1, player.getItemInHand().getAmount());
        // The last paper is used up, which leaves air in the hand.
        click(5, 63, 5);
        assertEquals("35:4", block(5, 64, 5));
        assertEquals(Material.AIR, player.getItemInHand().getType());
    }

    @Test
    void clickingRefusesAnEmptyBlockAndAGoneFileAndIgnoresOtherItems() throws Exception {
        writeHouse();
        start("SchematicsPlus.give");
        server.dispatchCommand(player, "giveschematic house");
        // y 70 is air, which does not count as a selected block.
        click(0, 70, 0);
        // Once the file is gone, the click is refused and the paper is kept.
        Files.delete(HOUSE);
        click(0, 63, 0);
        assertEquals(List.of(RED + "You must select a block to put down this schematic", RED + "There is no such a schematic file"), player.getMessages());
        assertEquals(1, player.getItemInHand().getAmount());

        writeHouse();
        // With the file back, each of these does nothing, with no message and no paste: a paper
        // whose schematic is not in Schematics, a paper whose name no longer matches
        // MainSchematicName, a plain paper and a PHYSICAL action.
        Files.writeString(CONFIG, "MainSchematicName: '&6Schematic'\nSchematics: []\n");
        click(0, 63, 0);
        Files.writeString(CONFIG, "MainSchematicName: '&bOther'\nSchematics: [house.schematic]\n");
        click(0, 63, 0);
        player.getInventory().removeItem(player.getItemInHand());
        player.getInventory().addItem(new ItemStack(Material.PAPER));
        click(0, 63, 0);
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.PHYSICAL, player.getWorld().getBlockAt(0, 63, 0), null));
        assertEquals(2, player.getMessages().size());
        assertEquals("0:0", block(0, 64, 0));
    }

    @Test
    void getschematicGivesAPaperThatPlacesAndConfiguresItOnce() throws Exception {
        writeHouse();
        Files.writeString(Path.of("plugins/x.schematic"), "");
        // No permission is needed to get a paper from the API or to paste by clicking.
        start();
        // The first paper is thrown away, but the call still adds house.schematic, and the second
        // call does not add it again.
        SchematicsPlusAPI.getschematic("house");
        player.getInventory().addItem(SchematicsPlusAPI.getschematic("house"));
        assertEquals(List.of("house.schematic"), configured());
        click(0, 63, 0);
        assertEquals("35:4", block(0, 64, 0));
        // Missing names and names outside the folder give null instead of a message.
        assertNull(SchematicsPlusAPI.getschematic("tower"));
        assertNull(SchematicsPlusAPI.getschematic("../x"));
    }

    @Test
    void getSchematicsLeavesOutEntriesWhoseFileIsGone() throws Exception {
        writeHouse();
        start();
        // tower.schematic has no file and is left out.
        Files.writeString(CONFIG, "Schematics: [tower.schematic, house.schematic]\n");
        assertEquals(List.of("house.schematic"), SchematicsPlusAPI.getSchematics());
    }

    @Test
    void SendASchematicListToPlayerNumbersEveryEntryInTheGivenColours() throws Exception {
        start();
        // With no entries it sends one red line, worded differently from the one sent by
        // /schematics.
        SchematicsPlusAPI.SendASchematicListToPlayer(player, GREEN, DARK_GREEN);
        Files.writeString(CONFIG, "Schematics: [house.schematic, tower.schematic]\n");
        SchematicsPlusAPI.SendASchematicListToPlayer(player, GREEN, DARK_GREEN);
        // The first colour is used for the hyphen lines and the second for the entry names.
        assertEquals(List.of(RED + "There are no loaded schematics", GREEN + HYPHENS, GREEN + HYPHENS, "1. " + DARK_GREEN + "house.schematic",
                "2. " + DARK_GREEN + "tower.schematic", GREEN + HYPHENS, GREEN + HYPHENS), player.getMessages());
    }
}
