/*
 * Handles the reload command by building fresh Config and InvConfig objects, calling load on each,
 * and reporting progress to the sender. Players need the sjlpro.reload-config permission, while
 * any non-player sender, such as the console, reloads without a check.
 */
package me.telvarel.sjlpro.commands;

import me.telvarel.sjlpro.config.Config;
import me.telvarel.sjlpro.config.InvConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadConfig implements CommandExecutor {

    //Config Declare
    Config config;

    InvConfig iConfig;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //Init. config
        config = new Config();
        // Both fields are reassigned on every command call, so they hold only the instances from
        // the latest invocation.
        iConfig = new InvConfig();

        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("sjlpro.reload-config")) {
                sender.sendMessage(ChatColor.GOLD + "[Join&Leave+] " + ChatColor.GREEN + "Reloading config...");
                config.load();
                iConfig.load();
                sender.sendMessage(ChatColor.GOLD + "[Join&Leave+] " + ChatColor.GREEN + "Reloaded config!");
            }
            else {
                sender.sendMessage(ChatColor.RED + "You don't have access to that command");
            }
        }
        else {
            sender.sendMessage(ChatColor.GOLD + "[Join&Leave+] " + ChatColor.GREEN + "Reloading config...");
            config.load();
            iConfig.load();
            sender.sendMessage(ChatColor.GOLD + "[Join&Leave+] " + ChatColor.GREEN + "Reloaded config!");
        }
        // Returning true on every path, including the denied one, means Bukkit never shows the
        // command's usage message.
        return true;
    }
}
