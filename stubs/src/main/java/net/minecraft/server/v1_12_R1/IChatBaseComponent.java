// Stand-in of the Minecraft 1.12 server (NMS) type for building and running aEssentials without a server.
package net.minecraft.server.v1_12_R1;

import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
	String toPlainText();

	class ChatSerializer {
		/** Reads a JSON chat component: a string, or {"text": ..., "extra": [...]}. */
		public static IChatBaseComponent a(String json) {
			Object parsed = new Yaml().load(json);
			// Only text is kept; the server keeps styles.
			return new ChatComponentText(text(parsed));
		}

		private static String text(Object o) {
			if (o == null) return "";
			if (o instanceof List) {
				StringBuilder sb = new StringBuilder();
				for (Object part : (List<?>) o) sb.append(text(part));
				return sb.toString();
			}
			if (!(o instanceof Map)) return String.valueOf(o);
			Map<?, ?> map = (Map<?, ?>) o;
			return text(map.get("text")) + text(map.get("extra"));
		}
	}
}
