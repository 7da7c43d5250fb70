package bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide bus: post hands each message to every subscriber, in the order they subscribed.
 */
public class MessageBus {
    private static final MessageBus MESSAGE_BUS = new MessageBus();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public interface Subscriber {
        void onMessage(BusMessage<?> message);
    }

    public static MessageBus getInstance() {
        return MESSAGE_BUS;
    }

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void post(BusMessage<?> message) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onMessage(message);
        }
    }
}
