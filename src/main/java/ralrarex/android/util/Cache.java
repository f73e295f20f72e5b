package ralrarex.android.util;

import java.util.HashMap;

/**
 * Values a screen keeps by key.
 */
public final class Cache<K, V> extends HashMap<K, V> {
}
