package com.zenbetec.command;

import com.zenbetec.config.SoundManagerConfigScreen;

public class SoundManagerCommand {
    public static void register() {
        net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback.EVENT.register((dispatcher,
                registryAccess) -> {
            dispatcher.register(net.fabricmc.fabric.api.client.command.v2.ClientCommandManager
                    .literal("soundmanager")
                    .then(net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal("gui")
                            .executes(context -> {
                                // The screen is opened from the Runnable handed to execute.
                                // field_1755 is read there as the parent screen to return to.
                                net.minecraft.class_310.method_1551()
                                        .execute(() -> net.minecraft.class_310.method_1551().method_1507(
                                                SoundManagerConfigScreen
                                                        .create(net.minecraft.class_310.method_1551().field_1755)));
                                // Brigadier treats the returned count as the result; 1 reports one
                                // successful run.
                                return 1;
                            })));
        });
    }
}
