package effect;

import ralrarex.android.event.EventTarget;

/**
 * A short push of a touch target's drawing, spawned when the target is tapped: it moves out along
 * its velocity for 100 ms and comes back by 200 ms.
 */
public final class Effect {

    private static final int LIFE = 200;

    /** Pixels the drawing moves per 50 ms; set by the caller. */
    public float velocity;

    public final EventTarget target;

    /** What the spawner attaches to the effect (the studio map: the tapped object). */
    public int[] payload;

    private final long start = System.currentTimeMillis();

    public Effect(EventTarget target) {
        this.target = target;
    }

    /** The push in pixels at this time. */
    public int offset(long now) {
        long t = now - start;
        return isOver(now) ? 0 : (int) (velocity * Math.min(t, LIFE - t) / 50);
    }

    public boolean isOver(long now) {
        return now - start >= LIFE;
    }
}
