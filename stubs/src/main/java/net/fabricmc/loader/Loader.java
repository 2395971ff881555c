// Stand-in for Fabric Loader: starts the mod that fabric.mod.json names, main entry points first, once per process.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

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
		try (Reader reader = new InputStreamReader(Loader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
			for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
			for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
		} catch (Exception e) {
			throw new IllegalStateException("Could not start the mod", e);
		}
	}

	private static Object create(JsonElement name) throws ReflectiveOperationException {
		// Takes only a class name with a public no-argument constructor; Fabric Loader also
		// accepts adapter objects and member references.
		return Class.forName(name.getAsString()).getConstructor().newInstance();
	}
}
