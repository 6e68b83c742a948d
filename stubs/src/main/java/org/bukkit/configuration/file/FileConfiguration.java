// Stand-in for the Bukkit API's FileConfiguration: a YAML file's top-level values.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Objects;

public class FileConfiguration extends HashMap<String, Object> {
	public String getString(String path) {
		return Objects.toString(get(path), null);
	}
}
