/*
 * Hold-to-talk voice entry popup. Pressing the button starts the speech recognizer; releasing
 * stops it, or cancels it first if the finger slid more than 100 pixels up. onResult collects the
 * text segments in resultMap by their "sn" field. When the last segment arrives it joins them in
 * order and sends the text to MainSectionApi with the current cashbook's type id and code. A
 * successful reply opens a record activity chosen by MyApplication.isAgreementAccepted(), and the
 * popup closes. The touch handler, startListening, stopListening and the recognizer callbacks all
 * update the same header, hint, button and wave views.
 */
package com.hjq.demo.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.api.MainSectionApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.activity.KeepAccountBrushActivity;
import com.hjq.demo.ui.activity.KeepAccountTxActivity;
import com.hjq.umeng.UmengAnalytics;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import razerdp.basepopup.BasePopupWindow;

public class IatPopWindow extends BasePopupWindow {

    /**
     * Used to create the recognizer, load the wave drawable, show toasts and start the record
     * activity.
     */
    private MyActivity activity;
    /**
     * LinkedHashMap keeps arrival order, so the joined text follows the order of the segments. A
     * repeated sn replaces its text but keeps its original position.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    private LinearLayout headerLayout;
    private TextView titleView;
    private TextView contentView;
    private ImageView waveView;
    private AnimationDrawable waveAnimation;
    private ImageView buttonView;
    private TextView buttonHintView;
    /**
     * Touch-down position; only the Y values decide whether the release counts as a slide-up
     * cancel.
     */
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;

    // 语音听写对象
    private final SpeechRecognizer recognizer;
    /**
     * Any code other than success is shown to the user in a toast; a successful init is only
     * logged.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("IatPopWindow", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                activity.toast("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };
    // 听写监听器
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Every result is stored before the last-result flag is checked, so the final call
            // joins all segments. A result whose JSON fails to parse adds no entry.
            String json = recognizerResult.getResultString();
            try {
                resultMap.put(new JSONObject(json).optString("sn"), parseText(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!b) {
                return;
            }
            StringBuilder textBuilder = new StringBuilder();
            for (String segment : resultMap.values()) {
                textBuilder.append(segment);
            }
            String text = textBuilder.toString();
            // Nothing was recognised, so the prompt changes to a retry message and no request is
            // sent.
            if (TextUtils.isEmpty(text)) {
                titleView.setText("未能识别，请重试");
                buttonHintView.setText("长按说话");
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                // The joined text goes to the server together with the current cashbook's type id
                // and code; only a successful reply leads to the record page.
                MainSectionApi.getMainSection(text, UserPrefs.getInstance().getCurrentCashbook().getTypeId(), UserPrefs.getInstance().getCurrentCashbook().getTypeCode(), "other").subscribe(new SingleApiObserver() {
                    public void openRecordPage(MainNormalSectionItem item) {
                        Intent intent;
                        // Both targets get the parsed item under "data" and "isVoice" set to true,
                        // so the record page can tell the entry came from voice.
                        if (MyApplication.isAgreementAccepted()) {
                            intent = new Intent(activity, KeepAccountBrushActivity.class);
                        } else {
                            intent = new Intent(activity, KeepAccountTxActivity.class);
                        }
                        intent.putExtra("data", item);
                        intent.putExtra("isVoice", true);
                        activity.startActivity(intent);
                        IatPopWindow.this.dismiss();
                    }

                    @Override
                    public void onSuccess(Object item) {
                        openRecordPage((MainNormalSectionItem) item);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
            }
        }

        @Override
        public void onError(SpeechError speechError) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    public IatPopWindow(Context context, MyActivity activity) {
        // The views used below are assigned in onCreateContentView, which this constructor relies
        // on having run inside super(context).
        super(context);
        this.activity = activity;
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        // The cast needs record_wave to be an AnimationDrawable; a plain drawable would throw
        // ClassCastException here.
        waveAnimation = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.record_wave);
        waveView.setImageDrawable(waveAnimation);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateContentView() {
        View rootView = createPopupById(R.layout.pop_iat);
        headerLayout = rootView.findViewById(R.id.ll_iat_header);
        titleView = rootView.findViewById(R.id.tv_iat_title);
        contentView = rootView.findViewById(R.id.tv_iat_content);
        waveView = rootView.findViewById(R.id.iv_iat_wave);
        buttonView = rootView.findViewById(R.id.iv_iat_button);
        buttonHintView = rootView.findViewById(R.id.tv_iat_button_ps);

        // Returning true consumes every event, so the button keeps receiving MOVE and UP after
        // DOWN.
        buttonView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startListening();
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentX = event.getX();
                    currentY = event.getY();
                    // 上滑超过100像素时隐藏提示，松手即取消
                    if (currentY - startY < 0 && Math.abs(currentY - startY) > 100) {
                        headerLayout.setVisibility(View.INVISIBLE);
                        waveView.setVisibility(View.INVISIBLE);
                    } else {
                        headerLayout.setVisibility(View.VISIBLE);
                        waveView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Release stops listening; after an upward slide it cancels the recognition first.
                case MotionEvent.ACTION_UP:
                    // Same 100-pixel threshold as in MOVE, measured at release. For example, down
                    // at 500 and up at 390 gives 110, so cancel runs before stopListening.
                    if (startY - event.getY() > 100) {
                        recognizer.cancel();
                    }
                    stopListening();
                    break;
            }
            return true;
        });
        return rootView;
    }

    /**
     * 开始听写
     */
    public void startListening() {
        /**
         * 友盟事件捕获
         */
        UmengAnalytics.onEvent(activity, "10003");
        // 设置识别引擎参数
        configureRecognizer();
        // 开始识别
        resultMap.clear();
        // configureRecognizer runs first so its parameters apply to this session, and resultMap is
        // cleared first so segments from the previous session are not joined into the new text.
        recognizer.startListening(recognizerListener);
        if (null != waveAnimation) {
            waveAnimation.start();
            waveView.setVisibility(View.VISIBLE);
        }
        titleView.setText("请说，我在聆听...");
        buttonHintView.setText("手指上滑，取消输入");
        buttonView.setImageResource(R.drawable.ic_luying1);
        // The sample phrase matches the record activity that the same flag picks when the result
        // comes back.
        if (MyApplication.isAgreementAccepted()) {
            contentView.setText("大象，本金200元，佣金6元");
        } else {
            contentView.setText("大象，100元，已到账");
        }
    }

