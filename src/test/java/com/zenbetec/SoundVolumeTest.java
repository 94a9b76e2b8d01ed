/*
 * Checks the volume a sound instance reports once the mod adjusts it. The stub instance just
 * returns its constructor volume of 1, so each expected value relies on the mod changing that
 * getter's result under the test's own config.
 */
package com.zenbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenbetec.config.SoundManagerConfig;

import net.minecraft.class_1102;
import net.minecraft.class_2960;
import net.minecraft.class_3419;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SoundVolumeTest {
    /**
     * JUnit makes a new test object for each test, so each test starts from a default config
     * installed as the shared instance.
     */
    SoundManagerConfig config = new SoundManagerConfig();

    @BeforeEach
    void defaults() {
        SoundManagerConfig.INSTANCE = config;
    }

    static void assertVolume(float expected, String path, class_3419 category) {
        class_2960 id = path == null ? null : new class_2960("minecraft", path);
        assertEquals(expected, new class_1102(id, category, 1f).method_4781(), 1e-6f, path);
    }

    @Test
    void matchingRulesCompound() {
        assertVolume(1f, "block.piston.extend", class_3419.field_15245);
        config.pistonVolume = 50;
        config.blockVolume = 50;
        // Both the piston and block settings match, so 0.5 × 0.5 gives 0.25.
        assertVolume(0.25f, "block.piston.extend", class_3419.field_15245);
    }

    @Test
    void fallDamageAndCritsTakeOnlyTheirOwnVolume() {
        config.fallDamageVolume = 20;
        config.damageVolume = 50;
        config.critVolume = 30;
        config.attackVolume = 60;
        // Fall damage and crits use only their own setting, 0.2 and 0.3, without being multiplied
        // by the damage or attack setting.
        assertVolume(0.2f, "entity.player.hurt_fall", class_3419.field_15248);
        assertVolume(0.5f, "entity.player.hurt", class_3419.field_15248);
        assertVolume(0.3f, "entity.player.attack.crit", class_3419.field_15248);
        assertVolume(0.6f, "entity.player.attack.strong", class_3419.field_15248);
    }

    @Test
    void overridesAndCategories() {
        config.individualBlockVolumes.put("minecraft:stone", 40);
        config.individualMobVolumes.put("minecraft:zombie", 30);
        config.mobVolume = 50;
        config.weatherVolume = 70;
        assertVolume(0.4f, "block.stone.break", class_3419.field_15245);
        // The stone override alone gives 0.4; the zombie's 30 multiplies with the mob setting, 0.3
        // × 0.5 = 0.15; music has no setting.
        assertVolume(0.15f, "entity.zombie.ambient", class_3419.field_15251);
        assertVolume(0.5f, "entity.cow.ambient", class_3419.field_15254);
        assertVolume(0.7f, "weather.rain", class_3419.field_15252);
        assertVolume(1f, "music.game", class_3419.field_15253);
    }

    @Test
    void toggleOffOrNoIdLeavesVolume() {
        config.weatherVolume = 50;
        // A missing id, or the main toggle turned off, leaves the volume at 1.
        assertVolume(1f, null, class_3419.field_15252);
        config.mainToggle = false;
        assertVolume(1f, "weather.rain", class_3419.field_15252);
    }
}
