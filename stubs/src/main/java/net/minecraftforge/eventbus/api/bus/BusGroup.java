// Stand-in for Forge's BusGroup: one mod's set of event buses, one per event class.
package net.minecraftforge.eventbus.api.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BusGroup {
    private final String name;
    final Map<Class<?>, EventBus<?>> buses = new ConcurrentHashMap<>();

    private BusGroup(String name) { this.name = name; }

    public static BusGroup create(String name) { return new BusGroup(name); }

    @Override public String toString() { return "BusGroup[" + name + "]"; }
}
