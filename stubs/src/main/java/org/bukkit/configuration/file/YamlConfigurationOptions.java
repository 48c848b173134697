// Paper API stand-in: the header is not written, and defaults are copied as they are added.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    public YamlConfigurationOptions header(String value) {
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
