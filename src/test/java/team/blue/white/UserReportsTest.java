/*
 * Drives the plug-in end to end through org.bukkit.Server on a plugins folder that JUnit makes
 * anew for each test. start builds the server, which enables the plug-in at once, keeps the enable
 * output in enabled and joins five players. Each command goes through type, which empties the one
 * output buffer that the console and players share, feeds each line to Server.line and returns
 * only what those lines printed. file reaches the plug-in's data folder, so tests can read or edit
 * its YAML files between commands.
 */
package team.blue.white;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the server does: created from plugin.yml by the stand-in server on a fresh
 * plugins folder, commands typed on the console or by joined players. Alex, Bea and Carl may
 * report, Olga is an operator, Dan has no permission. The owner is Admin, three reports kick.
 */
class UserReportsTest {

	/**
	 * JUnit fills this for each test and deletes it afterwards, so every test starts with no
	 * UserReports folder and enabling writes the default files again.
	 */
	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private String enabled;

	@BeforeEach
	void start() throws Exception {
		// Building the server sets Bukkit.server and runs onEnable, so the enable banner is
		// already in out; autoflush makes each println reach the buffer at once.
		server = new Server(plugins, new PrintStream(out, true, StandardCharsets.UTF_8));
		// Read before the joins, because their lines are printed too and type resets the buffer.
		enabled = out.toString(StandardCharsets.UTF_8);
		// Server.line takes a bare op word out of the permission list and makes that player an
		// operator; Dan joins with an empty list.
		type("join Alex ur.report", "join Bea ur.report", "join Carl ur.report", "join Olga op", "join Dan");
	}

