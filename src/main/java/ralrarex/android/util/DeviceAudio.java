package ralrarex.android.util;

import android.content.Context;
import android.media.AudioManager;

import ralrarex.android.ui.App;

/**
 * The device's sound state.
 */
public final class DeviceAudio {

    private DeviceAudio() {
    }

    /** True when the device is silent: the ringer is on silent or vibrate, or media volume is 0. */
    public static boolean isSilent() {
        AudioManager am = (AudioManager) App.getActivity().getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                || am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }
}
