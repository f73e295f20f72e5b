package ralrarex.android.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One sound of a sound bank (WAV or OGG bytes), loaded into the {@link SoundPlayer} when first
 * needed.
 */
public final class Sound {

    private final byte[] data;

    private File file;

    /** The player's id for this sound once loaded, else 0. */
    int sample;

    /** The player's loop count: -1 repeats until stopped, 0 plays once. */
    int loop;

    Sound(byte[] data) {
        this.data = data;
    }

    /** Loads the sound into the player now, so that it starts without delay when played. */
    public void preload() throws IOException {
        if (sample == 0) {
            file = File.createTempFile("snd", null, App.getActivity().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            sample = SoundPlayer.getInstance().load(file.getPath());
        }
    }

    /** 1: plays in a loop until stopped (music); 0: plays once (effects). */
    public void setMode(int mode) {
        loop = mode == 1 ? -1 : 0;
    }

    /** Stops and unloads the sound. */
    void release() {
        SoundPlayer.getInstance().unload(this);
        sample = 0;
        if (file != null) {
            file.delete();
        }
    }
}
