/*
 * Base for pager fragments: inflates the subclass layout, runs subclass setup once the view
 * exists, and delays loading data until the fragment is both visible and has a view. Two flags,
 * set in onViewCreated and cleared in onDestroyView, make sure lazyLoad runs once per view.
 * Helpers cover click throttling, the soft keyboard and the clipboard.
 */
package com.valmevik.cattaskcore.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valmevik.cattaskcore.util.CacheStore;
import com.valmevik.cattaskcore.util.ToastUtils2;

public abstract class BaseFragment extends Fragment {

    //防止重复点击的时间
    private final int clickIntervalMillis = 1000;
    /**
     * Time of the previous isFastClick call, whether or not that call was judged fast.
     */
    private long lastClickTime;

    protected CacheStore presenter;

    protected Activity activity;

    /**
     * viewCreated is true between onViewCreated and onDestroyView; dataLoaded turns true after the
     * first lazyLoad within that span.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ToastUtils2.cancel();
        if (isVisibleToUser) {
            // Visibility alone is not enough: if the hint arrives before onViewCreated,
            // tryLazyLoad still waits for the view.
            tryLazyLoad();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        // activity is assigned only here, so toggleKeyboard and copyToClipboard must not run
        // before the view is created.
        activity = getActivity();
        super.onViewCreated(view, savedInstanceState);
        initListener();
        initView();
        // Called last so lazyLoad sees the views set up by initView; this covers a fragment that
        // was already visible before its view existed.
        tryLazyLoad();
    }

    /**
     * 给fragment中的数据做懒加载，防止在activity中加载的所有fragment的数据都在一次性加载。
     * 改为懒加载只有当前显示的fragment才去加载数据
     * 核心逻辑是onViewCreated和setUserVisibleHint中都会去尝试调用懒加载方法，只会保证被加载的时候被显示的fragment才去加载数据
     */
    protected void tryLazyLoad() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            lazyLoad();
            // The flag is set after lazyLoad returns, so an exception from lazyLoad leaves it
            // clear for another try.
            dataLoaded = true;
        }
    }

    protected void initListener() {}

    protected boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Example: calls at 0, 600 and 1200 ms return false, true, true, because each call
        // compares with the one just before it.
        boolean isFastClick = currentTime - lastClickTime < clickIntervalMillis;
        lastClickTime = currentTime;
        return isFastClick;
    }

    protected void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void copyToClipboard(String data) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", data));
    }

    public abstract String getPageName();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clearing both flags makes a recreated view load its data again once it is visible.
        dataLoaded = false;
    }
}
