package ralrarex.android.util;

/**
 * The touch samples a screen has logged; count is how many it holds.
 */
public final class ItemList<T> {

    public int count;

    public void clear() {
        count = 0;
    }
}
