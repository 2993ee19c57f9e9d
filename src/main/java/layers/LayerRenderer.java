/*
 * Draws the parsed features through the Renderer base and removes the features of container layers
 * recursively.
 */
package layers;

import app.maps.tiles.ExecutionScope;
import app.model.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import markers.MarkerCollection;

import render.Renderer;

/** Draws a parsed track layer. */
public final class LayerRenderer extends Renderer {
    /** Ground overlays, their manager and nested folders: the track KML holds none of them. */
    public final HashMap groundOverlayMap = new HashMap();
    public final ArrayList groundOverlayManager = new ArrayList();
    public final ArrayList nestedContainers = new ArrayList();

    public LayerRenderer(ExecutionScope map, MarkerCollection markers) {
        super(map, markers);
    }

    public void addLayerToMap() {
        visible = true;
        for (Map.Entry entry : (Set<Map.Entry>) featureMap.entrySet()) {
            // setValue during entrySet iteration does not change the map's structure, so the loop
            // stays valid; it stores what addFeature drew for each feature.
            entry.setValue(addFeature((Feature) entry.getKey()));
        }
    }

    public void removeContainers(ArrayList containers) {
        // Depth-first: each container's features go, then its nested containers.
        for (LayerRenderer container : (ArrayList<LayerRenderer>) containers) {
            removeFeatures(container.featureMap.values());
            removeContainers(container.nestedContainers);
        }
    }
}
