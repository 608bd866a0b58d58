// Stand-in of the Bukkit 1.12 API type for building and running aEssentials without a server.
package org.bukkit.help;

public class HelpTopic {
	protected String name;
	protected String shortText;

	public HelpTopic(String name, String shortText) {
		this.name = name;
		this.shortText = shortText;
	}

	public String getName() { return name; }
	public String getShortText() { return shortText; }
}
