package ralrarex.android.event;

/**
 * What an input event is aimed at: a touch area (its kind, id and screen position) or, where no
 * area is, the screen itself (kind 17, id 0, at the touch point).
 */
public class EventTarget {

    public final int kind;

    public final int id;

    /** Screen position (the area's top left corner). */
    public final int x;

    public final int y;

    public EventTarget(int kind, int id, int x, int y) {
        this.kind = kind;
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
