// Stand-in for Cloth Config's entry and its builder: a labelled value that a player changes, resets and saves.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

public class ConfigEntry<T> {
    public final String label;
    public T value;
    private final Integer min;
    private final Integer max;
    private T defaultValue;
    private Consumer<T> saveConsumer;

    ConfigEntry(String label, T value, Integer min, Integer max) {
        this.label = label;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Returns this same object, whereas Cloth Config's builders create a separate list entry.
     */
    public ConfigEntry<T> build() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public void set(String text) {
        value = (T) (min == null ? Boolean.valueOf(text) : (Object) Math.max(min, Math.min(max, Integer.parseInt(text))));
    }

    public void reset() {
        value = defaultValue;
    }

    void save() {
        saveConsumer.accept(value);
    }
}
