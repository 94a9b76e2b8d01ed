/*
 * Tests the mod through the stubs: its main and client entrypoints, loading and saving the JSON
 * settings file, the soundmanager gui command, and the settings screen reached from that command
 * and from Mod Menu. Every test shares the static SoundManagerConfig.INSTANCE, the settings file
 * and the one client's open screen, so each test starts by resetting all three. Screen entries are
 * driven with the Cloth Config stub's set, reset, save and close in place of a player's clicks.
 */
package com.zenbetec;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.zenbetec.config.SoundManagerConfig;
import com.zenbetec.config.SoundManagerConfigScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundManagerTest {
    final Path file = FabricLoader.getInstance().getConfigDir().resolve("soundmanager.json");
    final class_310 client = class_310.method_1551();
    /**
     * Anonymous because the screen constructor is protected; tests use assertSame to check that
     * closing a settings screen returns to this object.
     */
    final class_437 parent = new class_437(class_2561.method_30163("Game Menu")) {};

    @BeforeEach
    void freshConfig() throws Exception {
        // Deleting the file and replacing the instance give default settings, and the parent
        // becomes the screen that commands and factories return to.
        Files.deleteIfExists(file);
        SoundManagerConfig.INSTANCE = new SoundManagerConfig();
        client.method_1507(parent);
    }

    @Test
    void mainEntrypointLogsUnderModId() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Catches what the main entrypoint prints to standard error; the real stream is restored
        // before asserting, so a failure still prints the captured text.
        System.setErr(new PrintStream(log, true));
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        System.setErr(err);
        assertTrue(log.toString().contains("INFO soundmanager - Sound Manager initialized."), log.toString());
    }

    @Test
    void settingsFileLoadsAndSaves() throws Exception {
        SoundManagerConfig.load();
        SoundManagerConfig edited = SoundManagerConfig.INSTANCE;
        edited.mobVolume = 5;
        // An empty file and then a cut-off JSON object must each give a fresh instance at the
        // default 100, not keep the edited 5.
        Files.writeString(file, "");
        SoundManagerConfig.load();
        assertNotSame(edited, SoundManagerConfig.INSTANCE);
        assertEquals(100, SoundManagerConfig.INSTANCE.mobVolume);
        Files.writeString(file, "{\"mobVolume\": 5,");
        SoundManagerConfig.load();
        assertEquals(100, SoundManagerConfig.INSTANCE.mobVolume);

        // Keys missing from the file keep their defaults, such as weatherVolume's 100.
        Files.writeString(file, "{\"mainToggle\": false, \"individualMobVolumes\": {\"minecraft:cow\": 20}}");
        SoundManagerConfig.load();
        assertEquals(100, SoundManagerConfig.INSTANCE.weatherVolume);
        SoundManagerConfig.INSTANCE.weatherVolume = 45;
        SoundManagerConfig.save();
        assertTrue(Files.readString(file).contains("\n  \"weatherVolume\": 45,\n"));
        // A blank instance before loading proves that the 45, the false and the cow entry come
        // from the file.
        SoundManagerConfig.INSTANCE = new SoundManagerConfig();
        SoundManagerConfig.load();
        assertEquals(45, SoundManagerConfig.INSTANCE.weatherVolume);
        assertEquals(false, SoundManagerConfig.INSTANCE.mainToggle);
        assertEquals(Map.of("minecraft:cow", 20), SoundManagerConfig.INSTANCE.individualMobVolumes);
    }

    @Test
    void clientEntrypointLoadsConfigAndRegistersGuiCommand() throws Exception {
        // The file exists before the client entrypoint runs, so the 30 shows that this entrypoint
        // loads it.
        Files.writeString(file, "{\"pistonVolume\": 30}");
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        assertEquals(30, SoundManagerConfig.INSTANCE.pistonVolume);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());

        assertEquals(1, dispatcher.execute("soundmanager gui", null));
        // The screen must be open once execute returns, and it must show the value from the file.
        ConfigScreen screen = (ConfigScreen) client.field_1755;
        assertEquals(30, screen.entry("Pistons Volume").value);
        screen.close();
        // Closing returns to the screen that was open when the command ran.
        assertSame(parent, client.field_1755);
        // With no screen open, the null check below shows that the bare word and the unknown foo
        // both fail without opening anything.
        client.method_1507(null);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("soundmanager", null));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("soundmanager foo", null));
        assertNull(client.field_1755);
    }

    static <T> List<String> paths(class_2378<T> registry) {
        List<String> paths = new ArrayList<>();
        registry.forEach(entry -> paths.add(registry.method_10221(entry).method_12832()));
        return paths;
    }

    @Test
    void screenShowsEditsAndSaves() throws Exception {
        SoundManagerConfig.INSTANCE.individualBlockVolumes.put("minecraft:dirt", 60);
        ConfigScreen screen = (ConfigScreen) SoundManagerConfigScreen.create(parent);
        assertEquals("Sound Manager Config", screen.title.string());
        List<ConfigCategory> categories = new ArrayList<>(screen.categories);
        assertEquals(List.of("General Options", "Individual Blocks", "Individual Mobs"),
                categories.stream().map(category -> category.name).toList());
        // Expect 18 general entries, then every registered block except air labelled by its path
        // (stone through note_block in this registry), then all 8 entity types.
        assertEquals(18, categories.get(0).entries.size());
        List<String> blocks = paths(class_7923.field_41175);
        assertTrue(blocks.remove("air"));
        assertEquals(blocks, categories.get(1).entries.stream().map(entry -> entry.label).toList());
        assertEquals(paths(class_7923.field_41177), categories.get(2).entries.stream().map(entry -> entry.label).toList());
        assertEquals(60, screen.entry("dirt").value);

        // Edits stay in the entries until save, so the piston value is still 100 and no file
        // exists before it.
        screen.entry("stone").set("40");
        screen.entry("dirt").set("100");
        screen.entry("Pistons Volume").set("30");
        // Reset restores the entry's default, so the toggle saves as enabled.
        screen.entry("Enable Mod").set("false");
        screen.entry("Enable Mod").reset();
        assertEquals(100, SoundManagerConfig.INSTANCE.pistonVolume);
        assertTrue(Files.notExists(file));
        screen.save();
        assertEquals(30, SoundManagerConfig.INSTANCE.pistonVolume);
        assertTrue(SoundManagerConfig.INSTANCE.mainToggle);
        // Only stone remains: setting dirt to 100 drops its earlier 60, so blocks at 100 are not
        // kept in the map.
        assertEquals(Map.of("minecraft:stone", 40), SoundManagerConfig.INSTANCE.individualBlockVolumes);
        assertTrue(Files.readString(file).contains("\"minecraft:stone\": 40"));
    }

    @Test
    void modMenuFactoryOpensScreenOverItsParent() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigScreen screen = (ConfigScreen) api.getModConfigScreenFactory().create(parent);
        assertEquals("Sound Manager Config", screen.title.string());
        client.method_1507(screen);
        screen.close();
        assertSame(parent, client.field_1755);
    }
}
