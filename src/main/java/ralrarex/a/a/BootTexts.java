package ralrarex.a.a;

/**
 * Texts that the boot screen shows or opens. The first commit never gives their values; these are
 * the plainest that let the boot screen run: helpUrl is the help page opened from the load-error
 * dialog, on this machine, and exitNotice an empty notice.
 */
public final class BootTexts {

    public static final String helpUrl = "http://localhost/";

    public static final String exitNotice = "";

    private BootTexts() {
    }
}
