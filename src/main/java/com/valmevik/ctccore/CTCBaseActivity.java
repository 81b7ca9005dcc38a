/*
 * A base AppCompatActivity that stores itself and a LayoutInflater in protected fields during
 * onCreate, for subclasses to use.
 */
package com.valmevik.ctccore;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 任务模块所有页面的基类
 */
public abstract class CTCBaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null until this runs, so subclasses must call super.onCreate before
        // using them.
        mActivity = this;
        mInflater = LayoutInflater.from(this);
    }

    /**
     * Returns this activity directly, so it works even before onCreate.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
