package app.headlines.detail;

import android.media.AudioManager;

/**
 * Shared singleton asking for audio focus while a detail goes to the background; it needs no
 * answer to a focus change.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int i) {
    }

    public static final AudioFocusListener instance = new AudioFocusListener();
}
