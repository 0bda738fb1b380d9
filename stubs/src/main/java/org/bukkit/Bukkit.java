package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit server API: the static entry points the plug-in calls, answered by the
 * running stand-in server.
 */
public final class Bukkit {

	static Server server;

	public static Server getServer(){
		return server;
	}

	public static CommandSender getConsoleSender(){
		return server.console;
	}

	/** The online player with exactly this name, or null. */
	public static Player getPlayer(String name){
		return server.players.get(name);
	}
}
