package ralrarex.android.engine.math;

/**
 * The vector under the name most screens declare it by. Callers set it with three components
 * (x, 0, z on the map plane), so it is a Vector3.
 */
public class Vector2 extends Vector3 {

    public Vector2() {
    }

    /** Every component set to v. */
    public Vector2(float v) {
        set(v, v, v);
    }
}
