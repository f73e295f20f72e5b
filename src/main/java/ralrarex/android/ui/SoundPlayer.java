package ralrarex.android.ui;

import java.io.IOException;
import java.util.HashSet;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Plays sounds on two channels, 0 music and 1 effects, each with a volume (0 to 255) and a mute
 * switch, through Android's SoundPool.
 */
public final class SoundPlayer {

    private static SoundPlayer instance;

    private final SoundPool pool;

    /** Samples whose loading has finished. */
    private final HashSet<Integer> loaded = new HashSet<Integer>();

    private final int[] volume = { 255, 255 };

    private final boolean[] muted = new boolean[2];

    /** Per channel: the sound last played, and its stream while it sounds (0 = none). */
    private final Sound[] current = new Sound[2];

    private final int[] stream = new int[2];

    private SoundPlayer() {
        pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()).build();
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool p, int sample, int status) {
                onLoaded(sample, status == 0);
            }
        });
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /** Sets the channel's volume, 0 to 255. */
    public synchronized void setVolume(int channel, int level) {
        volume[channel] = level;
        pool.setVolume(stream[channel], level(channel), level(channel));
    }

    /** Silences the channel (its sound goes on at volume 0) or lets it sound again. */
    public synchronized void setMuted(int channel, boolean mute) {
        muted[channel] = mute;
        pool.setVolume(stream[channel], level(channel), level(channel));
    }

    /** Plays s on the channel in place of what it played; a sound still loading starts when loaded. */
    public synchronized void play(int channel, Sound s) throws IOException {
        stop(channel);
        current[channel] = s;
        s.preload();
        if (loaded.contains(s.sample)) {
            start(channel);
        }
    }

    /** Stops the channel's sound. */
    public synchronized void stop(int channel) {
        pool.stop(stream[channel]);
        stream[channel] = 0;
        current[channel] = null;
    }

    synchronized int load(String path) {
        return pool.load(path, 1);
    }

    synchronized void unload(Sound s) {
        for (int ch = 0; ch < 2; ch++) {
            if (current[ch] == s) {
                stop(ch);
            }
        }
        if (s.sample != 0) {
            loaded.remove(s.sample);
            pool.unload(s.sample);
        }
    }

    private synchronized void onLoaded(int sample, boolean ok) {
        if (ok) {
            loaded.add(sample);
        }
        for (int ch = 0; ch < 2; ch++) {
            if (ok && stream[ch] == 0 && current[ch] != null && current[ch].sample == sample) {
                start(ch);
            }
        }
    }

    private void start(int channel) {
        Sound s = current[channel];
        stream[channel] = pool.play(s.sample, level(channel), level(channel), 1, s.loop, 1f);
    }

    private float level(int channel) {
        return muted[channel] ? 0f : volume[channel] / 255f;
    }
}
