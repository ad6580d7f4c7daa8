// Stand-in for Forge's @SubscribeEvent: marks a static listener method in an @Mod.EventBusSubscriber class.
package net.minecraftforge.eventbus.api.listener;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface SubscribeEvent {}
