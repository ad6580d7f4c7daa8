// Stand-in for GeckoLib's default entity model: model, animation and texture paths derived from the id, missing ones reported.
package software.bernie.geckolib.model;

import host.Launcher;
import net.minecraft.resources.Identifier;

public class DefaultedEntityGeoModel<T> {
    public final Identifier model, animation, texture;

    public DefaultedEntityGeoModel(Identifier id) {
        model = check(id.getNamespace(), "geo/entity/" + id.getPath() + ".geo.json");
        animation = check(id.getNamespace(), "animations/entity/" + id.getPath() + ".animation.json");
        texture = check(id.getNamespace(), "textures/entity/" + id.getPath() + ".png");
    }

    static Identifier check(String namespace, String path) {
        String file = "assets/" + namespace + "/" + path;
        // Checking for the file and printing is this stub's own; GeckoLib only builds the paths.
        if (DefaultedEntityGeoModel.class.getClassLoader().getResource(file) == null) Launcher.print("[geckolib] missing " + file);
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    @Override public String toString() { return "model " + model + ", animations " + animation + ", texture " + texture; }
}
