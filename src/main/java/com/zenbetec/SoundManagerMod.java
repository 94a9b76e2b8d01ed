/*
 * Common initializer that only logs a startup line; MOD_ID names the shared logger and is
 * available to the rest of the mod.
 */
package com.zenbetec;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundManagerMod implements ModInitializer {
    public static final String MOD_ID = "soundmanager";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Sound Manager initialized.");
    }
}
