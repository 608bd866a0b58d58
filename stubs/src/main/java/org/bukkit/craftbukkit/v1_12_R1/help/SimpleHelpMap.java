// Stand-in of the CraftBukkit 1.12 type for building and running aEssentials without a server.
package org.bukkit.craftbukkit.v1_12_R1.help;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;

/** One topic per command and alias, named "/name", looked up ignoring case. */
public class SimpleHelpMap implements HelpMap {
	private final Map<String, HelpTopic> topics = new TreeMap<String, HelpTopic>(String.CASE_INSENSITIVE_ORDER);

	public HelpTopic getHelpTopic(String topicName) {
		return topics.get(topicName);
	}

	public void addTopic(HelpTopic topic) {
		if (!topics.containsKey(topic.getName())) topics.put(topic.getName(), topic);
	}
}
