/*
 * Shows a hold-to-talk popup that turns speech into a bookkeeping entry. Pressing the mic button
 * starts the SpeechRecognizer and releasing it stops it; sliding the finger up more than 100
 * pixels hides the header and wave, and releasing there cancels the session. Result fragments
 * arrive as JSON and are stored in an insertion-ordered map keyed by their "sn" field. When the
 * final fragment arrives, the joined text goes to TransactionApi.parseVoiceText, and the parsed
 * item opens one of two entry activities before the popup dismisses. The map is cleared at each
 * start, so fragments from an earlier utterance never mix into a new one.
 */
package com.hjq.demo.widget;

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

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.api.TransactionApi;
import com.hjq.demo.model.callback.ResultCallback;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.KeepAccountBrushActivity;
import com.hjq.demo.ui.activity.KeepAccountTxActivity;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengHelper;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jalviren.cashbook.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import razerdp.basepopup.BasePopupWindow;

public class IatPopWindow extends BasePopupWindow {

    /**
     * Created once in the constructor and reused for every press; configureRecognizer resets its
     * parameters before each session.
     */
    private final SpeechRecognizer recognizer;
    /**
     * Keyed by each fragment's "sn" value, and the LinkedHashMap keeps arrival order, so
     * concatenating the values gives the text in spoken order. A repeated sn replaces that slot's
     * text, and fragments whose sn could not be read all share the null key.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    private ImageView waveView;
    private TextView titleView;
    private TextView contentView;
    private AnimationDrawable waveAnimation;
    private float downX;
    /**
     * Touch-down Y is the origin for the slide-up cancel gesture checked on MOVE and UP.
     */
    private float downY;
    private float moveY;
    private float moveX;
    private LinearLayout headerLayout;
    private ImageView micButton;
    private TextView tipView;
    private MyActivity activity;