	/** Types the lines and gives what they printed. */
	private String type(String... lines){
		out.reset();
		for (String line : lines){
			// Lines starting with as run as that player and print with a [NAME] prefix; any other
			// line runs on the console.
			server.line(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private Path file(String name){
		return new File(plugins, "UserReports/" + name).toPath();
	}

	private static void has(String output, String... parts){
		for (String part : parts){
			assertTrue(output.contains(part), () -> "no '" + part + "' in:\n" + output);
		}
	}

	@Test
	void enableWritesTheFilesKeepsEditsAndDisableSaysSo() throws Exception {
		has(enabled, "Enabling: UserReports", "Version: 1.0", "UserReports has been enabled!");
		has(Files.readString(file("config.yml")), "Reported-times-for-kick: 3");
		has(Files.readString(file("message.yml")), "No-permission:");
		has(Files.readString(file("players.yml")), "Total-kicked-players: 0");
		server.stop();
		has(out.toString(StandardCharsets.UTF_8), "UserReports has been disabled!");

		// Only No-permission is left in message.yml, with a custom text, before a second server
		// enables on the same folder.
		Files.writeString(file("message.yml"), "Message:\n  No-permission: '&cNo, %player%'\n");
		server = new Server(plugins, new PrintStream(out, true, StandardCharsets.UTF_8));
		// Enabling again leaves the edited file byte for byte as written.
		assertEquals("Message:\n  No-permission: '&cNo, %player%'\n", Files.readString(file("message.yml")));
		// The new server has no players, so Dan joins again; the denial shows the edited text with
		// %player% filled in.
		has(type("join Dan", "as Dan ur help"), "[Dan] No, Dan");
	}

	@Test
	void ownerHelpHintsAndUnknownWords(){
		has(type("ur help"), "ur delete [user] for delete reports of the user", "reported [user] all");
		has(type("as Olga ur help"), "[Olga] Type: /ur set owner [owner] for set new owner");
		has(type("ur add"), "ur add reason [reason]", "ur add server [server]");
		has(type("ur remove"), "ur remove reason [reason]", "ur remove server [server]");
		has(type("ur set"), "ur set owner [owner]");
		has(type("ur delete"), "ur delete all", "ur delete [user]");
		String unknown = type("as Olga ur fly");
		// The whole output is one line, so no plugin.yml usage follows, which
		// PluginCommand.execute adds only when the executor returns false.
		assertEquals("[Olga] That command doesn't exist! Type: /ur help\n", unknown);
		has(type("ur a b c d"), "That command doesn't exist!");
	}

	@Test
	void reloadPicksUpAnEditOnDisk() throws IOException {
		// Spam is swapped for Griefing in the file; after reload the list shows Griefing in Spam's
		// place, so the order on disk is kept.
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("- Spam", "- Griefing"));
		has(type("as Olga ur reload"), "[Olga] UserReports has been reloaded!");
		has(type("as Alex report reason"), "[Hacking, Griefing, Insults]");
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("- Lobby", "- Skyblock"));
		has(type("ur reload"), "UserReports has been reloaded!");
		has(type("as Alex report server"), "[Skyblock, Survival]");
	}

	@Test
	void versionOnConsoleAndForAPlayer(){
		has(type("ur version"), "The current version of UserReports is: 1.0");
		has(type("as Olga ur version"), "[Olga] The current version of UserReports is: 1.0");
	}

	@Test
	void addAndRemoveAReasonRefusingDuplicateAndUnknown() throws IOException {
		// Adding writes config.yml at once, and the new reason goes to the end of the list shown
		// to reporters.
		has(type("ur add reason Griefing"), "The reason: Griefing has been added!");
		has(Files.readString(file("config.yml")), "- Griefing");
		has(type("ur add reason Griefing"), "That reason already exist!");
		has(type("as Alex report reason"), "[Hacking, Spam, Insults, Griefing]");
		has(type("ur remove reason Griefing"), "The reason: Griefing has been removed!");
		// Removing takes it out of the file too, and a second remove is refused.
		assertFalse(Files.readString(file("config.yml")).contains("Griefing"));
		has(type("ur remove reason Griefing"), "That reason does not exist!");
	}

	@Test
	void addAndRemoveAServer() throws IOException {
		has(type("as Olga ur add server Creative"), "[Olga] The server: Creative has been added!");
		has(type("as Olga ur add server Creative"), "That server already exist!");
		has(type("as Alex report Bea Spam Creative"), "[Alex] You reported Bea for Spam on Creative.");
		has(type("as Olga ur remove server Creative"), "The server: Creative has been removed!");
		assertFalse(Files.readString(file("config.yml")).contains("Creative"));
		has(type("as Olga ur remove server Creative"), "That server does not exist!");
	}

	@Test
	void setOwnerProtectsTheNewOwner() throws IOException {
		// Owner: Bea goes to config.yml; from then on Bea cannot be reported and the empty-list
		// message names Bea, not Admin.
		has(type("ur set owner Bea"), "Oh! Welcome Bea I hope your server grows");
		has(Files.readString(file("config.yml")), "Owner: Bea");
		has(type("as Alex report Bea Spam Lobby"), "[Alex] You can not report Bea, Bea is the owner!");
		has(type("reported users"), "Nobody has been reported yet on the server of Bea!");
	}

	@Test
	void deleteAllReports() throws IOException {
		has(type("ur delete all"), "Nothing to delete!");
		type("as Alex report Bea Spam Lobby", "as Bea report Carl Spam Lobby");
		has(type("as Olga ur delete all"), "[Olga] Reports has been deleted!");
		// Bea appears both as a target and as Carl's reporter, so this shows that every entry
		// went.
		assertFalse(Files.readString(file("players.yml")).contains("Bea"));
		has(type("reported users"), "Nobody has been reported yet");
		type("as Alex report Bea Spam Lobby");
		has(type("ur delete all"), "Reports has been deleted!");
		has(type("as Olga ur delete all"), "[Olga] Nothing to delete!");
	}

	@Test
	void deleteOnePlayersReports() throws IOException {
		// With no report at all, the answer differs from the one given for an unknown name once
		// reports exist.
		has(type("ur delete Bea"), "Oh, it seems that the players do not use any kind of cheats!");
		type("as Alex report Bea Spam Lobby", "as Bea report Carl Spam Lobby");
		has(type("ur delete Zed"), "That player has not been reported!");
		has(type("ur delete Bea"), "Bea's reports has been deleted!");
		// Bea: with the colon is the section key; the name itself stays in the file as Carl's
		// reporter.
		assertFalse(Files.readString(file("players.yml")).contains("Bea:"));
		has(type("reported users"), "Reported players: [Carl]");
	}

	@Test
	void staffHelp(){
		has(type("reported help"), "reported [user] sender view who report tha player");
		has(type("as Olga reported help"), "[Olga] Type: /reported [user] delete for delete reports of the user");
		has(type("reported fly"), "That command doesn't exist! Type: reported help");
	}

	@Test
	void listReportedPlayers(){
		has(type("reported users"), "Nobody has been reported yet on the server of Admin!");
		type("as Alex report Bea Spam Lobby", "as Alex report Carl Spam Lobby");
		has(type("as Olga reported users"), "[Olga] Reported players: [Bea, Carl]", "[Olga] Server owner: Admin");
	}

	@Test
	void onePlayersReasonsServersReportersAndAll(){
		// With no reports at all, any lookup gives the empty-list message, not the unknown-player
		// one.
		has(type("reported Bea reason"), "Nobody has been reported yet on the server of Admin!");
		type("as Alex report Bea Hacking Lobby", "as Carl report Bea Spam Lobby");
		has(type("reported Bea reason"), "Bea was reported for: [Hacking, Spam]");
		has(type("reported Bea server"), "Bea was reported on: [Lobby]");
		has(type("reported Bea sender"), "Bea was reported by: [Alex, Carl]");
		has(type("as Olga reported Bea all"), "[Olga] Reasons: [Hacking, Spam]", "[Olga] Servers: [Lobby]",
				"[Olga] Reported by: [Alex, Carl]", "[Olga] Times reported: 2");
		has(type("reported Zed all"), "Zed has not been reported!");
		has(type("reported Bea fly"), "That command doesn't exist!");
	}

	@Test
	void staffDeletesOnePlayersReports(){
		type("as Alex report Bea Spam Lobby", "as Alex report Carl Spam Lobby");
		has(type("as Olga reported Bea delete"), "[Olga] Bea's reports has been deleted!");
		has(type("reported Bea all"), "Bea has not been reported!");
		has(type("reported users"), "Reported players: [Carl]");
		has(type("reported Carl delete"), "Carl's reports has been deleted!");
		// Emptied entry by entry, the list prints as []; after delete all it prints the Nobody
		// message instead.
		has(type("reported users"), "Reported players: []");
	}

	@Test
	void reportHelpListsAndUnknownForms(){
		has(type("as Alex report help"), "[Alex] Reasons: [Hacking, Spam, Insults]", "[Alex] Servers: [Lobby, Survival]");
		assertEquals("[Alex] Valid reasons: [Hacking, Spam, Insults]\n[Alex] Usage: /report [user] [reason] [server]\n",
				type("as Alex report reason"));
		has(type("as Alex report server"), "[Alex] Valid servers: [Lobby, Survival]");
		has(type("as Alex report fly"), "[Alex] That command does not exist!");
		has(type("as Alex report Bea Spam"), "[Alex] That command does not exist!");
		has(type("as Alex report"), "[Alex] That command does not exist!");
	}

	@Test
	void fileReportsOnePerReporterWithReasonsAndServersStoredOnce() throws IOException {
		has(type("report Bea Spam Lobby"), "You can not execute that command on console!");
		has(type("as Alex report Bea Spam Lobby"), "[Alex] You reported Bea for Spam on Lobby.", "[Alex] Thank you Alex");
		// A reporter may report a target once; the refusal echoes the new reason and server, which
		// are not stored, as the Reasons line below shows.
		has(type("as Alex report Bea Hacking Survival"), "[Alex] You already reported Bea! (Hacking, Survival)");
		has(type("as Carl report Bea Spam Lobby"), "[Carl] You reported Bea for Spam on Lobby.");
		String players = Files.readString(file("players.yml"));
		// Two reporters make Times-reported 2; Reported-by is dumped as a block list under its
		// key.
		has(players, "- Bea", "Times-reported: 2", "Reported-by:\n    - Alex\n    - Carl");
		// Carl's Spam and Lobby repeat Alex's and are kept once, so the lists stay [Spam] and
		// [Lobby].
		has(type("reported Bea all"), "Reasons: [Spam]", "Servers: [Lobby]");
		type("as Carl report Alex Hacking Survival");
		has(type("reported users"), "[Bea, Alex]");
	}

	@Test
	void reportChecksComeInTheCodesOrder(){
		// Before the first report: online, oneself, owner, reason, server.
		has(type("as Alex report Zed Spam Lobby"), "[Alex] Zed is not connected!");
		// Reason and server are both invalid here, yet the self check wins, so it runs before
		// them.
		has(type("as Alex report Alex Fly Mars"), "[Alex] Alex, you can not report yourself!");
		type("ur set owner Bea");
		has(type("as Alex report Bea Fly Mars"), "[Alex] You can not report Bea, Bea is the owner!");
		has(type("as Alex report Carl Fly Mars"), "[Alex] Valid reasons:");
		has(type("as Alex report Carl Spam Mars"), "[Alex] Valid servers:");
		has(type("reported users"), "Nobody has been reported yet");
		// Once a report exists, a new target is checked for reason, server, oneself, owner.
		type("as Alex report Carl Spam Lobby");
		// This is the same self-report as before, but now the invalid reason is reported instead:
		// with a non-empty list the order changes.
		has(type("as Alex report Alex Fly Lobby"), "[Alex] Valid reasons:");
		has(type("as Alex report Alex Spam Mars"), "[Alex] Valid servers:");
		has(type("as Alex report Alex Spam Lobby"), "[Alex] Alex, you can not report yourself!");
		has(type("as Alex report Bea Spam Lobby"), "[Alex] You can not report Bea, Bea is the owner!");
		// A listed target: oneself first, then the same reporter, then reason, then server.
		has(type("as Carl report Carl Spam Lobby"), "[Carl] Carl, you can not report yourself!");
		// For a listed target, the repeat check comes before the reason and server checks.
		has(type("as Alex report Carl Fly Mars"), "[Alex] You already reported Carl!");
		has(type("as Olga report Carl Fly Lobby"), "[Olga] Valid reasons:");
		has(type("as Olga report Carl Spam Mars"), "[Olga] Valid servers:");
		has(type("reported Carl all"), "Times reported: 1");
	}

	@Test
	void kickAtTheThresholdClearsTheEntryAndCountsTheKick() throws IOException {
		type("as Alex report Bea Spam Lobby", "as Carl report Bea Hacking Lobby");
		String kick = type("as Olga report Bea Insults Survival");
		has(kick, "[Olga] You reported Bea for Insults on Survival.",
				"Bea was kicked: Bea, you were kicked for Insults on Survival. Last report by Olga.");
		String players = Files.readString(file("players.yml"));
		// The kicked entry is removed and the kick counter goes up.
		has(players, "Total-kicked-players: 1", "Reported-players: []");
		assertFalse(players.contains("Bea"));
		has(type("as Alex report Bea Spam Lobby"), "[Alex] Bea is not connected!");
		type("join Bea ur.report", "as Alex report Bea Spam Lobby", "as Carl report Bea Spam Lobby", "as Olga report Bea Spam Lobby");
		// After rejoining, three new reports kick again and the counter reaches 2; it is not reset
		// with the entry.
		has(Files.readString(file("players.yml")), "Total-kicked-players: 2");
	}

	@Test
	void eachCommandDeniesAPlayerWithoutItsNodeOrOp(){
		String denied = "[Dan] Sorry Dan, you do not have permission to do that!\n";
		assertEquals(denied, type("as Dan ur version"));
		assertEquals(denied, type("as Dan reported help"));
		assertEquals(denied, type("as Dan report help"));
		type("join Eve ur.view.report");
		has(type("as Eve reported help"), "[Eve] Type: /reported users");
		has(type("as Eve ur version"), "[Eve] Sorry Eve");
		has(type("as Eve report help"), "[Eve] Sorry Eve");
		// Fay's ur.info.report opens ur version but not reported, and Eve's ur.view.report does
		// the reverse, so each command checks its own node.
		type("join Fay ur.info.report");
		has(type("as Fay ur version"), "[Fay] The current version");
		has(type("as Fay reported help"), "[Fay] Sorry Fay");
	}
}
