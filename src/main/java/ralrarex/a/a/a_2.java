package ralrarex.a.a;

/**
 * Texts that the boot screen shows or opens. The first commit never gives their values; these are
 * the plainest that let the boot screen run: k is the help page opened from the load-error dialog,
 * on this machine, and l an empty notice.
 */
public final class a_2 {

    public static final String k = "http://localhost/";

    public static final String l = "";

    private a_2() {
    }
}
