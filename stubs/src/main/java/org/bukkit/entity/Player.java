package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit server API: a joined player, operator or not, with permission nodes. */
public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Collection<String> permissions;

	public Player(String name, boolean op, Collection<String> permissions){
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	public boolean isOp(){
		return op;
	}

	public boolean hasPermission(String name){
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message){
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/** Takes the player offline with this message. */
	public void kickPlayer(String message){
		Bukkit.getServer().kick(this, message);
	}
}
