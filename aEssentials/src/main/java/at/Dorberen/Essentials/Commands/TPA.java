/*
 * Handles three commands with one executor. /tpa records a pending request and starts a cooldown,
 * /tpaccept teleports the requester to the accepting player, and /tpdeny drops the request with a
 * message to both sides. Pending requests live in currentRequest, keyed by the target's name with
 * the requester's name as the value. Each target therefore holds at most one request, and a newer
 * /tpa to the same target replaces the older one. A delayed task expires an unanswered request
 * through killRequest.
 */
package at.Dorberen.Essentials.Commands;

import at.Dorberen.Essentials.Application.ESSENTIALS;
import at.Dorberen.Essentials.Application.MessageTemplates;
import at.Dorberen.Essentials.Application.Messages;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPA implements CommandExecutor {
    /**
     * One instance serves all three commands, so every command reads and writes the same two maps.
     * Each command name must be declared by the plugin, or getCommand returns null here.
     */
    public TPA(){
        ESSENTIALS.getInstance().getCommand("tpa").setExecutor(this);
        ESSENTIALS.getInstance().getCommand("tpaccept").setExecutor(this);
        ESSENTIALS.getInstance().getCommand("tpdeny").setExecutor(this);
    }
    /**
     * Maps a requester's name to the time in milliseconds of their last /tpa that actually sent a
     * request. This file only adds or overwrites entries, so a name stays in the map for the life
     * of this executor.
     */
    Map<String, Long> tpaCooldown = new HashMap<>();
    /**
     * Maps a target's name to the name of the player who asked to teleport to them. A later put
     * for the same target overwrites the earlier requester.
     */
    Map<String, String> currentRequest = new HashMap<String, String>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
        // p stays null for console senders; each branch checks its permission first and only then
        // rejects the console.
        Player p = null;
        if (sender instanceof Player)
            p = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("tpa")){
            if (!sender.hasPermission("Essentials.cmd.tpa")) {
                Messages.NOPERMISSION(sender, "Essentials.cmd.tpa");
                return true;
            }
            if(p!=null){
                // 5*60 = 300 seconds; the elapsed milliseconds are divided by 1000 before
                // the comparison.
                int cooldown = 5*60;
                // Integer division truncates the elapsed time to whole seconds. A request at t=0
                // retried at 299999 ms gives diff 299, which is under 300 and blocked; a retry at
                // 300000 ms gives 300 and is allowed.
                if(tpaCooldown.containsKey(p.getName())){
                    long diff = (System.currentTimeMillis() - tpaCooldown.get(sender.getName()))/1000L;
                    if (diff < cooldown) {
                        p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Fail.Cooldown")));
                        return true;
                    }
                }
                if(args.length>0){
                    // getPlayer may match an online player by name prefix. The request is then
                    // stored under the matched player's full name, which is what the exact-name
                    // lookups below expect.
                    Player target = ESSENTIALS.getInstance().getServer().getPlayer(args[0]);
                    // The delay is in server ticks; at the nominal 20 ticks per second, 1200 ticks
                    // is one minute.
                    long keepAlive = 1200;
                    if(target==null){
                        sender.sendMessage(Messages.FAIL_ONLINE);
                        return true;
                    }
                    if(target==p){
                        p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Fail.Self")));
                        return true;
                    }
                    // The request is recorded before the expiry task is scheduled, so the task's
                    // ownership check sees this sender as the holder.
                    sendRequest(p,target);

                    // The expiry task removes the target's request only while it is still this
                    // sender's, not a newer one from another sender.
                    ESSENTIALS.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(ESSENTIALS.getInstance(), new Runnable() {
                        public void run() {
                            if (sender.getName().equals(currentRequest.get(target.getName())))
                                killRequest(target.getName());
                        }
                    }, keepAlive);
                    // The cooldown is stamped only after a request was sent. An offline target, a
                    // self-request or a missing argument returns before this line and does not
                    // start the cooldown.
                    tpaCooldown.put(p.getName(), System.currentTimeMillis());
                }else
                    p.sendMessage(Messages.FAIL_SYNTAX + "/tpa <Player>");
                return true;
            }else
                sender.sendMessage(Messages.FAIL_CONSOLE);
            return false;
        }else if(cmd.getName().equalsIgnoreCase("tpaccept")){
            if (!sender.hasPermission("Essentials.cmd.tpaccept")) {
                Messages.NOPERMISSION(sender, "Essentials.cmd.tpaccept");
                return true;
            }
            if(p!=null){
                // The request is removed before the online check, so a request from a requester
                // who has since left is also consumed.
                if(currentRequest.containsKey(p.getName())){
                    Player heIsGoingOutOnADate = ESSENTIALS.getInstance().getServer().getPlayerExact(currentRequest.get(p.getName()));
                    currentRequest.remove(p.getName());
                    if(heIsGoingOutOnADate!=null) {
                        // The requester is moved to the accepting player, not the other way round,
                        // and both then get the same success template.
                        heIsGoingOutOnADate.teleport(p);
                        p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPACCEPT.Success")));
                        heIsGoingOutOnADate.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPACCEPT.Success")));
                        return true;
                    }else
                        sender.sendMessage(Messages.FAIL_ONLINE);
                    return false;
                }else
                    sender.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPACCEPT.Fail.None")));
                return false;
            }else
                sender.sendMessage(Messages.FAIL_CONSOLE);
            return false;
        }else if(cmd.getName().equalsIgnoreCase("tpdeny")){
            if (!sender.hasPermission("Essentials.cmd.tpdeny")) {
                Messages.NOPERMISSION(sender, "Essentials.cmd.tpdeny");
                return true;
            }
            if(p!=null){
                // Mirrors /tpaccept: the request is always removed. If the requester is offline,
                // the command returns quietly without a message.
                if(currentRequest.containsKey(p.getName())){
                    Player poorRejectedGuy = ESSENTIALS.getInstance().getServer().getPlayerExact(currentRequest.get(p.getName()));
                    currentRequest.remove(p.getName());
                    if(poorRejectedGuy!=null) {
                            poorRejectedGuy.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPDENY.Message.Target").replace("%player%", p.getName())));
                            p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPDENY.Message.Player").replace("%target%", poorRejectedGuy.getName())));
                        return true;
                    }else
                        return true;
                }else
                    sender.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPDENY.Fail.None")));
                return false;
            }else
                sender.sendMessage(Messages.FAIL_CONSOLE);
            return false;
        }
        return false;
    }
    /**
     * Called by the expiry task with the target's name. It sends the timeout message to the
     * requester stored as the value, if that player is online, then deletes the entry. It returns
     * false when no request is pending for that key.
     */
    public boolean killRequest(String key){
        if(currentRequest.containsKey(key)){
            Player loser = ESSENTIALS.getInstance().getServer().getPlayerExact(currentRequest.get(key));
            if(loser!=null)
                loser.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Fail.Timeout")));
            currentRequest.remove(key);
            return true;
        }else
            return false;
    }
    /**
     * Sends one line to the requester and three lines to the recipient. It then records the
     * request last, overwriting any earlier requester for this recipient.
     */
    public void sendRequest(Player sender, Player recipient){
        sender.sendMessage(Messages.PREFIX+ ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.0").replace("%target%", recipient.getName())));

        recipient.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.1").replace("%player%", sender.getName())));
        recipient.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.2")));
        recipient.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', MessageTemplates.getConfiguration("TELEPORT.TPA.Success.3")));
        currentRequest.put(recipient.getName(), sender.getName());
    }
}
