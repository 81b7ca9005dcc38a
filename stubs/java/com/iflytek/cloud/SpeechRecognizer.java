package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech recognizer. There is no speech engine: the "audio" written
 * with writeAudio between startListening and stopListening is taken as UTF-8 text, and on stop
 * it is reported as one result in the SDK's JSON form; with no input an error is reported.
 */
public class SpeechRecognizer {

    private final Map<String, String> params = new HashMap<>();
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /**
     * Every parameter is stored, but nothing in this stub reads them. Settings such as the result
     * type, language or end-of-speech timeout therefore have no effect here, unlike the SDK, which
     * applies them to recognition. The call also always reports success.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        input.reset();
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public int writeAudio(byte[] data, int offset, int length) {
        input.write(data, offset, length);
        return ErrorCode.SUCCESS;
    }

    public void cancel() {
        listener = null;
        input.reset();
    }

    public void stopListening() {
        RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        listener = null;
        l.onEndOfSpeech();
        String text = new String(input.toByteArray(), StandardCharsets.UTF_8).trim();
        input.reset();
        if (text.isEmpty()) {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "no speech"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text).put("sc", 0)));
            JSONObject result = new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(word));
            l.onResult(new RecognizerResult(result.toString()), true);
        } catch (JSONException e) {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, e.getMessage()));
        }
    }
}
