/*
 * Sends a MiscApi query built from a string, an integer and a source label, with the subscription
 * passed through RxLifecycleUtils.bindUntilDestroy for the activity.
 */
package com.hjq.demo.helper;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

public class RequestHelper {

  public static void request(MyActivity activity, String strVal, Integer intVal, String from) {
    MiscApi.queryStrings(strVal, intVal, from).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {

              @Override
              public void onSuccess(Object o) {
                // The result is cast to String, and any other type throws ClassCastException here.
                handleResult((String) o);
              }

              public void handleResult(String result) {

              }

              @Override
              public void onFailure(String errorMessage) {

              }
    });
  }

}
