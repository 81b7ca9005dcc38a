/*
 * View contract implemented by MvpActivity and MvpFragment: four init hooks plus a Context source.
 */
package com.hjq.demo.mvp;

import android.content.Context;

public interface MvpView {


    void initData();

    void initView();

    void initListener();

    void initTitle();

    Context getContext();

}
