/*
 * Scales the float that method_4781 returns on class_1102 by percentage settings in
 * SoundManagerConfig.INSTANCE. Each setting is chosen by matching the identifier path from
 * method_4775 and the category from method_4774. Several rules can match one path, and their
 * factors multiply together. The settings are read again on every call, so config edits apply from
 * the next call on.
 */
package com.zenbetec.mixin;

import com.zenbetec.config.SoundManagerConfig;

import net.minecraft.class_1102;
import net.minecraft.class_2960;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1102.class)
public abstract class AbstractSoundInstanceMixin {

    /**
     * These shadows call the target's own accessors, which supply the category and identifier that
     * the rules test.
     */
    @Shadow public abstract class_3419 method_4774();
    @Shadow public abstract class_2960 method_4775();

    /**
     * Injecting at RETURN lets cir hold the value already computed, and cancellable is what allows
     * setReturnValue to replace it.
     */
    @Inject(method = "method_4781", at = @At("RETURN"), cancellable = true)
    private void onGetVolume(CallbackInfoReturnable<Float> cir) {
        if (!SoundManagerConfig.INSTANCE.mainToggle) return;

        float modified = cir.getReturnValue();

        class_3419 category = method_4774();
        class_2960 id = method_4775();
        // A null identifier leaves the original value in place, even though the category was
        // already read.
        if (id == null) return;
        String path = id.method_12832();

        // Each setting is a percentage, so 50 means a factor of 0.5. For example,
        // "block.stone.break" with blockBreakVolume at 50 turns 1.0 into 0.5.
        if (path.contains("piston")) modified *= SoundManagerConfig.INSTANCE.pistonVolume / 100f;

        if (path.startsWith("block.") && (path.endsWith(".break") || path.endsWith(".smash")))
            modified *= SoundManagerConfig.INSTANCE.blockBreakVolume / 100f;

        if (path.startsWith("block.") && path.endsWith(".place"))
            modified *= SoundManagerConfig.INSTANCE.blockPlaceVolume / 100f;

        if (path.contains(".step")) modified *= SoundManagerConfig.INSTANCE.stepVolume / 100f;

        if (path.contains(".fall") || path.contains(".hit"))
            modified *= SoundManagerConfig.INSTANCE.fallVolume / 100f;

        if (category == class_3419.field_15252) modified *= SoundManagerConfig.INSTANCE.weatherVolume / 100f;

        if (path.equals("entity.item.pickup"))
            modified *= SoundManagerConfig.INSTANCE.itemPickupVolume / 100f;

        if (path.equals("entity.experience_orb.pickup"))
            modified *= SoundManagerConfig.INSTANCE.xpPickupVolume / 100f;

        if (path.equals("entity.player.attack.crit"))
            modified *= SoundManagerConfig.INSTANCE.critVolume / 100f;

        if (path.contains(".throw")) modified *= SoundManagerConfig.INSTANCE.throwVolume / 100f;

        if (path.startsWith("block.note_block."))
            modified *= SoundManagerConfig.INSTANCE.noteBlockVolume / 100f;

        // The else keeps fall-damage paths out of the general damage factor.
        // "entity.player.hurt_fall" also contains ".hurt", so without the else it would be scaled
        // twice.
        if (path.contains("hurt_fall") || path.contains(".damage.fall"))
            modified *= SoundManagerConfig.INSTANCE.fallDamageVolume / 100f;
        else if (path.contains(".hurt") || path.contains(".damage"))
            modified *= SoundManagerConfig.INSTANCE.damageVolume / 100f;

        if (path.contains(".burn") || path.startsWith("block.fire.") || path.startsWith("item.firecharge."))
            modified *= SoundManagerConfig.INSTANCE.burningVolume / 100f;

        // Crit paths also start with this prefix, so they are excluded here and get only
        // critVolume.
        if (path.startsWith("entity.player.attack.") && !path.endsWith(".crit"))
            modified *= SoundManagerConfig.INSTANCE.attackVolume / 100f;

        if (category == class_3419.field_15245)
            modified *= SoundManagerConfig.INSTANCE.blockVolume / 100f;

        if (category == class_3419.field_15251 || category == class_3419.field_15254)
            modified *= SoundManagerConfig.INSTANCE.mobVolume / 100f;

        for (var entry : SoundManagerConfig.INSTANCE.individualBlockVolumes.entrySet()) {
            // A key such as "minecraft:stone" becomes "stone". A key with no colon gives indexOf
            // -1, so the whole key is kept.
            String blockPath = entry.getKey().substring(entry.getKey().indexOf(':') + 1);
            if (path.contains("." + blockPath + ".") || path.endsWith("." + blockPath) || path.startsWith("block." + blockPath + ".")) {
                modified *= entry.getValue() / 100f;
                // Only the first matching entry applies, and which one comes first depends on the
                // map's iteration order.
                break;
            }
        }

        // This loop runs independently of the block loop, so one path can receive both a block
        // factor and a mob factor.
        for (var entry : SoundManagerConfig.INSTANCE.individualMobVolumes.entrySet()) {
            String mobPath = entry.getKey().substring(entry.getKey().indexOf(':') + 1);
            if (path.contains("." + mobPath + ".") || path.endsWith("." + mobPath) || path.startsWith("entity." + mobPath + ".")) {
                modified *= entry.getValue() / 100f;
                break;
            }
        }

        cir.setReturnValue(modified);
    }
}
