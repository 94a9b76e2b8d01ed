// Stand-in for Cloth Config's screen: its entries by label, save and close.
package me.shedaniel.clothconfig2.api;

import java.util.Collection;

import net.minecraft.class_310;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    public final Collection<ConfigCategory> categories;
    private final ConfigBuilder builder;

    ConfigScreen(ConfigBuilder builder) {
        super(builder.title);
        this.builder = builder;
        categories = builder.categories.values();
    }

    public ConfigEntry<?> entry(String label) {
        return categories.stream().flatMap(category -> category.entries.stream())
                .filter(entry -> entry.label.equals(label)).findFirst().orElseThrow();
    }

    public void save() {
        categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
        builder.savingRunnable.run();
    }

    public void close() {
        // Only reopens the parent with no prompt, unlike Cloth Config's screen, which asks before
        // dropping unsaved edits.
        class_310.method_1551().method_1507(builder.parent);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(super.toString());
        for (ConfigCategory category : categories) {
            text.append("\n  ").append(category.name).append(':');
            category.entries.forEach(entry -> text.append("\n    ").append(entry.label).append(" = ").append(entry.value));
        }
        return text.toString();
    }
}
