/*
 * Holds chat strings built once, when the class is first used: the prefix from the main config
 * with & color codes translated, and failure texts from MessageTemplates with that prefix in
 * front. Because they are static fields, a later config reload does not change them.
 */
package at.Dorberen.Essentials.Application;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Messages {
	
	public static String PREFIX = ChatColor.translateAlternateColorCodes('&', ESSENTIALS.getInstance().getConfig().getString("prefix"));
	
	public static String FAIL_SYNTAX = PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.Syntax"));
	public static String FAIL_ONLINE = PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.Offline"));
	public static String FAIL_CONSOLE = PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.Console"));
	
	public static void NOPERMISSION(CommandSender cs, String perm) {
		// The permission text is fetched on each call, and %perm% is replaced before the color
		// codes are translated.
		cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("OVERALL.Fail.Permission").replace("%perm%", perm)));
	}
	
}
