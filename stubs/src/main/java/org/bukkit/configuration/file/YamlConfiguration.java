// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            // Malformed YAML throws here, whereas Bukkit logs it and returns an empty
            // configuration.
            Map<String, Object> values = new Yaml().load(reader);
            if (values != null) {
                config.root = values;
            }
        } catch (IOException e) {
            // A missing file gives an empty configuration.
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return new YamlConfigurationOptions();
    }
}
