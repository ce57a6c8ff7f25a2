/*
 * Keeps every online player's player-list name in line with a configured template, filled from the
 * Vault chat prefix and suffix. onEnable saves the default config and looks up the Vault Chat
 * service into the shared static chat field. It then schedules a repeating main-thread task that
 * renders TabFormat or NoPermFormat for each player, depending on the tabprefix.use permission.
 * onCommand answers three labels the same way for holders of tabprefix.main: usage text with no
 * arguments, a config reload with one. The task calls getConfig() on every run, so a reload takes
 * effect without rescheduling.
 */
package me.BelveBex.TabPrefix;

import java.util.Objects;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class TabPrefix extends JavaPlugin {
	
	/**
	 * Shared server logger, used only for the enable and disable lines; the banner below goes
	 * through the plugin's own getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
    public static TabPrefix Plugin;
    public static Player player;
  
    //sets chat object
    public static net.milkbowl.vault.chat.Chat chat = null;
    public static Command command;
  
    @Override
    public void onDisable() {
      PluginDescriptionFile pdfFile = getDescription();     
      this.logger.info(pdfFile.getName() + " Has Been Disabled");
    }	    
    
    public void onEnable() {
      PluginDescriptionFile pdfFile = getDescription();
      this.logger.info(pdfFile.getName() + "Version " + pdfFile.getVersion() + " Has Been Enabled");
      
      // setup chat
      setupChat();
      
      //setup config
      final FileConfiguration config = this.getConfig();
      // Marks default values as set, so the saveConfig call writes them into the config file on
      // disk.
      config.options().copyDefaults(true);
      saveConfig();
      getLogger().info("Config Loaded");
      getLogger().info("-----------------------");
      getLogger().info("     ");
      getLogger().info("TabPrefixes Loaded!");
      getLogger().info("     ");
      getLogger().info("-----------------------");
      getLogger().info("v"+pdfFile.getVersion()+" 'by ExampleAuthor' Enabled");


      //sets prefix in player list, scheduled runs task
      Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
    	  // this sets prefix in player list
    	  @Override
    	  public void run() {
    		  // The task first runs 20 ticks after enabling and then every 30 ticks. setupChat
    		  // runs only once, so if no Chat provider was found then, every run returns here and
    		  // no list names change.
    		  if(chat == null) return;
    		  for(Player player : Bukkit.getOnlinePlayers()) {
    			  	String prefix = chat.getPlayerPrefix(player);
    			    //warns the player if no prefix was found and uses an empty one
    			    if(prefix == null) {
    			    	// Because the task repeats, a player with no prefix gets this message
    			    	// again on every run.
    			    	player.sendMessage(ChatColor.RED + "No Prefix Found");
    			    	prefix = "";
    			    }
    		        //sets format
    		        if(player.hasPermission("tabprefix.use")) {
    		        		// Placeholders are replaced before the '&' codes are translated, so
    		        		// codes inside the prefix or suffix are coloured too. For example,
    		        		// with "&7%prefix% %name%", prefix "&c[Admin]" and name Steve, the
    		        		// string becomes "&7&c[Admin] Steve" before translation. A null suffix
    		        		// becomes "" through Objects.toString.
    		        		player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TabFormat").replace("%prefix%", prefix).replace("%name%", player.getName()).replace("%suffix%", Objects.toString(chat.getPlayerSuffix(player), "")).replace("%displayname%", player.getDisplayName())));
    		        	
    		        	} else {
    		        		// Same chain as above, but with the NoPermFormat template for players
    		        		// without tabprefix.use.
    		        		player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermFormat").replace("%prefix%", prefix).replace("%name%", player.getName()).replace("%suffix%", Objects.toString(chat.getPlayerSuffix(player), "")).replace("%displayname%", player.getDisplayName())));
    		        	}
    		        	     		 
    		  }
    	  }
    	}, 20L, 30L);
   
      }
    
    //Vault Method of finding chat
  private boolean setupChat() {
      // getRegistration yields null when no plugin has registered a Chat service. chat then stays
      // null and the method returns false, a result onEnable does not check.
      RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);  
      chat = rsp == null ? null : rsp.getProvider();
      return chat != null;      
  }

  
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	  
    // Returning true here stops Bukkit from also printing the command's usage text to the console
    // sender.
    if(!(sender instanceof Player)) {
      sender.sendMessage(ChatColor.GRAY + "This command can only be run by a "+ChatColor.RED+"Player"+ChatColor.GRAY+"!");
      return true; 
    }
    Player player = (Player) sender;
    
    
    // Labels are compared ignoring case. The tabprefix, tb and tabprefixes blocks behave alike, so
    // a change to one should be made to all three.
    if(commandLabel.equalsIgnoreCase("tabprefix")) {
    	if (player.hasPermission("tabprefix.main")) {
    		if(args.length == 0) {
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7]     /tb reload"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
    		}
    		// Any single argument reloads, not only "reload": "/tb foo" also reloads. Two or more
    		// arguments send nothing.
    		if (args.length == 1) {	
    			// Re-reads the file from disk; the scheduled task picks up the new formats on its
    			// next run.
    			reloadConfig();
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7]   Config Reloaded!"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));		  
    		}} else {
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8"+ChatColor.STRIKETHROUGH+"+-------------------+"));
        	player.sendMessage(ChatColor.RED + "    No Permission!");
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8"+ChatColor.STRIKETHROUGH+"+-------------------+"));
    	}
    	}
    
    // Same handling as the tabprefix block above, for the short label that the usage text
    // advertises.
    if(commandLabel.equalsIgnoreCase("tb")) {
    	if (player.hasPermission("tabprefix.main")) {
    		if(args.length == 0) {
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7]     /tb reload"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
    		
    		}
    		if (args.length == 1) {	
    			reloadConfig();
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7]   Config Reloaded!"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
    		
    		}} else {
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8"+ChatColor.STRIKETHROUGH+"+-------------------+"));
        	player.sendMessage(ChatColor.RED + "    No Permission!");
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8"+ChatColor.STRIKETHROUGH+"+-------------------+"));
    	}
    	}
    
    // Third label with the same handling; only the spacing of its no-permission line differs.
    if(commandLabel.equalsIgnoreCase("tabprefixes")) {
    	if (player.hasPermission("tabprefix.main")) {
    		if(args.length == 0) {
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7]     /tb reload"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
    		}
    		if (args.length == 1) {	
    			reloadConfig();
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7]   Config Reloaded!"));
      		    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&bTabPrefix&7] &m+---------------+"));
    		
    		}} else {
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8"+ChatColor.STRIKETHROUGH+"+-------------------+"));
        	player.sendMessage(ChatColor.RED + "     No Permission!");
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8"+ChatColor.STRIKETHROUGH+"+-------------------+"));  		
    	}
    	}
    
    // Always true, even for labels matched by none of the blocks, so Bukkit never shows the usage
    // message for this command.
    return true;

  }
	
}
