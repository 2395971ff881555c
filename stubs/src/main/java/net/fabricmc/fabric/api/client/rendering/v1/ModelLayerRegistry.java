// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
	public static final Map<ModelLayerLocation, Provider> LAYERS = new HashMap<>();

	public interface Provider { LayerDefinition createLayerDefinition(); }

	public static void registerModelLayer(ModelLayerLocation layer, Provider provider) { LAYERS.put(layer, provider); }
}
