package ralrarex.android.c;

import java.io.File;

import ralrarex.android.ui.App;

/**
 * The state of the app's private storage.
 */
public final class Storage {

    private Storage() {
    }

    /** Free space of the private storage in KB, or -1 when it cannot be written or is full. */
    public static int freeSpaceKb() {
        File dir = App.getActivity().getFilesDir();
        long kb = dir.getUsableSpace() / 1024;
        return dir.canWrite() && kb > 0 ? (int) Math.min(kb, Integer.MAX_VALUE) : -1;
    }
}
