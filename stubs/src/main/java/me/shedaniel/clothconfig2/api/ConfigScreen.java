// Stand-in for Cloth Config's screen: its entries by label, save and close.
package me.shedaniel.clothconfig2.api;

import java.util.Collection;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    public final Collection<ConfigCategory> categories;
    private final class_437 parent;
    private final Runnable savingRunnable;

    ConfigScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public ConfigEntry<?> entry(String label) {
        return categories.stream().flatMap(category -> category.entries.stream())
                .filter(entry -> entry.label.equals(label)).findFirst().orElseThrow();
    }

    public void save() {
        categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
        savingRunnable.run();
    }

    public void close() {
        class_310.method_1551().method_1507(parent);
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
