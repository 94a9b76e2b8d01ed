/*
 * Hands Mod Menu a factory for the Sound Manager settings screen.
 */
package com.zenbetec;

import com.zenbetec.config.SoundManagerConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The screen Mod Menu opens from becomes the parent, so closing the settings returns
        // there.
        return parent -> SoundManagerConfigScreen.create(parent);
    }
}
