package com.zenbetec.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class SoundManagerConfig {
    /**
     * load() replaces this object wholesale, so callers should read INSTANCE each time rather than
     * keep a reference.
     */
    public static SoundManagerConfig INSTANCE = new SoundManagerConfig();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(),
            "soundmanager.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean mainToggle = true;

    // Volume settings 0-100
    public int mobVolume = 100;
    public int blockVolume = 100;
    public int pistonVolume = 100;
    public int blockBreakVolume = 100;
    public int blockPlaceVolume = 100;
    public int stepVolume = 100;
    public int fallVolume = 100;
    public int weatherVolume = 100;
    public int itemPickupVolume = 100;
    public int xpPickupVolume = 100;
    public int critVolume = 100;
    public int throwVolume = 100;
    public int noteBlockVolume = 100;
    public int damageVolume = 100;
    public int burningVolume = 100;
    public int fallDamageVolume = 100;
    public int attackVolume = 100;

    // Per-id volume overrides 0-100, keyed by registry id
    public Map<String, Integer> individualBlockVolumes = new HashMap<>();
    public Map<String, Integer> individualMobVolumes = new HashMap<>();

    /**
     * A missing file leaves the defaults in place. Gson returns null for an empty file, hence the
     * fresh instance. Keys absent from the JSON keep their field defaults because the no-arg
     * constructor runs first. An IOException or malformed JSON keeps the previous INSTANCE.
     */
    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                INSTANCE = GSON.fromJson(reader, SoundManagerConfig.class);
                if (INSTANCE == null) {
                    INSTANCE = new SoundManagerConfig();
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static void save() {
        // FileWriter truncates the file first, so each save rewrites the whole INSTANCE.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(INSTANCE, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
