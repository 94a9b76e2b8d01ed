package com.zenbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.zenbetec.config.SoundManagerConfig;
import com.zenbetec.config.SoundManagerConfigScreen;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    final class_310 client = class_310.method_1551();
    final class_437 parent = new class_437(class_2561.method_30163("Game Menu")) {};

    @BeforeEach
    void freshConfig() throws Exception {
        Files.deleteIfExists(SoundManagerStartTest.FILE);
        SoundManagerConfig.INSTANCE = new SoundManagerConfig();
        client.method_1507(parent);
    }

    static List<String> labels(ConfigCategory category) {
        return category.entries.stream().map(entry -> entry.label).toList();
    }

    @Test
    void screenShowsEditsSavesAndCloses() throws Exception {
        SoundManagerConfig.INSTANCE.pistonVolume = 70;
        SoundManagerConfig.INSTANCE.individualBlockVolumes.put("minecraft:dirt", 60);
        ConfigScreen screen = (ConfigScreen) SoundManagerConfigScreen.create(parent);

        assertEquals("Sound Manager Config", screen.title.string());
        List<ConfigCategory> categories = new ArrayList<>(screen.categories);
        assertEquals(List.of("General Options", "Individual Blocks", "Individual Mobs"),
                categories.stream().map(category -> category.name).toList());
        assertEquals(18, categories.get(0).entries.size());
        assertEquals(true, screen.entry("Enable Mod").value);
        assertEquals(70, screen.entry("Pistons Volume").value);
        List<String> blocks = new ArrayList<>();
        class_7923.field_41175.forEach(block -> blocks.add(class_7923.field_41175.method_10221(block).method_12832()));
        assertTrue(blocks.remove("air"));
        assertEquals(blocks, labels(categories.get(1)));
        assertEquals(60, screen.entry("dirt").value);
        List<String> mobs = new ArrayList<>();
        class_7923.field_41177.forEach(mob -> mobs.add(class_7923.field_41177.method_10221(mob).method_12832()));
        assertEquals(mobs, labels(categories.get(2)));

        screen.entry("stone").set("40");
        screen.entry("dirt").set("100");
        screen.entry("Pistons Volume").set("30");
        ConfigEntry<?> toggle = screen.entry("Enable Mod");
        toggle.set("false");
        toggle.reset();
        assertEquals(70, SoundManagerConfig.INSTANCE.pistonVolume);
        assertFalse(Files.exists(SoundManagerStartTest.FILE));

        screen.save();
        assertEquals(30, SoundManagerConfig.INSTANCE.pistonVolume);
        assertTrue(SoundManagerConfig.INSTANCE.mainToggle);
        assertEquals(Map.of("minecraft:stone", 40), SoundManagerConfig.INSTANCE.individualBlockVolumes);
        assertTrue(Files.readString(SoundManagerStartTest.FILE).contains("\"minecraft:stone\": 40"));

        client.method_1507(screen);
        screen.close();
        assertSame(parent, client.field_1755);
    }

    @Test
    void guiCommandOpensScreenOverTheOpenOne() throws Exception {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());

        dispatcher.execute("soundmanager gui", null);
        ConfigScreen screen = (ConfigScreen) client.field_1755;
        assertEquals("Sound Manager Config", screen.title.string());
        screen.close();
        assertSame(parent, client.field_1755);

        client.method_1507(null);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("soundmanager", null));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("soundmanager foo", null));
        assertSame(null, client.field_1755);
    }

    @Test
    void modMenuFactoryOpensScreenOverItsParent() {
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        class_437 screen = api.getModConfigScreenFactory().create(parent);
        assertEquals("Sound Manager Config", screen.title.string());
        client.method_1507(screen);
        ((ConfigScreen) screen).close();
        assertSame(parent, client.field_1755);
    }
}
