package dev.calnolia.client.model;

import dev.calnolia.entity.HorrorMob;

import net.minecraft.resources.Identifier;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public final class HorrorMobModel extends DefaultedEntityGeoModel<HorrorMob> {
    /**
     * The kind string becomes the resource path under the calnolia namespace.
     */
    public HorrorMobModel(String kind) {
        super(Identifier.fromNamespaceAndPath("calnolia", kind));
    }
}
