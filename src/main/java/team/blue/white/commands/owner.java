/*
 * Handles the ur administration command, which edits the plugin's shared YAML data: the reasons
 * list, the servers list and the owner name in the main config, and the reported-player records in
 * the player stats file. onCommand first splits on whether the sender is a Player, then on the
 * number of arguments, then on the words themselves. The console path and the player path carry
 * the same actions and differ in how replies are sent, the leading slash in usage text, and a
 * permission gate for players. Each change is written into the in-memory FileConfiguration and
 * then saved through the plugin. Wrong or partial input ends in a usage or error line.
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

public class owner
implements CommandExecutor {
    /**
     * Kept for its accessors: each onCommand call fetches the config and player stats from it
     * afresh and saves through it, so this class holds no copy of the data between commands.
     */
    private main plugin;

    public owner(main plugin) {
        this.plugin = plugin;
    }

    /**
     * Each field turns a ChatColor constant into its chat code string by joining it to an empty
     * string, so the codes can be joined into messages with +. For example, greenCode becomes the
     * section sign followed by a, which colours the text after it green until the next code.
     */
    String darkBlueCode = "" + ChatColor.DARK_BLUE;
    String darkGreenCode = "" + ChatColor.DARK_GREEN;
    String darkAquaCode = "" + ChatColor.DARK_AQUA;
    String darkRedCode = "" + ChatColor.DARK_RED;
    String darkPurpleCode = "" + ChatColor.DARK_PURPLE;
    String goldCode = "" + ChatColor.GOLD;
    String grayCode = "" + ChatColor.GRAY;
    String darkGrayCode = "" + ChatColor.DARK_GRAY;
    String blueCode = "" + ChatColor.BLUE;
    String blackCode = "" + ChatColor.BLACK;
    String greenCode = "" + ChatColor.GREEN;
    String aquaCode = "" + ChatColor.AQUA;
    String redCode = "" + ChatColor.RED;
    String lightPurpleCode = "" + ChatColor.LIGHT_PURPLE;
    String yellowCode = "" + ChatColor.YELLOW;
    String whiteCode = "" + ChatColor.WHITE;
    String magicCode = "" + ChatColor.MAGIC;
    String boldCode = "" + ChatColor.BOLD;
    String strikethroughCode = "" + ChatColor.STRIKETHROUGH;
    String underlineCode = "" + ChatColor.UNDERLINE;
    String italicCode = "" + ChatColor.ITALIC;
    String resetCode = "" + ChatColor.RESET;

    /**
     * One Send instance serves every console reply, while player replies go through
     * Player.sendMessage, which is why the two halves of onCommand differ in their send calls.
     */
    Send sender = new Send();

    /**
     * jugador is the sender and stri holds the words after the label, already split on spaces, so
     * a reason, server or owner given here can hold no spaces. One word shows help, reloads,
     * prints the version or shows usage. Two words delete reports or show usage. Three words
     * change the lists or the owner. Zero or more than three words get the unknown-command line.
     */
    public boolean onCommand(CommandSender jugador, Command cmd, String label, String[] stri) {
        // Both files are looked up once per call, and the steps below edit these same objects
        // before saving, which is how the saved file picks up the change.
        FileConfiguration config = this.plugin.getConfig();
        FileConfiguration player = this.plugin.getPlayerStats();
        // Any sender that is not a Player, such as the server console, takes this branch, and this
        // branch has no permission check of its own.
        if (!(jugador instanceof Player)) {
            if (stri.length == 1) {
                if (stri[0].equals("help")) {
                    // Console help lists the commands without the leading slash that the player
                    // help shows, matching how commands are typed at the console.
                    sender.send(whiteCode + "==============================================================");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur help " + greenCode + "for help!");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur reload" + greenCode + " for reload plugin");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur version" + greenCode + " for know the version");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur add reason [reason]" + greenCode + " for add a reason");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur remove reason [reason]" + greenCode + " for remove reason");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur add server [server]" + greenCode + " for add server");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur remove server [server]" + greenCode + " for remove server");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur set owner [owner]" + greenCode + " for set new owner");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur delete all" + greenCode + " for delete all reports");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur delete [user]" + greenCode + " for delete reports of the user");
                    sender.send(yellowCode + "Type: " + aquaCode + "reported help" + greenCode + " for view reported commands");
                    sender.send(yellowCode + "Type: " + aquaCode + "reported users" + greenCode + " for view all reported users");
                    sender.send(yellowCode + "Type: " + aquaCode + "reported [user] [reason/server/sender]" + greenCode + " for info user");
                    sender.send(yellowCode + "Type: " + aquaCode + "reported [user] all" + greenCode + " for view all information of a player");
                    sender.send(yellowCode + "Type: " + aquaCode + "reported [user] delete" + greenCode + " for delete reports of the user");
                    sender.send(aquaCode + "report [user] [reason] [server]" + redCode + " can be execute on console!");
                    sender.send(lightPurpleCode + "[] = selected words by you or your players!");
                    sender.send(whiteCode + "==============================================================");
                } else if (stri[0].equals("reload")) {
                    // reloadConfig rereads the plugin's config file from disk and replaces any
                    // unsaved in-memory change to it; the other two calls are the plugin's own
                    // reloads for the player stats and messages data.
                    this.plugin.reloadConfig();
                    this.plugin.reloadPlayersYML();
                    this.plugin.reloadMessages();
                    sender.send(this.plugin.n + greenCode + " has been reloaded!");
                } else if (stri[0].equals("version")) {
                    sender.send(greenCode + "The current version of " + this.plugin.n + greenCode + " is: " + this.plugin.v);
                } else if (stri[0].equals("add")) {
                    sender.send(yellowCode + "Type: " + aquaCode + "ur add reason [reason]" + greenCode + " for add a reason");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur add server [server]" + greenCode + " for add a server");
                } else if (stri[0].equals("remove")) {
                    sender.send(yellowCode + "Type: " + aquaCode + "ur remove reason [reason]" + greenCode + " for remove reason");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur remove server [server]" + greenCode + " for remove server");
                } else if (stri[0].equals("set")) {
                    sender.send(yellowCode + "Type: " + aquaCode + "ur set owner [owner]" + greenCode + " for set new owner");
                } else if (stri[0].equals("delete")) {
                    sender.send(yellowCode + "Type: " + aquaCode + "ur delete all" + greenCode + " for delete all reports");
                    sender.send(yellowCode + "Type: " + aquaCode + "ur delete [user]" + greenCode + " for delete reports of the user");
                } else {
                    sender.send(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "ur help");
                }
            } else if (stri.length == 2) {
                // delete all clears every report, and delete followed by any other word treats
                // that word as a player name.
                if (stri[0].equals("delete")) {
                    if (stri[1].equals("all")) {
                        // Reported-players is the index of reported names. The loop below finds
                        // per-player sections only through it, so a section whose name is not in
                        // this list is not cleared here.
                        if (player.contains("Players.Reported-players")) {
                            List<String> delU = player.getStringList("Players.Reported-players");
                            // For each indexed name the child keys are cleared and then the name's
                            // own section; in Bukkit's configuration, setting a section path to
                            // null removes it together with anything under it. For example, with
                            // the list [Steve, Alex], Players.Steve and Players.Alex are both
                            // removed before the list itself.
                            for (int i = 0; i < delU.size(); ++i) {
                                String del = delU.get(i);
                                player.set("Players." + del + ".Reported-by", null);
                                player.set("Players." + del + ".Servers", null);
                                player.set("Players." + del + ".Reasons", null);
                                player.set("Players." + del, null);
                            }
                            // The index is removed last, after the loop has finished reading it,
                            // and the save then writes the emptied file.
                            player.set("Players.Reported-players", null);
                            sender.send(greenCode + "Reports has been deleted!");
                            this.plugin.savePlayerStats();
                            // Returning here keeps the Nothing to delete line below from also
                            // being sent after a successful delete.
                            return true;
                        }
                        sender.send(greenCode + "Nothing to delete!");
                    } else if (stri[1].equals(stri[1])) {
                        if (player.contains("Players.Reported-players")) {
                            List<String> lista = player.getStringList("Players.Reported-players");
                            String nombre = stri[1];
                            // Names match exactly and case-sensitively, so delete steve does not
                            // clear a player indexed as Steve and gets the not-reported reply.
                            if (lista.contains(nombre)) {
                                // List.remove(Object) removes only the first matching entry, and
                                // this edits only the local list. It is stored back under the
                                // key below.
                                lista.remove(nombre);
                                player.set("Players." + nombre + "Reasons", null);
                                player.set("Players." + nombre + "Servers", null);
                                player.set("Players." + nombre + "Reported-by", null);
                                // Removing Players.<name> drops that player's whole section along
                                // with any keys beneath it.
                                player.set("Players." + nombre, null);
                                // The shortened list is written back under the index key; without
                                // this step the name would stay indexed although its section is
                                // gone.
                                player.set("Players.Reported-players", lista);
                                sender.send(aquaCode + nombre + "'s" + greenCode + " reports has been deleted!");
                                this.plugin.savePlayerStats();
                            } else {
                                sender.send(redCode + "That player has not been reported!");
                            }
                        } else {
                            // Reached when the player stats file has no Reported-players key at
                            // all, so there is nobody to delete.
                            sender.send(goldCode + "Oh, it seems that the players do not use any kind of cheats! thats amazing!!!");
                        }
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur delete all" + greenCode + " for delete all reports");
                        sender.send(yellowCode + "Type: " + aquaCode + "ur delete [user]" + greenCode + " for delete reports of the user");
                    }
                } else if (stri[0].equals("set")) {
                    // With only two words, set shows the same usage line whatever the second word
                    // is; the owner changes only in the three-word form.
                    if (stri[1].equals("owner")) {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur set owner [owner]" + greenCode + " for set new owner");
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur set owner [owner]" + greenCode + " for set new owner");
                    }
                } else if (stri[0].equals("add")) {
                    // With two words, add and remove name a list but give no value, so they print
                    // the matching usage line, or both lines for an unknown list word.
                    if (stri[1].equals("reason")) {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur add reason [reason]" + greenCode + " for add a reason");
                    } else if (stri[1].equals("server")) {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur add server [server]" + greenCode + " for add a server");
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur add reason [reason]" + greenCode + " for add a reason");
                        sender.send(yellowCode + "Type: " + aquaCode + "ur add server [server]" + greenCode + " for add a server");
                    }
                } else if (stri[0].equals("remove")) {
                    if (stri[1].equals("reason")) {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur remove reason [reason]" + greenCode + " for add a reason");
                    } else if (stri[1].equals("server")) {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur remove server [server]" + greenCode + " for add a server");
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur remove reason [reason]" + greenCode + " for add a reason");
                        sender.send(yellowCode + "Type: " + aquaCode + "ur remove server [server]" + greenCode + " for add a server");
                    }
                } else {
                    sender.send(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "ur help");
                }
            } else if (stri.length == 3) {
                if (stri[0].equals("add")) {
                    if (stri[1].equals("reason")) {
                        // getStringList returns an empty list when the key is absent, so the first
                        // add creates Config.Reasons. The list is edited locally and takes effect
                        // only once it is set back under the key and saved.
                        List<String> adding = config.getStringList("Config.Reasons");
                        String added = stri[2];
                        // The duplicate check uses String.equals, so it is case-sensitive: with
                        // [Fly] stored, add reason fly is accepted and the list becomes [Fly,
                        // fly].
                        if (!adding.contains(added)) {
                            adding.add(added);
                            config.set("Config.Reasons", adding);
                            sender.send(greenCode + "The reason: " + aquaCode + added + greenCode + " has been added!");
                            this.plugin.saveConfig();
                        } else {
                            sender.send(redCode + "That reason already exist!");
                        }
                    } else if (stri[1].equals("server")) {
                        // Servers go through the same steps as reasons under Config.Servers, with
                        // their own duplicate check.
                        List<String> addingS = config.getStringList("Config.Servers");
                        String addedS = stri[2];
                        if (!addingS.contains(addedS)) {
                            addingS.add(addedS);
                            config.set("Config.Servers", addingS);
                            sender.send(greenCode + "The server: " + aquaCode + addedS + greenCode + " has been added!");
                            this.plugin.saveConfig();
                        } else {
                            sender.send(redCode + "That server already exist!");
                        }
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur add reason [reason]" + greenCode + " for add a reason");
                        sender.send(yellowCode + "Type: " + aquaCode + "ur add server [server]" + greenCode + " for add server");
                    }
                } else if (stri[0].equals("remove")) {
                    if (stri[1].equals("reason")) {
                        // Removal also needs an exact, case-sensitive match: with [Fly, fly]
                        // stored, remove reason FLY replies that the reason does not exist and
                        // saves nothing.
                        List<String> removing = config.getStringList("Config.Reasons");
                        String removed = stri[2];
                        if (!removing.contains(removed)) {
                            sender.send(redCode + "That reason does not exist!");
                        } else {
                            removing.remove(removed);
                            config.set("Config.Reasons", removing);
                            sender.send(greenCode + "The reason: " + aquaCode + removed + greenCode + " has been removed!");
                            this.plugin.saveConfig();
                        }
                    } else if (stri[1].equals("server")) {
                        List<String> removing = config.getStringList("Config.Servers");
                        String removed = stri[2];
                        if (!removing.contains(removed)) {
                            sender.send(redCode + "That server does not exist!");
                        } else {
                            removing.remove(removed);
                            config.set("Config.Servers", removing);
                            sender.send(greenCode + "The server: " + aquaCode + removed + greenCode + " has been removed!");
                            this.plugin.saveConfig();
                        }
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur remove reason [reason]" + greenCode + " for remove a reason");
                        sender.send(yellowCode + "Type: " + aquaCode + "ur remove server [server]" + greenCode + " for remove server");
                    }
                } else if (stri[0].equals("set")) {
                    // The owner is overwritten with no check that the name belongs to a known
                    // player, and the earlier value is lost once saveConfig runs.
                    if (stri[1].equals("owner")) {
                        String owner1 = stri[2];
                        config.set("Config.Owner", owner1);
                        this.plugin.saveConfig();
                        sender.send(greenCode + "Oh! Welcome " + aquaCode + owner1 + greenCode + " I hope your server grows");
                    } else {
                        sender.send(yellowCode + "Type: " + aquaCode + "ur set owner [owner]" + greenCode + " for set new owner");
                    }
                } else {
                    sender.send(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "ur help");
                }
            } else {
                // Reached for zero words or more than three, for example a bare ur with no
                // arguments.
                sender.send(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "ur help");
            }
        } else {
            // This half repeats the console actions line for line, so a change to one command form
            // must be made in both halves to keep them alike. The messages file is needed here
            // only for the no-permission reply.
            FileConfiguration messages = this.plugin.getMessages();
            Player user = (Player)jugador;
            // Access needs the ur.info.report permission or operator status; either one lets the
            // player run every form below, including delete all and set owner.
            if (user.hasPermission("ur.info.report") || user.isOp()) {
                if (stri.length == 1) {
                    if (stri[0].equals("help")) {
                        // Player help shows each command with its leading slash, as typed in chat.
                        user.sendMessage(whiteCode + "=====================================================");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur help " + greenCode + "for help!");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur reload" + greenCode + " for reload plugin");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur version" + greenCode + " for know the version");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add reason [reason]" + greenCode + " for add a reason");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove reason [reason]" + greenCode + " for remove reason");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add server [server]" + greenCode + " for add server");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove server [server]" + greenCode + " for remove server");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur set owner [owner]" + greenCode + " for set new owner");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur delete all" + greenCode + " for delete all reports");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur delete [user]" + greenCode + " for delete reports of the user");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/reported help" + greenCode + " for view reported commands");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/reported users" + greenCode + " for view all reported users");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/reported [user] [reason/server/sender]" + greenCode + " for info user");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/reported [user] all" + greenCode + " for view all information of a player");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/reported [user] delete" + greenCode + " for delete reports of the user");
                        user.sendMessage(aquaCode + "report [user] [reason] [server]" + redCode + " can be execute on console!");
                        user.sendMessage(lightPurpleCode + "[] = selected words by you or your players!");
                        user.sendMessage(whiteCode + "=====================================================");
                    } else if (stri[0].equals("reload")) {
                        this.plugin.reloadConfig();
                        this.plugin.reloadPlayersYML();
                        this.plugin.reloadMessages();
                        user.sendMessage(this.plugin.n + greenCode + " has been reloaded!");
                    } else if (stri[0].equals("version")) {
                        user.sendMessage(greenCode + "The current version of " + this.plugin.n + greenCode + " is: " + this.plugin.v);
                    } else if (stri[0].equals("add")) {
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add reason [reason]" + greenCode + " for add a reason");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add server [server]" + greenCode + " for add a server");
                    } else if (stri[0].equals("remove")) {
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove reason [reason]" + greenCode + " for remove reason");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove server [server]" + greenCode + " for remove server");
                    } else if (stri[0].equals("set")) {
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur set owner [owner]" + greenCode + " for set new owner");
                    } else if (stri[0].equals("delete")) {
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur delete all" + greenCode + " for delete all reports");
                        user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur delete [user]" + greenCode + " for delete reports of the user");
                    } else {
                        user.sendMessage(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "/ur help");
                    }
                } else if (stri.length == 2) {
                    // Two-word player forms, with the same delete behaviour as the console: delete
                    // all empties the index and its sections, and any other second word clears one
                    // player.
                    if (stri[0].equals("delete")) {
                        if (stri[1].equals("all")) {
                            if (player.contains("Players.Reported-players")) {
                                List<String> delU = player.getStringList("Players.Reported-players");
                                for (int i = 0; i < delU.size(); ++i) {
                                    String del = delU.get(i);
                                    player.set("Players." + del + ".Reported-by", null);
                                    player.set("Players." + del + ".Servers", null);
                                    player.set("Players." + del + ".Reasons", null);
                                    player.set("Players." + del, null);
                                }
                                player.set("Players.Reported-players", null);
                                user.sendMessage(greenCode + "Reports has been deleted!");
                                this.plugin.savePlayerStats();
                                // As on the console path, this early return keeps a successful
                                // delete from also sending Nothing to delete.
                                return true;
                            }
                            user.sendMessage(greenCode + "Nothing to delete!");
                        } else if (stri[1].equals(stri[1])) {
                            if (player.contains("Players.Reported-players")) {
                                List<String> lista = player.getStringList("Players.Reported-players");
                                String nombre = stri[1];
                                if (lista.contains(nombre)) {
                                    lista.remove(nombre);
                                    player.set("Players." + nombre + "Reasons", null);
                                    player.set("Players." + nombre + "Servers", null);
                                    player.set("Players." + nombre + "Reported-by", null);
                                    player.set("Players." + nombre, null);
                                    // When the last indexed name is removed, an empty list is
                                    // stored rather than the key being removed, so a later delete
                                    // of any name still finds the key and replies That player has
                                    // not been reported instead of the gold no-reports line.
                                    player.set("Players.Reported-players", lista);
                                    user.sendMessage(aquaCode + nombre + "'s" + greenCode + " reports has been deleted!");
                                    this.plugin.savePlayerStats();
                                } else {
                                    user.sendMessage(redCode + "That player has not been reported!");
                                }
                            } else {
                                user.sendMessage(goldCode + "Oh, it seems that the players do not use any kind of cheats! thats amazing!!!");
                            }
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur delete all" + greenCode + " for delete all reports");
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur delete [user]" + greenCode + " for delete reports of the user");
                        }
                    } else if (stri[0].equals("set")) {
                        if (stri[1].equals("owner")) {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur set owner [owner]" + greenCode + " for set new owner");
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur set owner [owner]" + greenCode + " for set new owner");
                        }
                    } else if (stri[0].equals("add")) {
                        // Two words under add or remove only print usage, so nothing is saved
                        // until the value is given as a third word.
                        if (stri[1].equals("reason")) {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add reason [reason]" + greenCode + " for add a reason");
                        } else if (stri[1].equals("server")) {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add server [server]" + greenCode + " for add a server");
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add reason [reason]" + greenCode + " for add a reason");
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add server [server]" + greenCode + " for add a server");
                        }
                    } else if (stri[0].equals("remove")) {
                        if (stri[1].equals("reason")) {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove reason [reason]" + greenCode + " for add a reason");
                        } else if (stri[1].equals("server")) {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove server [server]" + greenCode + " for add a server");
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove reason [reason]" + greenCode + " for add a reason");
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove server [server]" + greenCode + " for add a server");
                        }
                    } else {
                        user.sendMessage(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "/ur help");
                    }
                } else if (stri.length == 3) {
                    if (stri[0].equals("add")) {
                        if (stri[1].equals("reason")) {
                            // Each add reads the current list, appends only a new exact value,
                            // writes it back and saves; a repeated value changes nothing and sends
                            // the already-exists reply.
                            List<String> adding = config.getStringList("Config.Reasons");
                            String added = stri[2];
                            if (!adding.contains(added)) {
                                adding.add(added);
                                config.set("Config.Reasons", adding);
                                user.sendMessage(greenCode + "The reason: " + aquaCode + added + greenCode + " has been added!");
                                this.plugin.saveConfig();
                            } else {
                                user.sendMessage(redCode + "That reason already exist!");
                            }
                        } else if (stri[1].equals("server")) {
                            List<String> addingS = config.getStringList("Config.Servers");
                            String addedS = stri[2];
                            if (!addingS.contains(addedS)) {
                                addingS.add(addedS);
                                config.set("Config.Servers", addingS);
                                user.sendMessage(greenCode + "The server: " + aquaCode + addedS + greenCode + " has been added!");
                                this.plugin.saveConfig();
                            } else {
                                user.sendMessage(redCode + "That server already exist!");
                            }
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add reason [reason]" + greenCode + " for add a reason");
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur add server [server]" + greenCode + " for add server");
                        }
                    } else if (stri[0].equals("remove")) {
                        if (stri[1].equals("reason")) {
                            // The local list is a working copy of the stored values: removing from
                            // it changes nothing until config.set stores it back and saveConfig
                            // writes the file.
                            List<String> removing = config.getStringList("Config.Reasons");
                            String removed = stri[2];
                            if (!removing.contains(removed)) {
                                user.sendMessage(redCode + "That reason does not exist!");
                            } else {
                                removing.remove(removed);
                                config.set("Config.Reasons", removing);
                                user.sendMessage(greenCode + "The reason: " + aquaCode + removed + greenCode + " has been removed!");
                                this.plugin.saveConfig();
                            }
                        } else if (stri[1].equals("server")) {
                            List<String> removing = config.getStringList("Config.Servers");
                            String removed = stri[2];
                            if (!removing.contains(removed)) {
                                user.sendMessage(redCode + "That server does not exist!");
                            } else {
                                removing.remove(removed);
                                config.set("Config.Servers", removing);
                                user.sendMessage(greenCode + "The server: " + aquaCode + removed + greenCode + " has been removed!");
                                this.plugin.saveConfig();
                            }
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove reason [reason]" + greenCode + " for remove a reason");
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur remove server [server]" + greenCode + " for remove server");
                        }
                    } else if (stri[0].equals("set")) {
                        // Setting the owner from chat stores the typed third word as given, with
                        // no change to its case.
                        if (stri[1].equals("owner")) {
                            String owner1 = stri[2];
                            config.set("Config.Owner", owner1);
                            this.plugin.saveConfig();
                            user.sendMessage(greenCode + "Oh! Welcome " + aquaCode + owner1 + greenCode + " I hope your server grows");
                        } else {
                            user.sendMessage(yellowCode + "Type: " + aquaCode + "/ur set owner [owner]" + greenCode + " for set new owner");
                        }
                    } else {
                        user.sendMessage(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "/ur help");
                    }
                } else {
                    // As on the console path, zero words or more than three end here.
                    user.sendMessage(redCode + "That command doesn't exist! " + yellowCode + "Type: " + aquaCode + "/ur help");
                }
            } else {
                // The reply text comes from Message.No-permission in the messages file: & colour
                // codes become chat codes and each %player% becomes the sender's name. replaceAll
                // treats %player% as a regular expression, but it has no special characters, so it
                // matches literally. For example, &cSorry %player% for a player named Steve is
                // shown as a red Sorry Steve.
                String noPermission = messages.getString("Message.No-permission");
                user.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission).replaceAll("%player%", user.getName()));
                return true;
            }
        }
        // Every form has had its reply above, so returning true keeps Bukkit from adding the
        // usage text registered for this command.
        return true;
    }
}
