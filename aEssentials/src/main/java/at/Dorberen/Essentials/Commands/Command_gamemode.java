/*
 * Sets the game mode of the sender or of a named online player from a numeric code: 0 survival, 1
 * creative, 2 adventure, 3 spectator. The base permission gates every form, even the syntax hint,
 * and the two-argument form also needs the others node. For each change, %gamemode% in the message
 * template is replaced by the colour-translated mode name from a separate key, and the form that
 * targets another player also fills %target% or %player%. Unknown codes get the GAMEMODE.Fail
 * message and leave the mode unchanged.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import static at.Dorberen.Essentials.Application.Messages.FAIL_CONSOLE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_ONLINE;
import static at.Dorberen.Essentials.Application.Messages.FAIL_SYNTAX;
import static at.Dorberen.Essentials.Application.Messages.PREFIX;

@SuppressWarnings("ConstantConditions")
public class Command_gamemode implements CommandExecutor {
    public Command_gamemode(){
        ESSENTIALS.getInstance().getCommand("gamemode").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
        // Checked before anything else, so even a bare "/gamemode" from someone without the node
        // shows the permission message, not the syntax hint.
        if (!cs.hasPermission("Essentials.cmd.gamemode")){Messages.NOPERMISSION(cs, "Essentials.cmd.gamemode"); return true;}
        if (args.length == 0){
            cs.sendMessage(FAIL_SYNTAX + "/gamemode <GameMode> [Player]");
        }else if (args.length == 1){
            // The one-argument form changes the sender's own mode, so the console, which has no
            // game mode, is refused here.
            if (cs instanceof Player){
                Player p = (Player) cs;
                // Codes are compared as exact strings, so "1" works but names such as "creative"
                // or "c", or padded forms like "01", fall through to GAMEMODE.Fail.
                if (args[0].equals("0")){
                    p.setGameMode(GameMode.SURVIVAL);
                    // The mode name is colour-translated on its own before it is substituted, and
                    // then the whole line is translated again; for example, a template "&aMode:
                    // %gamemode%" with a Mode.0 value of "&eSurvival" ends up fully coloured.
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.0")))));
                }else if (args[0].equals("1")){
                    p.setGameMode(GameMode.CREATIVE);
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.1")))));
                }else if (args[0].equals("2")){
                    p.setGameMode(GameMode.ADVENTURE);
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.2")))));
                }else if (args[0].equals("3")){
                    p.setGameMode(GameMode.SPECTATOR);
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.3")))));
                }else {
                    // An unknown code leaves the mode unchanged, and only the configured failure
                    // text is sent, not the syntax hint.
                    p.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Fail")));
                }
            }else {
                cs.sendMessage(FAIL_CONSOLE);
            }
        }else if (args.length == 2){
            // Only this form needs the extra node, and the base node checked above must be held as
            // well.
            if (!cs.hasPermission("Essentials.cmd.gamemode.others")){Messages.NOPERMISSION(cs, "Essentials.cmd.gamemode.others"); return true;}
            // The player name is the second argument: "/gamemode 3 Steve" looks up Steve, and if
            // he is offline FAIL_ONLINE is sent before the code is checked at all.
            Player target = Bukkit.getPlayerExact(args[1]);
            if (target != null){
                if (args[0].equals("0")){
                    target.setGameMode(GameMode.SURVIVAL);
                    // The sender's line fills %gamemode% and then %target%. The target's line
                    // below fills %gamemode% and then %player% with the sender's name, so a
                    // console sender appears under its own sender name.
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.0"))).replace("%target%",target.getName())));
                    target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Target").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.0"))).replace("%player%",cs.getName())));
                }else if (args[0].equals("1")){
                    target.setGameMode(GameMode.CREATIVE);
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.1"))).replace("%target%",target.getName())));
                    target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Target").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.1"))).replace("%player%",cs.getName())));
                }else if (args[0].equals("2")){
                    target.setGameMode(GameMode.ADVENTURE);
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.2"))).replace("%target%",target.getName())));
                    target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Target").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.2"))).replace("%player%",cs.getName())));
                }else if (args[0].equals("3")){
                    target.setGameMode(GameMode.SPECTATOR);
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Player").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.3"))).replace("%target%",target.getName())));
                    target.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Change.Target.Target").replace("%gamemode%",
                                    ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("GAMEMODE.Mode.3"))).replace("%player%",cs.getName())));
                }else {
                    // Only the sender is told about an unknown code; the target gets no message
                    // and keeps its mode.
                    cs.sendMessage(PREFIX + ChatColor.translateAlternateColorCodes('&',
                            MessageTemplates.getConfiguration("GAMEMODE.Fail")));
                }
            }else {
                // An offline or misspelt name ends here even when the code would also have been
                // invalid.
                cs.sendMessage(FAIL_ONLINE);
            }
        }else {
            // Three or more arguments land here and get the same hint as the empty form.
            cs.sendMessage(FAIL_SYNTAX + "/gamemode <GameMode> [Player]");
        }
        // Always true, so Bukkit does not add the declared usage text on top of these messages.
        return true;
    }
}
