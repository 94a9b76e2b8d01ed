// Stand-in for Minecraft's sound instance: a sound's id, category and volume.
package net.minecraft;

public class class_1102 {
    private final class_2960 id;
    private final class_3419 category;
    private final float volume;

    public class_1102(class_2960 id, class_3419 category, float volume) {
        this.id = id;
        this.category = category;
        this.volume = volume;
    }

    public class_2960 method_4775() {
        return id;
    }

    public class_3419 method_4774() {
        return category;
    }

    public float method_4781() {
        return volume;
    }
}
