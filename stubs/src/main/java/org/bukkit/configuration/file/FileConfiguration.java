// Stand-in for Bukkit's plug-in configuration: a YAML file over defaults, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaultsUrl) throws IOException {
		if (file.exists()) {
			read(file.toURI().toURL(), values);
		}
		if (defaultsUrl != null) {
			read(defaultsUrl, defaults);
		}
	}

	public static Map<String, Object> read(URL url, Map<String, Object> into) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			if (map != null) {
				into.putAll(map);
			}
			return into;
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/**
	 * A path is one flat key here; Bukkit splits paths on dots into nested sections.
	 */
	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * Failures are thrown unchecked; Bukkit's save declares IOException.
	 */
	public void save(File file) {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
