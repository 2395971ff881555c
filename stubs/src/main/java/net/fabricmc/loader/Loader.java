// Stand-in for Fabric Loader: starts the mods named by each fabric.mod.json, once per process.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
	private static boolean started;

	public static synchronized void start() {
		if (started) return;
		started = true;
		try {
			List<JsonObject> entrypoints = new ArrayList<>();
			for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json")))
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
				}
			for (String side : List.of("main", "client"))
				for (JsonObject mod : entrypoints)
					if (mod.has(side)) for (JsonElement name : mod.getAsJsonArray(side)) {
						Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
						if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
						else ((ClientModInitializer) entrypoint).onInitializeClient();
					}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not start the mods", e);
		}
	}
}
