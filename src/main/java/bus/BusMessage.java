package bus;

/**
 * A message on the MessageBus, carrying one event.
 */
public class BusMessage<T> {
    private final T event;

    public BusMessage(T event) {
        this.event = event;
    }

    public T getEvent() {
        return event;
    }
}
