/*
 * Runs a player-only report command. With one argument it shows help, the allowed reasons or the
 * allowed servers. With three arguments (target, reason, server) it files a report against an
 * online player. Reasons and servers are checked against lists in the main config, and each reply
 * comes from the messages file with & colour codes translated and %placeholders% filled. Reports
 * are kept in the player-stats file under Players: a list of reported names and, for each target,
 * lists of reasons, servers and reporters plus a Times-reported count. When distinct reporters
 * bring that count to the configured threshold, the target is kicked, their record is cleared and
 * a total-kicked counter is raised.
 */
package team.blue.white.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import team.blue.white.main.main;
import team.blue.white.other.Send;

public class report implements CommandExecutor {
  /**
   * Supplies the config, messages and player-stats files, and the save call that writes the stats
   * file.
   */
  private main plugin;
  public report(main plugin){
    this.plugin = plugin;
  }

  /**
   * ChatColor codes held as String prefixes so they can be concatenated into plain text, as the
   * console branch does.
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
   * Used only in the console branch to output its two lines.
   */
  Send sender = new Send();

  @Override
  public boolean onCommand(CommandSender jugador, Command cmd, String label, String[] args) {

    // A non-player sender gets a usage hint and then falls through to the final return false.
    if (!(jugador instanceof Player)) {

      sender.send(red + "You can not execute that command on console!");
      sender.send(yellow + "Type: " + aqua + "ur help" + green + " for help");

      } else{
      FileConfiguration config = plugin.getConfig();
      FileConfiguration messages = plugin.getMessages();
      FileConfiguration player = plugin.getPlayerStats();
      Player user = (Player) jugador;

      // Later checks against these lists use List.contains, so a reason or server must match an
      // entry exactly, including case.
      List<String> razonesC = config.getStringList("Config.Reasons");
      List<String> servidoresC = config.getStringList("Config.Servers");
      // A player needs either the ur.report permission or operator status. Otherwise the
      // No-permission text is sent and the command ends here.
      if (!user.hasPermission("ur.report") && !user.isOp()){
        String noPermission = messages.getString("Message.No-permission");
        user.sendMessage(ChatColor.translateAlternateColorCodes('&',noPermission).replaceAll("%player%",user.getName()));
        return true;
      }

      if (args.length == 1){
        if (args[0].equals("help")){
          List<String> mensaje = messages.getStringList("Message.Report-help");
          for (int i=0;i<mensaje.size();i++){
            String text = mensaje.get(i);
            // The placeholders get the list's toString form: reasons Hacking and Spam turn
            // %REASONS% into "[Hacking, Spam]".
            user.sendMessage(ChatColor.translateAlternateColorCodes('&',text).replace("%SERVERS%",servidoresC+"")
            .replace("%REASONS%",razonesC+""));
          }
          
        } else if (args[0].equals("reason")){
          String rea = messages.getString("Message.Report-reasons");
            user.sendMessage(ChatColor.translateAlternateColorCodes('&',rea)
            .replace("%REASONS%",razonesC+""));

        } else if (args[0].equals("server")){
          String ser = messages.getString("Message.Report-servers");
          user.sendMessage(ChatColor.translateAlternateColorCodes('&',ser)
          .replace("%SERVERS%",servidoresC+""));
        } else {
          List<String> texto = messages.getStringList("Message.Command-no-exist");
          for (int i=0;i<texto.size();i++){
            String text = texto.get(i);
            user.sendMessage(ChatColor.translateAlternateColorCodes('&',text));
          }
        }
      } else if (args.length == 2){
        // Both comparisons test a string against itself, so with exactly two arguments every path
        // sends the Command-no-exist lines.
        if (args[0].equals(args[0])){
          if (args[1].equals(args[1])){
            List<String> texto =  messages.getStringList("Message.Command-no-exist");
            for (int i=0;i<texto.size();i++){
              String text = texto.get(i);
              user.sendMessage(ChatColor.translateAlternateColorCodes('&',text));
            }
          } else {
            List<String> texto =  messages.getStringList("Message.Command-no-exist");
            for (int i=0;i<texto.size();i++){
              String text = texto.get(i);
              user.sendMessage(ChatColor.translateAlternateColorCodes('&',text));
            }
          }
        }else {
          List<String> texto =  messages.getStringList("Message.Command-no-exist");
          for (int i=0;i<texto.size();i++){
            String text = texto.get(i);
            user.sendMessage(ChatColor.translateAlternateColorCodes('&',text));
          }
        }
      } else if (args.length == 3){///JUGADOR
                                  //REPORTANDO A UN JUGADOR
        String CUser = args[0];
        // In the three-argument form the arguments are target name, reason and server, in that
        // order. RBy is the reporting player's name.
        String reason = args[1];
        String server = args[2];
        String RBy = user.getName();
        int TimesRep = 0;
        String own = config.getString("Config.Owner");
        // Bukkit.getPlayer finds only online players, so an offline target gets
        // Player-no-connected and the method ends with return false.
        if (Bukkit.getPlayer(CUser)!= null){
          // No Reported-players key exists yet, so this is the first report ever stored. Checks
          // run in the order self, owner, reason, server.
          if (!player.contains("Players.Reported-players")){
            if (CUser.equals(RBy)){
              String MSG = messages.getString("Message.Player-report-himself");
              user.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG).replace("%player%",user.getName()));
              // Returning false also makes Bukkit show the command's usage text.
              return false;
            }
            if (CUser.equals(own)){
              String mm = messages.getString("Message.Reporting-owner");
              user.sendMessage(ChatColor.translateAlternateColorCodes('&', mm).replace("%player%",CUser).replace("%owner%",own));
              return false;
            }
              if (!razonesC.contains(reason)){
                String rea = messages.getString("Message.Report-reasons");
                user.sendMessage(ChatColor.translateAlternateColorCodes('&',rea)
                .replace("%REASONS%",razonesC+""));
                return true;
              } else {
                if (servidoresC.contains(server)){
                  List<String> Reportados = new ArrayList<>();
                  List<String> SERVERS = new ArrayList<>();
                  List<String> REASONS = new ArrayList<>();
                  List<String> REPBY = new ArrayList<>();


                  Reportados.add(CUser);
                  REASONS.add(reason);
                  SERVERS.add(server);
                  REPBY.add(RBy);
                  // Setting Reported-players to a one-element list is correct only because the key
                  // was absent. TimesRep goes from 0 to 1.
                  player.set("Players.Reported-players", Reportados);
                  player.set("Players." + CUser + ".Reasons", REASONS);
                  player.set("Players." + CUser + ".Servers", SERVERS);
                  player.set("Players." + CUser + ".Reported-by", REPBY);
                  TimesRep++;
                  player.set("Players." + CUser + ".Times-reported",TimesRep);
                  // This branch saves and returns on its own, so it never reaches the save near
                  // the end of the method.
                  plugin.savePlayerStats();

                  List<String> reporting = messages.getStringList("Message.Reporting-player");
                  for (int i=0; i<reporting.size(); i++) {
                    String text = reporting.get(i);
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%ReportedPlayer%", CUser)
                            .replace("%reason%", reason).replace("%server%", server).replace("%reportSender%", RBy));
                  }
                  return true;

                  } else {
                  String ser = messages.getString("Message.Report-servers");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&',ser)
                  .replace("%SERVERS%",servidoresC+""));
                  return true;
                }
              }


          }else {



            // getStringList gives an empty list for a missing path, so a target with no record yet
            // starts with empty reason, server and reporter lists.
            List<String> Reportados = player.getStringList("Players.Reported-players");
            List<String> razon = player.getStringList("Players." + CUser + ".Reasons");
            List<String> servidor = player.getStringList("Players." + CUser +".Servers");
            List<String> RepBy = player.getStringList("Players." + CUser +".Reported-by");

            // For a target not yet listed the checks run reason, server, self, owner. The new
            // record replaces any per-target lists with single entries and a count of 1.
            if (!(Reportados.contains(CUser))){
                if (!razonesC.contains(reason)){
                  String rea = messages.getString("Message.Report-reasons");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&',rea)
                  .replace("%REASONS%",razonesC+""));
                } else if (!servidoresC.contains(server)){
                  String ser = messages.getString("Message.Report-servers");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&',ser)
                  .replace("%SERVERS%",servidoresC+""));
                } else if (CUser.equals(RBy)){
                  String MSG = messages.getString("Message.Player-report-himself");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG).replace("%player%",user.getName()));
                } else if (!CUser.equals(own)){
                    List<String> rea = new ArrayList<>();
                    List<String> ser = new ArrayList<>();
                    List<String> repBy = new ArrayList<>();

                    int RT = 0;

                    // Appending to the loaded list keeps earlier targets in Reported-players.
                    Reportados.add(CUser);
                    player.set("Players.Reported-players", Reportados);
                    rea.add(reason);
                    ser.add(server);
                    repBy.add(RBy);
                    player.set("Players." + CUser + ".Reasons", rea);
                    player.set("Players." + CUser + ".Servers", ser);
                    player.set("Players." + CUser + ".Reported-by", repBy);
                    player.set("Players." + CUser + ".Times-reported", RT+1);

                    List<String> reporting = messages.getStringList("Message.Reporting-player");
                    for (int i=0; i<reporting.size(); i++) {
                      String text = reporting.get(i);
                      user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%ReportedPlayer%", CUser)
                              .replace("%reason%", reason).replace("%server%", server).replace("%reportSender%", RBy));
                    }

                } else {
                  String mm = messages.getString("Message.Reporting-owner");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&', mm).replace("%player%",CUser).replace("%owner%",own));
                }
              } else {


                // Each reporter counts only once per target. A repeat report from the same player
                // gets Already-reported and changes nothing, and nobody reports himself.
                if (CUser.equals(RBy)){
                  String MSG = messages.getString("Message.Player-report-himself");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG).replace("%player%",user.getName()));
                } else if (!RepBy.contains(RBy)){
                    if (!razonesC.contains(reason)){
                    String rea = messages.getString("Message.Report-reasons");
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&',rea)
                    .replace("%REASONS%",razonesC+""));
                  } else {
                    if (servidoresC.contains(server)){
                      // Reasons and servers are stored without duplicates, while each new reporter
                      // is always added. For example, two reporters giving the same reason leave
                      // one reason but a count of 2.
                      if (!razon.contains(reason)){
                        razon.add(reason);
                        player.set("Players." + CUser + ".Reasons", razon);
                      }
                      if (!servidor.contains(server)){
                        servidor.add(server);
                        player.set("Players." + CUser +".Servers", servidor);
                      }
                      RepBy.add(RBy);
                      player.set("Players."+CUser+".Reported-by",RepBy);
                      // The count is stored as an int but read back as a string and parsed, so "2"
                      // becomes 3 after the increment.
                      String conteo = player.getString("Players." + CUser +".Times-reported");
                      int CC = Integer.parseInt(conteo);
                      CC++;

                      player.set("Players."+CUser+".Times-reported",CC);

                      List<String> reporting = messages.getStringList("Message.Reporting-player");
                      for (int i=0; i<reporting.size(); i++){
                      String text = reporting.get(i);
                      user.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%ReportedPlayer%",CUser)
                      .replace("%reason%", reason).replace("%server%",server).replace("%reportSender%",RBy));
                      }
                      
                      String Kicking = config.getString("Config.Reported-times-for-kick");
                      int Kick = Integer.valueOf(Kicking);
                      // The threshold must parse as an integer. With a value of 3, the report that
                      // brings the count to 3 kicks the target immediately.
                      if (CC >= Kick){
                        Player JugadorAEchar = Bukkit.getPlayer(CUser);
                        String MeKick = messages.getString("Message.Kick-message");
                        String mensa = ChatColor.translateAlternateColorCodes('&', MeKick).replace("%ReportedPlayer%", CUser).replace("%server%",server)
                        .replace("%reason%",reason).replace("%player%",user.getName());
                        JugadorAEchar.kickPlayer(mensa);

                        Reportados.remove(CUser);
                        player.set("Players.Reported-players",Reportados);
                        player.set("Players."+CUser+"Reasons", null);
                        player.set("Players."+CUser+"Servers", null);
                        player.set("Players."+CUser+"Reported-by", null);
                        // Setting Players.<name> to null removes the target's whole section, count
                        // included. A later report on the same name starts a fresh record, because
                        // the name was also removed from Reported-players.
                        player.set("Players."+CUser, null);

                        // parseInt needs Total-kicked-players to already hold a number in the
                        // stats file.
                        String Kplayers = player.getString("Players.Total-kicked-players");
                        int KPlayers = Integer.parseInt(Kplayers);
                        player.set("Players.Total-kicked-players", KPlayers + 1);

                      }

                    } else {
                      String ser = messages.getString("Message.Report-servers");
                      user.sendMessage(ChatColor.translateAlternateColorCodes('&',ser)
                      .replace("%SERVERS%",servidoresC+""));
                    }
                    
                  }
                } else {
                  
                  // A repeat report from the same reporter changes nothing and returns false
                  // before the save below.
                  String AR = messages.getString("Message.Already-reported");
                  user.sendMessage(ChatColor.translateAlternateColorCodes('&',AR)
                  .replace("%ReportedPlayer%",CUser).replace("%reason%",reason).replace("%server%",server));
                  return false;
                }
              
            }
          
          // Every path through the existing-record branch that does not return reaches this save,
          // including rejected reasons or servers, which save the file unchanged.
          plugin.savePlayerStats();
          return true;
          }
        } else {
          String MM = messages.getString("Message.Player-no-connected");
          user.sendMessage(ChatColor.translateAlternateColorCodes('&',MM).replace("%ReportedPlayer%",CUser));
        }
      } else
          {
        // Zero arguments, or more than three, get the Command-no-exist lines.
        List<String> texto = messages.getStringList("Message.Command-no-exist");
        for (int i=0; i<texto.size(); i++){
          String text = texto.get(i);
          user.sendMessage(ChatColor.translateAlternateColorCodes('&', text));
        }
      }
    }
    // The console path, the offline-target path and the unknown-argument-count paths all end here.
    return false;
  }
}
