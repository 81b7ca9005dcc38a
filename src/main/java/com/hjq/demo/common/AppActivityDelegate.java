/*
 * Fragment base that forwards the delegate-enabled query and the loading indicator calls to its
 * attached AppActivity, answering false or doing nothing while no activity is attached.
 */
package com.hjq.demo.common;

import com.hjq.base.BaseFragment;
import com.hjq.demo.action.DialogCallback;

public abstract class AppActivityDelegate<A extends AppActivity> extends BaseFragment<A>
        implements DialogCallback {

    /**
     * Reads the flag from the attached activity on every call rather than caching it.
     */
    public boolean isDelegateEnabled() {
        AppActivity activity = getAttachActivity();
        if (activity != null) {
            return activity.isDelegateEnabled();
        }
        // A detached fragment reports the delegate as disabled.
        return false;
    }

    public void showLoading() {
        AppActivity activity = getAttachActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    public void hideLoading() {
        AppActivity activity = getAttachActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }
}
