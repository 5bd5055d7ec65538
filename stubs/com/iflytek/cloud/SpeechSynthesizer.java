// Stand-in for iFlytek's speech synthesizer (not served; the engine is not on this host): its init
// and every synthesis end with SpeechError.ERROR_ENGINE_NOT_AVAILABLE, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer(InitListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onInit(SpeechError.ERROR_ENGINE_NOT_AVAILABLE));
        }
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(listener);
    }

    /** Sets a parameter; a null value removes it, a null key clears all. */
    public boolean setParameter(String key, String value) {
        if (key == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int synthesizeToUri(String text, String uri, SynthesizerListener listener) {
        handler.post(() -> listener.onCompleted(new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE,
                "speech synthesis engine not available")));
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
