package ralrarex.android.engine.math;

/**
 * A vector of three floats; the map uses x and z as its ground plane.
 */
public class Vector3 {

    public float x;

    public float y;

    public float z;

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void add(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }
}
