/*
 * Fragment counterpart of MvpActivity: onInitialize builds a PresenterBinderImpl through
 * createImmersionBar and binds it before the superclass setup, and onDestroy detaches the
 * presenters.
 */
package com.hjq.demo.mvp;

import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.mvp.presenter.PresenterBinder;
import com.hjq.demo.mvp.presenter.PresenterBinderImpl;

public abstract class MvpFragment extends TitleBarFragment implements MvpView {

    private PresenterBinder binder;

    @Override
    protected void onInitialize() {
        binder = createImmersionBar();
        binder.bind();
        super.onInitialize();
    }

    protected PresenterBinder createImmersionBar(){
        return new PresenterBinderImpl(this);
    }

    @Override
    public void onDestroy() {
        // Skips unbinding when onInitialize never created the binder.
        if (binder != null){
            binder.unbind();
        }

        super.onDestroy();
    }
}
