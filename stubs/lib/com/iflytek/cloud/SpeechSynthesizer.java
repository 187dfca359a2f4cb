// Stand-in for the speech SDK: keeps the parameters and hands the text to the device's own speech engine (android.speech.tts.TextToSpeech); when that engine can't start, the listener gets an error on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private final Map<String, String> parameters = new HashMap<>();
    private final Context context;

    private SpeechSynthesizer(Context context) {
        this.context = context.getApplicationContext();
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
        return new SpeechSynthesizer(context);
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

    /** Speaks once the device's engine is ready; returns 0 (the request is taken). */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        final TextToSpeech[] tts = new TextToSpeech[1];
        tts[0] = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // onCompleted fires as soon as the text is queued, not after playback ends as in
                // the iFlytek SDK; the stored parameters are never applied.
                if (status == TextToSpeech.SUCCESS && tts[0].speak(text, TextToSpeech.QUEUE_ADD, null, "iflytek") == TextToSpeech.SUCCESS) {
                    if (listener != null) {
                        listener.onSpeakBegin();
                        listener.onCompleted(null);
                    }
                } else if (listener != null) {
                    listener.onCompleted(new SpeechError(ERROR_ENGINE_NOT_AVAILABLE, "语音合成引擎不可用"));
                }
            }
        });
        return 0;
    }
}
