/*
 * Bukkit plugin entry point that prints a console banner, makes sure config.yml, message.yml and
 * players.yml exist in the data folder, then binds three commands to executors that each receive
 * this plugin. message.yml and players.yml each follow the same pattern: a cached
 * FileConfiguration that the getter loads on first use, a reload that rereads the disk file and
 * layers the copy bundled in the jar as defaults, a save that writes the cache back, and a
 * register step that creates the file from those defaults when it is absent.
 */
package team.blue.white.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import team.blue.white.commands.owner;
import team.blue.white.commands.report;
import team.blue.white.commands.staff;

public class main extends JavaPlugin{

	/**
	 * Read while the plugin object is constructed, so n and v are fixed white-prefixed name and
	 * version strings used in console messages.
	 */
	PluginDescriptionFile description = getDescription();	
	public String n = ChatColor.WHITE + description.getName();
	public String v = ChatColor.WHITE + description.getVersion();
		
	/**
	 * Filled by registrarConfigYML with the path of config.yml under the data folder.
	 */
	String configPath;
	
	/**
	 * Null means message.yml has not been loaded yet, which makes getMessages load it.
	 */
	private FileConfiguration messageConfig = null;
	private File messageFile = null;
	
	private FileConfiguration playersConfig = null;
	private File playersFile = null;
	
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[]==============================[]");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Enabling: " + n);
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Version: " + v);
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Created by PluginAuthor");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[]==============================[]");
		Bukkit.getConsoleSender().sendMessage(n + ChatColor.GREEN + " has been enabled!");
		
		// The files are prepared before getCommands so the executors created there can read them.
		this.saveDefaultConfig();
		this.registerMessages();
		this.registrarConfigYML();
		this.RegisterPlayerStat();
		this.getCommands();
	}
	
	public void onDisable(){
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Disabling: " + n);
		Bukkit.getConsoleSender().sendMessage(n + ChatColor.RED + " has been disabled!");

	}
	
	public void getCommands(){
		// getCommand returns null for a name not declared in the plugin descriptor, so "ur",
		// "reported" and "report" must be declared there.
		this.getCommand("ur").setExecutor(new owner(this));
		this.getCommand("reported").setExecutor(new staff(this));
		this.getCommand("report").setExecutor(new report(this));
	}
	
	public void registrarConfigYML(){
		File config = new File(this.getDataFolder(), "config.yml");

		this.configPath = config.getPath();
		
		if(!config.exists()){
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		}
	}
	// message.yml registry
	public FileConfiguration getMessages(){
		if(messageConfig == null){
			this.reloadMessages();
		}
		
		return messageConfig;
	}
	
	public void reloadMessages(){
		// The path is set only before the first load, so later reloads reuse the file chosen
		// earlier.
		if(messageConfig == null){
			messageFile = new File(getDataFolder(), "message.yml");
		}
		
		// A missing file loads as an empty configuration.
		messageConfig = YamlConfiguration.loadConfiguration(messageFile);
		
        try {
		Reader defConfigStream = new InputStreamReader(this.getResource("message.yml"), "UTF8");
		
 
        if (defConfigStream != null) {
             YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
             // Keys absent from the disk copy are then answered from the bundled copy.
             messageConfig.setDefaults(defConfig);	
        }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
	
	public void saveMessages(){
		try {
			messageConfig.save(messageFile);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	public void registerMessages(){
		messageFile = new File(getDataFolder(), "message.yml");
		
		if(!messageFile.exists()){
			// For a missing file the loaded config is empty, and copyDefaults(true) makes
			// saveMessages write the bundled defaults, creating the file.
			getMessages().options().copyDefaults(true);
			saveMessages();
		}
	}
	
	//players.yml registry
	public FileConfiguration getPlayerStats(){
		if(playersConfig == null){
			this.reloadPlayersYML();
		}
		
		return playersConfig;
	}
	
	public void reloadPlayersYML(){
		if(playersConfig == null){
			playersFile = new File(getDataFolder(), "players.yml");
		}
		
		playersConfig = YamlConfiguration.loadConfiguration(playersFile);
		
        try {
		Reader defConfigStream = new InputStreamReader(this.getResource("players.yml"), "UTF8");
		
 
        if (defConfigStream != null) {
             YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
             playersConfig.setDefaults(defConfig);	
        }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * playersConfig must already be loaded through getPlayerStats, because this writes the cached
	 * object as it stands.
	 */
	public void savePlayerStats(){
		try {
			playersConfig.save(playersFile);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Works like registerMessages, but for players.yml.
	 */
	public void RegisterPlayerStat(){
		playersFile = new File(getDataFolder(), "players.yml");
		
		if(!playersFile.exists()){
			getPlayerStats().options().copyDefaults(true);
			savePlayerStats();
		}
	}

}
