// Stand-in for Forge's EventBus: an ordered listener list for one event class; post calls each in turn.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventBus<E> {
    private final List<Consumer<E>> listeners = new CopyOnWriteArrayList<>();

    public static <E> EventBus<E> create(Class<E> type) { return new EventBus<>(); }

    @SuppressWarnings("unchecked")
    public static <E> EventBus<E> create(BusGroup group, Class<E> type) {
        return (EventBus<E>) group.buses.computeIfAbsent(type, t -> new EventBus<>());
    }

    public void addListener(Consumer<E> listener) { listeners.add(listener); }

    /** Calls the listeners in the order they were added; no event here is cancellable, so this answers false. */
    public boolean post(E event) {
        for (Consumer<E> l : listeners) l.accept(event);
        return false;
    }

    /** For the launcher: the bus of an event class, its static BUS field or its getBus(group). */
    @SuppressWarnings("unchecked")
    public static EventBus<Object> of(Class<?> type, BusGroup group) {
        try {
            try {
                return (EventBus<Object>) type.getField("BUS").get(null);
            } catch (NoSuchFieldException e) {
                Method m = type.getMethod("getBus", BusGroup.class);
                return (EventBus<Object>) m.invoke(null, group);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No event bus for " + type.getName(), e);
        }
    }
}
