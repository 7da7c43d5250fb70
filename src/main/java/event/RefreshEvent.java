package event;

/**
 * Tells the screens that show the user's data to reload it (after an exchange, for one).
 */
public class RefreshEvent {
    public final String type;
    public final Object data;
    public final boolean refresh;

    public RefreshEvent(String type, Object data, boolean refresh) {
        this.type = type;
        this.data = data;
        this.refresh = refresh;
    }
}
