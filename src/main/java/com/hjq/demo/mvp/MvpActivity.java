/*
 * Base activity that injects presenters into its subclass: on initialization a binder fills
 * @Inject fields and attaches this activity as their view, and on destroy it detaches them. The
 * MvpView init hooks forward to inherited perform* methods.
 */
package com.hjq.demo.mvp;

import android.content.Context;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.mvp.presenter.PresenterBinder;
import com.hjq.demo.mvp.presenter.PresenterBinderImpl;

public abstract class MvpActivity extends MyActivity implements MvpView {

    private PresenterBinder binder;

    @Override
    public void onInitialize() {
        binder = createPresenterBinder();
        // Binding runs before super.onInitialize() so the @Inject presenter fields are already set
        // for anything that call triggers.
        binder.bind();
        super.onInitialize();
    }

    protected PresenterBinder createPresenterBinder(){
        return new PresenterBinderImpl(this);
    }

    @Override
    protected void onDestroy() {
        // binder is assigned only in onInitialize, so this relies on that having run first.
        binder.unbind();
        super.onDestroy();
    }

    @Override
    public void initData() {
        performInitData();
    }

    @Override
    public void initView() {
        performInitView();
    }

    @Override
    public void initListener() {
        performInitListener();
    }

    @Override
    public void initTitle() {
      performInitTitle();
    }
    @Override
    public Context getContext(){
        return this;
    }
}