    public IatPopWindow(Context context, MyActivity activity) {
        super(context);
        this.activity = activity;
        // initListener and recognizerListener are field initializers, so they already hold their
        // listeners when this constructor body runs.
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        waveAnimation = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.record_wave);
        // Relies on waveView already being bound by onCreateContentView by the time super(context)
        // returns; otherwise this line would throw.
        waveView.setImageDrawable(waveAnimation);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_iat);
        headerLayout = inflate.findViewById(R.id.ll_iat_header);
        titleView = inflate.findViewById(R.id.tv_iat_title);
        contentView = inflate.findViewById(R.id.tv_iat_content);
        waveView = inflate.findViewById(R.id.iv_iat_wave);
        micButton = inflate.findViewById(R.id.iv_iat_button);
        tipView = inflate.findViewById(R.id.tv_iat_button_ps);

        // Returning true consumes every event, which keeps MOVE and UP coming to this button after
        // DOWN.
        micButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startVoiceInput();
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at y=300 and up at y=150 gives -150, which is upward and more
                    // than 100 away, so the session is cancelled before stopVoiceInput runs. Up at
                    // y=250 (-50) falls through to a normal stop.
                    if (event.getY() - downY < 0 && Math.abs(event.getY() - downY) > 100) {
                        recognizer.cancel();
                    }
                    stopVoiceInput();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = event.getX();
                    moveY = event.getY();
                    // Uses the same 100-pixel upward threshold as the UP branch, so a hidden
                    // header tells the user that releasing here will cancel.
                    if (moveY - downY < 0 && Math.abs(moveY - downY) > 100) {
                        headerLayout.setVisibility(View.INVISIBLE);
                        waveView.setVisibility(View.INVISIBLE);
                    } else {
                        headerLayout.setVisibility(View.VISIBLE);
                        waveView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return true;
        });
        return inflate;
    }

    /**
     * 设置开始语音听写
     */
    public void startVoiceInput() {
        UmengHelper.onEvent(activity,"10003");
        // Parameters are set before startListening so they apply to this session, and the map is
        // cleared first so the new utterance starts empty.
        configureRecognizer();
        resultMap.clear();
        recognizer.startListening(recognizerListener);
        if (waveAnimation != null) {
            waveAnimation.start();
            waveView.setVisibility(View.VISIBLE);
        }
        titleView.setText("请说，我在聆听...");
        tipView.setText("手指上滑，取消输入");
        micButton.setImageResource(R.drawable.ic_luying1);
        // The sample phrase follows the same flag that later picks the entry activity in
        // openAccountPage.
        if (MyApplication.isAgreementAccepted()) {
            contentView.setText("大象，本金200元，佣金6元");
        } else {
            contentView.setText("大象，100元，已到账");
        }
    }

    /**
     * 停止语音听写
     */
    public void stopVoiceInput() {
        if (null != recognizer) {
            recognizer.stopListening();
        }
        if (waveAnimation != null) {
            waveAnimation.stop();
            waveView.setVisibility(View.INVISIBLE);
        }

        // Restores the header even if a slide-up gesture had hidden it.
        headerLayout.setVisibility(View.VISIBLE);

        tipView.setText("长按说话");
        micButton.setImageResource(R.drawable.ic_luying2);
    }

    /**
     * Stores one fragment under its sn and shows the concatenation of all stored fragments as a
     * toast. The keying is the same as in onResult, but the text is displayed instead of
     * submitted.
     */
    private void saveResult(RecognizerResult result) {
        String text = parseResultText(result.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        ToastUtils.show(resultBuffer.toString());
    }

    /**
     * 解析讯飞返回的语音
     */
    private String parseResultText(String json) {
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

    public void configureRecognizer() {
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Recognition language; the accent setting below narrows it.
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter(SpeechConstant.VAD_EOS, "2000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");

        recognizer.setParameter("nunum", "1");
    }


    /**
     * Logs the init code and shows a toast when it is not ErrorCode.SUCCESS; no retry is
     * attempted.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("IatPopWindow", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.show("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * Only onResult does any work; the other callbacks leave the UI as stopVoiceInput set it.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // sn stays null when the fragment is not valid JSON, so such fragments share the null
            // key in resultMap.
            String sn = null;
            try {
                sn = new JSONObject(recognizerResult.getResultString()).optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultMap.put(sn, parseResultText(recognizerResult.getResultString()));
            // b marks the last fragment of the session; earlier fragments are only stored.
            if (!b) {
                return;
            }
            StringBuilder fullText = new StringBuilder();
            for (String part : resultMap.values()) {
                fullText.append(part);
            }
            // An empty transcript sends no request and keeps the popup open with a retry prompt.
            if (TextUtils.isEmpty(fullText.toString())) {
                titleView.setText("未能识别，请重试");
                tipView.setText("长按说话");
                headerLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Sends the joined text together with the id and code of the type currently held in
            // AppConfig.
            TransactionApi.parseVoiceText(fullText.toString(),
                    AppConfig.getInstance().getCurrentType().getTypeId(),
                    AppConfig.getInstance().getCurrentType().getTypeCode(), "other").subscribe(new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    openAccountPage((MainNormalSectionItem) o);
                }

                public void openAccountPage(MainNormalSectionItem data) {
                    Intent intent;
                    // Same flag as the sample phrase in startVoiceInput, so the hint and the
                    // opened page stay consistent.
                    if (MyApplication.isAgreementAccepted()) {
                        intent = new Intent(activity, KeepAccountBrushActivity.class);
                    } else {
                        intent = new Intent(activity, KeepAccountTxActivity.class);
                    }
                    intent.putExtra("data", data);
                    intent.putExtra("isVoice", true);
                    activity.startActivity(intent);
                    // Dismisses after starting the activity so the popup closes as the entry page
                    // opens.
                    dismiss();
                }

                @Override
                public void onFailure(String errorInfo) {

                }
            });
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }
    };

}
