package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server that loads this plug-in, and its runner. It reads plugin.yml,
 * creates the main class named there with its data folder under the plugins folder (the first
 * argument, default "plugins"), enables it, then reads console lines until end of input or "stop":
 *   join NAME [op] [PERMISSION...]   a player comes online
 *   as NAME COMMAND [ARGS...]        that player types the command
 *   COMMAND [ARGS...]                typed on the console
 * Console messages print as lines, a player's as "[NAME] text", without colour codes.
 */
public class Server {

	private final File pluginsFolder;
	private final PrintStream out;
	final CommandSender console = message -> print(message);
	final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.server = this;
		String main = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public File getPluginsFolder(){
		return pluginsFolder;
	}

	public void print(String text){
		out.println(text.replaceAll(ChatColor.COLOR_CHAR + ChatColor.CODES + ".", ""));
	}

	public void kick(Player player, String message){
		players.remove(player.getName());
		print(player.getName() + " was kicked: " + message);
	}

	public void line(String line){
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")){
			List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
			players.put(words[1], new Player(words[1], permissions.remove("op"), permissions));
			print(words[1] + " joined the game");
		} else if (words[0].equals("as")){
			Player player = players.get(words[1]);
			if (player == null){
				print(words[1] + " is not online");
			} else {
				dispatch(player, Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (!words[0].isEmpty()){
			dispatch(console, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words){
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null){
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void stop(){
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			try {
				server.line(line);
			} catch (RuntimeException e){
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
