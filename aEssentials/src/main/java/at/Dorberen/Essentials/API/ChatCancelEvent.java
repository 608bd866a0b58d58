package at.Dorberen.Essentials.API;

import at.Dorberen.Essentials.Enums.CHAT_TYPE;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@SuppressWarnings( { "rawtypes", "unchecked" } )
public class ChatCancelEvent extends Event {
		
		// Bukkit finds an event's handlers through the static getHandlerList, so getHandlers and
		// getHandlerList must return this same instance.
		private static final HandlerList HANDLERS = new HandlerList();
		 
		private Player player;
		// Typed as Enum<CHAT_TYPE> rather than CHAT_TYPE; the compiler still accepts only CHAT_TYPE
		// constants here.
		private Enum<CHAT_TYPE> enumType;
		
		public Player getPlayer() {
			return player;
		}
		
		public Enum<CHAT_TYPE> getType() {
			return enumType;
		}

		/**
		 * 
		 * @param player
		 * @param enumType
		 */
		public ChatCancelEvent(Player player, Enum<CHAT_TYPE> enumType) {
		    this.player = player;
		    this.enumType = enumType;
		 }
		
		public HandlerList getHandlers() {
		    return HANDLERS;
		}
	 
	    public static HandlerList getHandlerList() {
	        return HANDLERS;
	    }

}
