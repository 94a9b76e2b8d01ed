// Stand-in for Minecraft's built-in registries, holding a handful of the game's blocks and entity types.
package net.minecraft;

import java.util.List;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    static {
        for (String path : List.of("air", "stone", "grass_block", "dirt", "oak_planks", "glass", "piston", "note_block"))
            field_41175.register(path, new class_2248());
        for (String path : List.of("zombie", "skeleton", "creeper", "spider", "cow", "pig", "sheep", "chicken"))
            field_41177.register(path, new class_1299<>());
    }
}
