// Stand-in for iFlytek's speech recognizer (not served; the engine is not on this host): its init
// and every listening session end with SpeechError.ERROR_ENGINE_NOT_AVAILABLE, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer(InitListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onInit(SpeechError.ERROR_ENGINE_NOT_AVAILABLE));
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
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

    public int startListening(RecognizerListener listener) {
        handler.post(() -> listener.onError(new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE,
                "speech recognition engine not available")));
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
