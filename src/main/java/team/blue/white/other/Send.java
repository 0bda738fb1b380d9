/*
 * Sends a text line to the server console.
 */
package team.blue.white.other;

import org.bukkit.Bukkit;

public class Send {

	public void send(String message){
		Bukkit.getConsoleSender().sendMessage(message);
	}
}
