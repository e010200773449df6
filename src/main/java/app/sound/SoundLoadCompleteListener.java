/*
 * Logs each SoundPool sample load with its id and outcome; it holds no state, so the single
 * INSTANCE can be set on any pool.
 */
package app.sound;

import android.media.SoundPool;

import timber.log.Timber;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public static final SoundLoadCompleteListener INSTANCE = new SoundLoadCompleteListener();

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A status of 0 means the sample loaded successfully
        Timber.d("Sound is ready: " + sampleId + " -> " + (status == 0 ? "success" : "fail"));
    }
}
