// Stand-in for Minecraft's text: a plain string.
package net.minecraft;

public record class_2561(String string) {
    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }
}
