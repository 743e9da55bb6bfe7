package app.headlines.detail;

import android.media.AudioManager;

/**
 * Shared singleton; reading the default mode has no effect on the focus change.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int i) {
        int mode = HeadlineDetailFragment.defaultMode;
    }

    public static final AudioFocusListener instance = new AudioFocusListener();
}
