/*
 * Builds a Cloth Config screen over SoundManagerConfig.INSTANCE, with a general tab of one toggle
 * and seventeen 0–100 sliders and two tabs holding one slider per entry of class_7923.field_41175
 * and class_7923.field_41177. Each entry starts from the value INSTANCE holds when create runs and
 * writes back only through its save consumer. The saving runnable then writes INSTANCE to disk.
 * The per-id maps keep only values other than 100, so a missing key and 100 mean the same thing. A
 * new screen is built on every call, so it always shows the latest INSTANCE.
 */
package com.zenbetec.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class SoundManagerConfigScreen {

    /**
     * parent is the screen the built one returns to when closed; it is passed through to Cloth
     * Config unchanged.
     */
    public static class_437 create(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_30163("Sound Manager Config"));

        // Cloth Config runs this after the entries' save consumers have updated INSTANCE, so the
        // file receives the edited values. Leaving without saving changes neither INSTANCE nor the
        // file.
        builder.setSavingRunnable(SoundManagerConfig::save);
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General Options"));
        // One entry builder serves all three tabs.
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // The default of true matches the field initialiser, so the reset button gives the same
        // value a fresh config has.
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Enable Mod"), SoundManagerConfig.INSTANCE.mainToggle)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> SoundManagerConfig.INSTANCE.mainToggle = newValue)
                .build());

        // Each general slider is bounded to 0–100, the range the config fields use, and its
        // default of 100 matches the field initialiser. The starting value is read from INSTANCE
        // once, at build time.
        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("General Mobs Volume"), SoundManagerConfig.INSTANCE.mobVolume, 0,
                        100).setDefaultValue(100)
                        .setSaveConsumer(newValue -> SoundManagerConfig.INSTANCE.mobVolume = newValue).build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("General Blocks Volume"), SoundManagerConfig.INSTANCE.blockVolume,
                        0, 100).setDefaultValue(100)
                        .setSaveConsumer(newValue -> SoundManagerConfig.INSTANCE.blockVolume = newValue).build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Pistons Volume"), SoundManagerConfig.INSTANCE.pistonVolume, 0,
                        100).setDefaultValue(100)
                        .setSaveConsumer(newValue -> SoundManagerConfig.INSTANCE.pistonVolume = newValue).build());

        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Block Break Volume"), SoundManagerConfig.INSTANCE.blockBreakVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.blockBreakVolume = val)
                .build());

        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Block Place Volume"), SoundManagerConfig.INSTANCE.blockPlaceVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.blockPlaceVolume = val)
                .build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Walking/Step Volume"), SoundManagerConfig.INSTANCE.stepVolume, 0,
                        100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.stepVolume = val).build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Falling/Hit Ground Volume"), SoundManagerConfig.INSTANCE.fallVolume,
                        0, 100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.fallVolume = val).build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Weather Volume"), SoundManagerConfig.INSTANCE.weatherVolume, 0,
                        100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.weatherVolume = val).build());

        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Item Pickup Volume"), SoundManagerConfig.INSTANCE.itemPickupVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.itemPickupVolume = val)
                .build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("XP Pickup Volume"), SoundManagerConfig.INSTANCE.xpPickupVolume, 0,
                        100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.xpPickupVolume = val).build());

        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Critical Hit Volume"), SoundManagerConfig.INSTANCE.critVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.critVolume = val).build());

        // Attack follows critical hit here, although its field is declared last. The order on
        // screen follows these addEntry calls, not the field order.
        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Normal Attack Volume"), SoundManagerConfig.INSTANCE.attackVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.attackVolume = val)
                .build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Throwing Volume"), SoundManagerConfig.INSTANCE.throwVolume, 0,
                        100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.throwVolume = val).build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Note Block Volume"), SoundManagerConfig.INSTANCE.noteBlockVolume,
                        0, 100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.noteBlockVolume = val).build());

        general.addEntry(
                entryBuilder.startIntSlider(class_2561.method_30163("Generic Damage Volume"), SoundManagerConfig.INSTANCE.damageVolume,
                        0, 100).setDefaultValue(100)
                        .setSaveConsumer(val -> SoundManagerConfig.INSTANCE.damageVolume = val).build());

        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Fall Damage Volume"), SoundManagerConfig.INSTANCE.fallDamageVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.fallDamageVolume = val)
                .build());

        // This is the last general entry. Burning comes after fall damage on screen, which is the
        // reverse of their field order.
        general.addEntry(entryBuilder
                .startIntSlider(class_2561.method_30163("Fire/Burning Volume"), SoundManagerConfig.INSTANCE.burningVolume, 0, 100)
                .setDefaultValue(100).setSaveConsumer(val -> SoundManagerConfig.INSTANCE.burningVolume = val).build());

        // In the block tab the label shows id.method_12832(), but the stored key is the full
        // id.toString(). The two can differ, and only the key is saved.
        ConfigCategory blocksCategory = builder.getOrCreateCategory(class_2561.method_30163("Individual Blocks"));
        // One slider per registered block except air; a value of 100 drops the override
        for (class_2248 block : class_7923.field_41175) {
            // The id is looked up from the same collection being iterated, so each block produces
            // exactly one slider and one key.
            class_2960 id = class_7923.field_41175.method_10221(block);
            // Only entries whose method_12832() value is exactly "air" are skipped; every other
            // block gets a slider.
            if (id.method_12832().equals("air"))
                continue;

            // Captured by the save consumer below, so each slider's lambda writes its own key and
            // never a neighbour's.
            String name = id.toString();
            // The slider starts from the stored override, or from 100 when the map has no entry
            // for this key.
            blocksCategory.addEntry(
                    entryBuilder.startIntSlider(class_2561.method_30163(id.method_12832()),
                            SoundManagerConfig.INSTANCE.individualBlockVolumes.getOrDefault(name, 100), 0, 100)
                            .setDefaultValue(100)
                            .setSaveConsumer((Integer newValue) -> {
                                // newValue is an Integer compared with the int 100, so it is
                                // unboxed and compared by value. Moving a slider to 40 stores
                                // key→40; moving it back to 100 removes the key, so the JSON map
                                // lists only real overrides.
                                if (newValue == 100)
                                    SoundManagerConfig.INSTANCE.individualBlockVolumes.remove(name);
                                else
                                    SoundManagerConfig.INSTANCE.individualBlockVolumes.put(name, newValue);
                            })
                            .build());
        }

        // The mob tab mirrors the block tab but has no skip, so every entry of field_41177 gets a
        // slider.
        ConfigCategory mobsCategory = builder.getOrCreateCategory(class_2561.method_30163("Individual Mobs"));
        for (class_1299<?> entity : class_7923.field_41177) {
            // The full id string is the map key here too, matching the format used for
            // individualMobVolumes.
            class_2960 id = class_7923.field_41177.method_10221(entity);
            String name = id.toString();
            mobsCategory.addEntry(
                    entryBuilder.startIntSlider(class_2561.method_30163(id.method_12832()),
                            SoundManagerConfig.INSTANCE.individualMobVolumes.getOrDefault(name, 100), 0, 100)
                            .setDefaultValue(100)
                            .setSaveConsumer((Integer newValue) -> {
                                // Same rule as for blocks: 100 removes the override and any other
                                // value stores it. Example: 0 stores key→0, which is kept as an
                                // explicit override.
                                if (newValue == 100)
                                    SoundManagerConfig.INSTANCE.individualMobVolumes.remove(name);
                                else
                                    SoundManagerConfig.INSTANCE.individualMobVolumes.put(name, newValue);
                            })
                            .build());
        }

        // Building does not save anything; INSTANCE changes only when Cloth Config calls the save
        // consumers.
        return builder.build();
    }
}
