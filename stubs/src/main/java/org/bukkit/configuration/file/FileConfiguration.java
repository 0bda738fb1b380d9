package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bukkit server API: a configuration of nested sections, addressed by paths
 * whose parts are split on '.'. A value it lacks is taken from its defaults.
 */
public abstract class FileConfiguration {

	final Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		/** With true, save also writes the default values the file lacks. */
		public Options copyDefaults(boolean value){
			copyDefaults = value;
			return this;
		}
	}

	public Options options(){
		return options;
	}

	public void setDefaults(FileConfiguration defaults){
		this.defaults = defaults;
	}

	private Object get(String path){
		Object value = root;
		for (String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path){
		return get(path) != null;
	}

	/** The value as text (a number gives its digits), or null for a missing key, a section or a list. */
	public String getString(String path){
		Object value = get(path);
		return value == null || value instanceof Map || value instanceof List ? null : value.toString();
	}

	/** A new list of the values as text; empty when the key is missing or holds no list. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object values = get(path);
		if (values instanceof List){
			for (Object value : (List<?>) values){
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	/** Sets the value, creating sections on the way; null removes the key with all its children. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++){
			if (!(section.get(keys[i]) instanceof Map)){
				if (value == null){
					return;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null){
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString(options.copyDefaults && defaults != null ? merge(defaults.root, root) : root),
				StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values){
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		values.forEach((key, value) -> merged.put(key, value instanceof Map && merged.get(key) instanceof Map
				? merge((Map<String, Object>) merged.get(key), (Map<String, Object>) value) : value));
		return merged;
	}

	protected abstract String saveToString(Map<String, Object> values);
}
