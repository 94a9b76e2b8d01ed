package com.zenbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.zenbetec.config.SoundManagerConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7157;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundManagerStartTest {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("soundmanager.json");

    @BeforeEach
    void freshConfig() throws Exception {
        Files.deleteIfExists(FILE);
        SoundManagerConfig.INSTANCE = new SoundManagerConfig();
    }

    @Test
    void mainEntrypointLogsUnderModId() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("INFO soundmanager - Sound Manager initialized."), log.toString());
    }

    @Test
    void clientEntrypointLoadsConfigAndRegistersCommand() throws Exception {
        Files.writeString(FILE, "{\"pistonVolume\": 30}");
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        assertEquals(30, SoundManagerConfig.INSTANCE.pistonVolume);

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        assertEquals(1, dispatcher.execute("soundmanager gui", null));
    }

    @Test
    void settingsFileLoadsAndSaves() throws Exception {
        SoundManagerConfig.load();
        assertEquals(100, SoundManagerConfig.INSTANCE.mobVolume);

        SoundManagerConfig edited = SoundManagerConfig.INSTANCE;
        edited.mobVolume = 5;
        Files.writeString(FILE, "");
        SoundManagerConfig.load();
        assertNotSame(edited, SoundManagerConfig.INSTANCE);
        assertEquals(100, SoundManagerConfig.INSTANCE.mobVolume);

        Files.writeString(FILE, "{\"mainToggle\": false, \"individualMobVolumes\": {\"minecraft:cow\": 20}}");
        SoundManagerConfig.load();
        assertEquals(false, SoundManagerConfig.INSTANCE.mainToggle);
        assertEquals(20, SoundManagerConfig.INSTANCE.individualMobVolumes.get("minecraft:cow"));
        assertEquals(100, SoundManagerConfig.INSTANCE.weatherVolume);

        SoundManagerConfig.INSTANCE.weatherVolume = 45;
        SoundManagerConfig.save();
        assertTrue(Files.readString(FILE).contains("\n  \"weatherVolume\": 45,\n"));
        SoundManagerConfig.INSTANCE = new SoundManagerConfig();
        SoundManagerConfig.load();
        assertEquals(45, SoundManagerConfig.INSTANCE.weatherVolume);
        assertEquals(false, SoundManagerConfig.INSTANCE.mainToggle);
        assertEquals(20, SoundManagerConfig.INSTANCE.individualMobVolumes.get("minecraft:cow"));
    }
}
