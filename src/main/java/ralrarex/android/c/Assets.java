package ralrarex.android.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ralrarex.android.ui.App;

/**
 * Reads the app's own files, the assets packed with it.
 */
public final class Assets {

    private Assets() {
    }

    /** Returns the whole asset with this name. */
    public static byte[] read(String name) throws IOException {
        InputStream in = App.getActivity().getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
