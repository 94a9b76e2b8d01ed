/*
 * Registers a client-side command, soundmanager gui, that opens the settings screen with whatever
 * screen is current as its parent.
 */
package com.zenbetec.command;

import com.zenbetec.config.SoundManagerConfigScreen;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_310;

public class SoundManagerCommand {
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("soundmanager")
                    .then(ClientCommandManager.literal("gui")
                            .executes(context -> {
                                // The screen switch is queued through execute instead of being
                                // done inside the callback, and field_1755 is read when the queued
                                // task runs, so that value becomes the parent. Returning 1 reports
                                // success to the Brigadier dispatcher.
                                class_310.method_1551()
                                        .execute(() -> class_310.method_1551().method_1507(
                                                SoundManagerConfigScreen.create(class_310.method_1551().field_1755)));
                                return 1;
                            })));
        });
    }
}
