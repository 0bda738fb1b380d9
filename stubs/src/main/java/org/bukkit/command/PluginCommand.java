package org.bukkit.command;

/** Stand-in for the Bukkit server API: a command that plugin.yml declares. */
public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage){
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender also gets the usage from plugin.yml. */
	public boolean execute(CommandSender sender, String label, String[] args){
		if (executor.onCommand(sender, this, label, args)){
			return true;
		}
		if (usage != null){
			sender.sendMessage(usage.replace("<command>", label));
		}
		return false;
	}
}
