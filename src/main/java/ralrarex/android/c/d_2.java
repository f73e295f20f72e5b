package ralrarex.android.c;

import java.io.File;

import ralrarex.android.ui.a_2;

/**
 * The state of the app's private storage.
 */
public final class d_2 {

    private d_2() {
    }

    /** Free space of the private storage in KB, or -1 when it cannot be written or is full. */
    public static int a() {
        File dir = a_2.getActivity().getFilesDir();
        long kb = dir.getUsableSpace() / 1024;
        return dir.canWrite() && kb > 0 ? (int) Math.min(kb, Integer.MAX_VALUE) : -1;
    }
}
