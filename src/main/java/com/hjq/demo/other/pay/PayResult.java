/*
 * Wraps a raw key-to-value payment result map, keeping only the resultStatus and result entries
 * and ignoring every other key. A null map or a missing key leaves the matching getter returning
 * null.
 */
package com.hjq.demo.other.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 *    desc   : 支付宝支付结果
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
