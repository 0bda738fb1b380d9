/*
 * Handles the reported-players lookup command for both the console and in-game players. It reads
 * three configurations held by the plugin: the main config for the owner name, a messages file for
 * reply templates, and a player-stats file holding the report data. The first argument picks help
 * or users, or names a player whose reasons, servers, reporters or full record can be shown, or
 * whose report data can be deleted. Console replies go through the Send helper and in-game replies
 * through Player.sendMessage; otherwise the two branches mirror each other. Only the delete action
 * changes data, and it saves the stats file through the plugin afterward.
 */
package team.blue.white.commands;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import team.blue.white.main.main;
import team.blue.white.other.Send;

/**
 * Implements CommandExecutor, so Bukkit calls onCommand for each use of whatever command this
 * executor is attached to.
 */
public class staff implements CommandExecutor {
	/**
	 * Source of the three configurations and of savePlayerStats; set once in the constructor.
	 */
	private main plugin;

	public staff(main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Each field joins a ChatColor with an empty string, so it holds that colour's formatting code
	 * as text, ready to be put in front of message pieces.
	 */
	String darkBlue = ChatColor.DARK_BLUE + "";
	String darkGreen = ChatColor.DARK_GREEN + "";
	String darkAqua = ChatColor.DARK_AQUA + "";
	String darkRed = ChatColor.DARK_RED + "";
	String darkPurple = ChatColor.DARK_PURPLE + "";
	String gold = ChatColor.GOLD + "";
	String gray = ChatColor.GRAY + "";
	String darkGray = ChatColor.DARK_GRAY + "";
	String blue = ChatColor.BLUE + "";
	String black = ChatColor.BLACK + "";
	String green = ChatColor.GREEN + "";
	String aqua = ChatColor.AQUA + "";
	String red = ChatColor.RED + "";
	String lightPurple = ChatColor.LIGHT_PURPLE + "";
	String yellow = ChatColor.YELLOW + "";
	String white = ChatColor.WHITE + "";
	String magic = ChatColor.MAGIC + "";
	String bold = ChatColor.BOLD + "";
	String strikethrough = ChatColor.STRIKETHROUGH + "";
	String underline = ChatColor.UNDERLINE + "";
	String italic = ChatColor.ITALIC + "";
	String reset = ChatColor.RESET + "";
	/**
	 * Helper used for every reply in the console branch, where there is no Player to send to.
	 */
	Send sender = new Send();

	@Override
	public boolean onCommand(CommandSender jugador, Command cmd, String label, String[] args) {
		// The configurations are looked up on every call rather than kept in fields.
		FileConfiguration config = plugin.getConfig();
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration player = plugin.getPlayerStats();

		// Put in place of %player% in the no-reports and reported-players templates in both
		// branches, instead of the name of whoever ran the command.
		String owner = config.getString("Config.Owner");
		// Read once up front and used only by the membership check for a named player; the delete
		// action reads the list again before changing it.
		List<String> Reportados = player.getStringList("Players.Reported-players");

		// Non-player senders skip the permission check below, and their replies show the command
		// without a leading slash.
		if (!(jugador instanceof Player)) {
			// Any argument count other than one or two, including none, falls through to the
			// unknown-command reply at the end of this branch.
			if (args.length == 1) {
				if (args[0].equals("help"))
				{
					sender.send(white + "==============================================================");
					sender.send(yellow + "Type: " + aqua + "reported help" + green
							+ " for view reported commands");
					sender.send(yellow + "Type: " + aqua + "reported users" + green
							+ " for view all reported users");
					sender.send(yellow + "Type: " + aqua + "reported [user] reason" + green + " for view reasons");
					sender.send(yellow + "Type: " + aqua + "reported [user] server" + green + " for view last server played");
					sender.send(yellow + "Type: " + aqua + "reported [user] sender" + green + " view who report tha player ");
					sender.send(yellow + "Type: " + aqua + "reported [user] all" + green + " for view all information of a player");
					sender.send(yellow + "Type: " + aqua + "reported [user] delete" + green + " for delete reports of the user");
					sender.send(white + "==============================================================");
				} else if (args[0].equals("users")) {
					// An absent key is what counts as having no reports; a key that holds an empty
					// list still takes the other path.
					if (!player.contains("Players.Reported-players")) {
						List<String> path = messages.getStringList("Message.No-reports");
						for (int i = 0; i < path.size(); i++) {
							String text = path.get(i);
							sender.send(ChatColor.translateAlternateColorCodes('&', text).replaceAll("%player%",
									owner));
						}
					} else {
							// The whole list goes in through its toString form, so names Alex and
							// Sam appear as "[Alex, Sam]" on every template line that contains
							// %RepPlayers%.
							List<String> RPlayers = player.getStringList("Players.Reported-players");
							List<String> path = messages.getStringList("Message.Reported-players");
							for (int i = 0; i < path.size(); i++) {
								String text = path.get(i);
								sender.send(ChatColor.translateAlternateColorCodes('&', text)
										.replace("%RepPlayers%", RPlayers + "").replace("%player%", owner));
							}
					}
				} else {
					sender.send(red + "That command doesn't exist! " + yellow
							+ "Type: " + aqua + "reported help");
				}

			} else if (args.length == 2) {

				// The first argument is the player name and the second is the action, as in
				// "reported Alex reason".
				String Usuario = args[0];

				if (!player.contains("Players.Reported-players")) {
					List<String> lista = messages.getStringList("Message.No-reports");
					for (int i = 0; i < lista.size(); i++) {
						String text = lista.get(i);
						sender.send(ChatColor.translateAlternateColorCodes('&', text).replace("%player%", owner));
					}
				} else {
					// The name check is an exact, case-sensitive match against the stored list, so
					// "alex" does not find a player stored as "Alex".
					if (!Reportados.contains(Usuario)) {
						String rep = messages.getString("Message.Player-is-not-Reported");
						sender.send(ChatColor.translateAlternateColorCodes('&', rep).replace("%ReportedPlayer%",
								Usuario));
					} else {
						if (args[0].equals(Usuario)) {
							if (args[1].equals("reason")) {
								// Reasons also print in list form: stored reasons fly and xray
								// replace %reason% with "[fly, xray]", and a player with no
								// Reasons key gives "[]".
								List<String> razones = player.getStringList("Players." + Usuario + ".Reasons");
								String path = messages.getString("Message.User-reasons");
								sender.send(ChatColor.translateAlternateColorCodes('&', path)
										.replace("%ReportedPlayer%", Usuario).replace("%reason%", razones + ""));
							} else if (args[1].equals("server")) {
								List<String> servidores = player.getStringList("Players." + Usuario + ".Servers");
								String path = messages.getString("Message.User-servers");
								sender.send(ChatColor.translateAlternateColorCodes('&', path)
										.replace("%ReportedPlayer%", Usuario).replace("%server%", servidores + ""));
							} else if (args[1].equals("sender")) {
								List<String> sendering = player.getStringList("Players." + Usuario + ".Reported-by");
								String path = messages.getString("Message.Reported-by");
								sender.send(ChatColor.translateAlternateColorCodes('&', path)
										.replace("%ReportedPlayer%", Usuario)
										.replace("%reportSender%", sendering + ""));
							} else if (args[1].equals("all")) {
								List<String> razon = player.getStringList("Players." + Usuario + ".Reasons");
								List<String> servidor = player.getStringList("Players." + Usuario + ".Servers");
								List<String> Por = player.getStringList("Players." + Usuario + ".Reported-by");
								// Times-reported is read as a string and goes into %times% as it
								// is stored.
								String Veces = player.getString("Players." + Usuario + ".Times-reported");
								List<String> todo = messages.getStringList("Message.All-report");
								for (int i = 0; i < todo.size(); i++) {
									String text = todo.get(i);
									sender.send(ChatColor.translateAlternateColorCodes('&', text)
											.replace("%ReportedPlayer%", Usuario).replace("%reason%", razon + "")
											.replace("%server%", servidor + "").replace("%times%", Veces)
											.replace("%reportSender%", Por + ""));
								}
							} else if (args[1].equals("delete")) {
								// The list is read before the player's section is removed, so the
								// name can be taken out of it and the list written back.
								List<String> todo = player.getStringList("Players.Reported-players");
								// Setting a path to null removes it from the stats configuration;
								// the last of these four calls drops the player's whole section,
								// including any other keys under it.
								player.set("Players." + Usuario + ".Reasons", null);
								player.set("Players." + Usuario + ".Servers", null);
								player.set("Players." + Usuario + ".Reported-by", null);
								player.set("Players." + Usuario, null);
								// Removes only the first matching entry, so a name listed twice
								// would still be present afterward.
								todo.remove(Usuario);
								// Writing the shortened list back keeps the index in step with the
								// removed section. If this was the last name, the key stays as an
								// empty list, so "users" then prints "[]" instead of the
								// no-reports message.
								player.set("Players.Reported-players", todo);
								sender.send(aqua +Usuario + "'s" + green + " reports has been deleted!");
								// The changes stay in memory until this save, which runs after the
								// confirmation has already been sent.
								plugin.savePlayerStats();
							} else
								sender.send(red + "That command doesn't exist! " + yellow
										+ "Type: " + aqua + "reported help");
						} else
							sender.send(red + "That command doesn't exist! " + yellow
									+ "Type: " + aqua + "reported help");
					}
				}
			} else
				sender.send(red + "That command doesn't exist! " + yellow
						+ "Type: " + aqua + "reported help");
		} else {

			Player user = (Player) jugador;

			// A player needs the ur.view.report permission or operator status, and this one check
			// gates everything below, including delete.
			if (!(user.hasPermission("ur.view.report") || user.isOp())) {
				String noPermission = messages.getString("Message.No-permission");
				user.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission)
						.replaceAll("%player%", user.getName()));
				// Returning true keeps Bukkit from adding usage text after the denial message.
				return true;
			}
			// From here the in-game path repeats the console logic, replying with sendMessage and
			// showing the command with a leading slash.
			if (args.length == 1) {
				if (args[0].equals("help"))
				{
					user.sendMessage(white + "=====================================================");
					user.sendMessage(yellow + "Type: " + aqua + "/reported help" + green
							+ " for view reported commands");
					user.sendMessage(yellow + "Type: " + aqua + "/reported users" + green
							+ " for view all reported users");
					user.sendMessage(yellow + "Type: " + aqua + "/reported [user] reason" + green + " for view reasons");
					user.sendMessage(yellow + "Type: " + aqua + "/reported [user] server" + green + " for view last server played");
					user.sendMessage(yellow + "Type: " + aqua + "/reported [user] sender" + green + " view who report tha player ");
					user.sendMessage(yellow + "Type: " + aqua + "/reported [user] all" + green + " for view all information of a player");
					user.sendMessage(yellow + "Type: " + aqua + "/reported [user] delete" + green + " for delete reports of the user");
					user.sendMessage(white + "=====================================================");
				}
				else if (args[0].equals("users")) {
					if (!player.contains("Players.Reported-players")) {
						List<String> path = messages.getStringList("Message.No-reports");
						for (int i = 0; i < path.size(); i++) {
							String text = path.get(i);
							user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replaceAll("%player%",
									owner));
						}
					} else {
							List<String> RPlayers = player.getStringList("Players.Reported-players");
							List<String> path = messages.getStringList("Message.Reported-players");
							for (int i = 0; i < path.size(); i++) {
								String text = path.get(i);
								user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
										.replace("%RepPlayers%", RPlayers + "").replace("%player%", owner));
							}
					}
				} else {
					user.sendMessage(red + "That command doesn't exist! " + yellow
							+ "Type: " + aqua + "/reported help");
				}

			} else if (args.length == 2) {

				String Usuario = args[0];

				// As in the console path, a missing index key blocks all named-player actions,
				// including delete, with the no-reports message.
				if (!player.contains("Players.Reported-players")) {
					List<String> lista = messages.getStringList("Message.No-reports");
					for (int i = 0; i < lista.size(); i++) {
						String text = lista.get(i);
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%player%", owner));
					}
				} else {
					if (!Reportados.contains(Usuario)) {
						String rep = messages.getString("Message.Player-is-not-Reported");
						user.sendMessage(ChatColor.translateAlternateColorCodes('&', rep).replace("%ReportedPlayer%",
								Usuario));
					} else {
						if (args[0].equals(Usuario)) {
							if (args[1].equals("reason")) {
								List<String> razones = player.getStringList("Players." + Usuario + ".Reasons");
								String path = messages.getString("Message.User-reasons");
								user.sendMessage(ChatColor.translateAlternateColorCodes('&', path)
										.replace("%ReportedPlayer%", Usuario).replace("%reason%", razones + ""));
							} else if (args[1].equals("server")) {
								List<String> servidores = player.getStringList("Players." + Usuario + ".Servers");
								String path = messages.getString("Message.User-servers");
								user.sendMessage(ChatColor.translateAlternateColorCodes('&', path)
										.replace("%ReportedPlayer%", Usuario).replace("%server%", servidores + ""));
							} else if (args[1].equals("sender")) {
								List<String> sendering = player.getStringList("Players." + Usuario + ".Reported-by");
								String path = messages.getString("Message.Reported-by");
								user.sendMessage(ChatColor.translateAlternateColorCodes('&', path)
										.replace("%ReportedPlayer%", Usuario)
										.replace("%reportSender%", sendering + ""));
							} else if (args[1].equals("all")) {
								// Same gathering as the console "all" action: each line of the
								// All-report template gets the name, the three lists in bracketed
								// form and the times value.
								List<String> razon = player.getStringList("Players." + Usuario + ".Reasons");
								List<String> servidor = player.getStringList("Players." + Usuario + ".Servers");
								List<String> Por = player.getStringList("Players." + Usuario + ".Reported-by");
								String Veces = player.getString("Players." + Usuario + ".Times-reported");
								List<String> todo = messages.getStringList("Message.All-report");
								for (int i = 0; i < todo.size(); i++) {
									String text = todo.get(i);
									user.sendMessage(ChatColor.translateAlternateColorCodes('&', text)
											.replace("%ReportedPlayer%", Usuario).replace("%reason%", razon + "")
											.replace("%server%", servidor + "").replace("%times%", Veces)
											.replace("%reportSender%", Por + ""));
								}
							} else if (args[1].equals("delete")) {
								// Same delete sequence as the console path: the section is
								// removed, the name is taken out of the index, and the file is
								// saved.
								List<String> todo = player.getStringList("Players.Reported-players");
								player.set("Players." + Usuario + ".Reasons", null);
								player.set("Players." + Usuario + ".Servers", null);
								player.set("Players." + Usuario + ".Reported-by", null);
								player.set("Players." + Usuario, null);
								todo.remove(Usuario);
								player.set("Players.Reported-players", todo);
								user.sendMessage(aqua +Usuario + "'s" + green + " reports has been deleted!");
								plugin.savePlayerStats();
							} else
								user.sendMessage(red + "That command doesn't exist! " + yellow
										+ "Type: " + aqua + "/reported help");
						} else
							user.sendMessage(red + "That command doesn't exist! " + yellow
									+ "Type: " + aqua + "/reported help");
					}
				}
			} else
				user.sendMessage(red + "That command doesn't exist! " + yellow
						+ "Type: " + aqua + "/reported help");
		}
		// Every branch has had its reply above, so returning true keeps Bukkit from also showing
		// the command's usage text.
		return true;
	}
}
