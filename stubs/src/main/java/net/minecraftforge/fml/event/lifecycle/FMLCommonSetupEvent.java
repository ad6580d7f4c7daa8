// Stand-in for Forge's FMLCommonSetupEvent: mod-bus setup event whose enqueued work runs after all listeners.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class FMLCommonSetupEvent {
    private final List<Runnable> work = new ArrayList<>();

    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup group) { return EventBus.create(group, FMLCommonSetupEvent.class); }

    public void enqueueWork(Runnable task) { work.add(task); }

    /** For the launcher: posts the event on the group's bus, then runs the enqueued work in order. */
    public static void fire(BusGroup group) {
        FMLCommonSetupEvent event = new FMLCommonSetupEvent();
        getBus(group).post(event);
        event.work.forEach(Runnable::run);
    }
}
