package ralrarex.android.input;

import ralrarex.android.event.EventTarget;

/**
 * One touch input handed to the top scene's onInput: type 0 down, 1 up, 5 click (sent just before
 * the up of a touch with fewer than 5 moves), 8 move, 12 wheel.
 */
public final class InputEvent {

    public final int type;

    /** Screen position. */
    public final int x;

    public final int y;

    /** Movement since the previous event of the same touch. */
    public final float dx;

    public final float dy;

    /** Zoom steps of a wheel event. */
    public final int wheel;

    public final InputDevice device;

    public final EventTarget target;

    public InputEvent(int type, int x, int y, float dx, float dy, int wheel, InputDevice device,
            EventTarget target) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.wheel = wheel;
        this.device = device;
        this.target = target;
    }
}
