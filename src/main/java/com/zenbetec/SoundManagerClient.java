/*
 * At client startup, reads the saved settings file into INSTANCE and then registers the client
 * command that opens the settings screen.
 */
package com.zenbetec;

import com.zenbetec.command.SoundManagerCommand;
import com.zenbetec.config.SoundManagerConfig;

import net.fabricmc.api.ClientModInitializer;

public class SoundManagerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SoundManagerConfig.load();
        SoundManagerCommand.register();
    }
}
