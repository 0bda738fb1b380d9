package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit server API: the base of a plug-in's main class. Its description and
 * data folder (plugins folder/name) are set before the subclass's own fields.
 */
public abstract class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
	private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable(){
	}

	public void onDisable(){
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	/** The bundled file's stream, or null. */
	public InputStream getResource(String filename){
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public FileConfiguration getConfig(){
		if (config == null){
			reloadConfig();
		}
		return config;
	}

	/** Loads config.yml from the data folder, with the bundled config.yml as its defaults. */
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null){
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	public void saveConfig(){
		try {
			getConfig().save(configFile);
		} catch (IOException e){
			e.printStackTrace();
		}
	}

	/** Copies the bundled config.yml into the data folder when it is absent there. */
	public void saveDefaultConfig(){
		if (configFile.exists()){
			return;
		}
		try (InputStream in = getResource("config.yml")){
			dataFolder.mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e){
			e.printStackTrace();
		}
	}

	/** The command as plugin.yml declares it, or null where it does not. */
	public PluginCommand getCommand(String name){
		if (!description.hasCommand(name)){
			return null;
		}
		return commands.computeIfAbsent(name, key -> new PluginCommand(description.getUsage(key)));
	}
}
