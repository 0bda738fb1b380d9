/*
 * Reads plugin.yml; a missing name, version or main gives null here, while Bukkit rejects such a
 * file.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for the Bukkit server API: what a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {

	private final FileConfiguration yml;

	public PluginDescriptionFile(InputStream stream){
		yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName(){
		return yml.getString("name");
	}

	public String getVersion(){
		return yml.getString("version");
	}

	public String getMain(){
		return yml.getString("main");
	}

	public boolean hasCommand(String name){
		return yml.contains("commands." + name);
	}

	public String getUsage(String command){
		return yml.getString("commands." + command + ".usage");
	}
}
