package ralrarex.android.util;

/**
 * The name the save reader gives {@link StreamUtil}: the same reads, inherited.
 */
public final class DataReader extends StreamUtil {

    private DataReader() {
    }
}
