// Stand-in for the speech SDK: keeps the parameters, but with no speech engine every startSpeaking ends with an error handed to the listener on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_ENGINE_NOT_AVAILABLE);
                }
            });
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** Returns the error code; the listener gets the same error through onCompleted. */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(ERROR_ENGINE_NOT_AVAILABLE, "语音合成引擎不可用"));
                }
            });
        }
        return ERROR_ENGINE_NOT_AVAILABLE;
    }
}
