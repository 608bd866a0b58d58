// Stand-in of the Minecraft 1.12 server (NMS) type for building and running aEssentials without a server.
package net.minecraft.server.v1_12_R1;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	public String toPlainText() {
		return text;
	}

	@Override
	public String toString() {
		return "TextComponent{text='" + text + "'}";
	}
}
