/*
 * Loads and dumps configurations as block-style YAML; an unreadable file throws here, while
 * Bukkit's loadConfiguration logs the error and returns an empty one.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit server API: a configuration read from and written to YAML by SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	/** A missing file loads as an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file){
		if (!file.isFile()){
			return new YamlConfiguration();
		}
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)){
			return loadConfiguration(reader);
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader){
		YamlConfiguration config = new YamlConfiguration();
		Object values = new Yaml().load(reader);
		if (values instanceof Map){
			config.root.putAll((Map<String, Object>) values);
		}
		return config;
	}

	@Override
	protected String saveToString(Map<String, Object> values){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}
}