    /**
     * 停止听写
     */
    public void stopListening() {
        // Besides stopping the recognizer, this returns the UI to its idle state: wave hidden,
        // header shown, hint and button icon reset.
        if (null != recognizer) {
            recognizer.stopListening();
        }
        if (null != waveAnimation) {
            waveAnimation.stop();
            waveView.setVisibility(View.INVISIBLE);
        }
        headerLayout.setVisibility(View.VISIBLE);
        buttonHintView.setText("长按说话");
        buttonView.setImageResource(R.drawable.ic_luying2);
    }

    /**
     * Stores one result under its sn and toasts the joined text. If the JSON fails to parse, sn
     * stays null and the text is stored under a null key, which LinkedHashMap allows.
     */
    private void appendResult(RecognizerResult recognizerResult) {
        String text = parseText(recognizerResult.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        activity.toast(resultBuffer.toString());
    }

    /**
     * 解析听写结果
     */
    private String parseText(String json) {
        // Takes the first candidate "w" of each "ws" entry's "cw" array. For example, ws
        // [{cw:[{w:"ab"}]},{cw:[{w:"12"}]}] gives "ab12". Any parse error ends the loop and
        // returns whatever was collected, which may be empty.
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * 参数设置
     */
    public void configureRecognizer() {
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写结果格式为json
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置引擎类型
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点
        recognizer.setParameter(SpeechConstant.VAD_EOS, "2000");
        // 设置是否有标点符号
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        // startListening calls this before each session, and the PARAMS reset at the top clears
        // earlier values, so every session starts from exactly these settings.
        recognizer.setParameter("nunum", "1");
    }
}
