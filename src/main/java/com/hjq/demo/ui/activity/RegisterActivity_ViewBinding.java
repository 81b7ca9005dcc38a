/*
 * Connects RegisterActivity's view fields and click handling to views found under a root view, and
 * undoes this on unbind. The constructor looks up each required id, casts the view to the field's
 * type and assigns it. The countdown view and the commit button also get a debouncing click
 * listener that forwards to the activity's onClick. unbind clears the activity's fields and both
 * listeners, and can succeed only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.CountdownView;
import com.jalviren.cashbook.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
	private RegisterActivity activity;
	private View commitView;
	private View countdownView;

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity activity) {
		// Uses the window's decor view as the root, so it must be called after the activity's
		// content view has been set.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity activity, final View view) {
		this.activity = activity;
		activity.mPhoneView = Utils.findRequiredViewAsType(view, R.id.et_register_phone, "field \'mPhoneView\'", EditText.class);
		// The description strings name the field and the method, so a missing or wrongly typed
		// view fails with a message saying which binding broke.
		final View view2 = Utils.findRequiredView(view, R.id.cv_register_countdown, "field \'mCountdownView\' and method \'onClick\'");
		activity.mCountdownView = Utils.castView(view2, R.id.cv_register_countdown, "field \'mCountdownView\'", CountdownView.class);
		(this.countdownView = view2).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View view) {
				activity.onClick(view);
			}
		});
		activity.mCodeView = Utils.findRequiredViewAsType(view, R.id.et_register_code, "field \'mCodeView\'", EditText.class);
		activity.mPasswordView1 = Utils.findRequiredViewAsType(view, R.id.et_register_password1, "field \'mPasswordView1\'", EditText.class);
		activity.mPasswordView2 = Utils.findRequiredViewAsType(view, R.id.et_register_password2, "field \'mPasswordView2\'", EditText.class);
		final View view3 = Utils.findRequiredView(view, R.id.btn_register_commit, "field \'mCommitView\' and method \'onClick\'");
		activity.mCommitView = Utils.castView(view3, R.id.btn_register_commit, "field \'mCommitView\'", Button.class);
		this.commitView = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(final View view) {
				activity.onClick(view);
			}
		});
	}

	@Override
	public void unbind() {
		final RegisterActivity activity = this.activity;
		// A second call throws instead of passing silently, because the activity reference was
		// cleared by the first.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling the reference first marks this binding as cleared before the fields are reset.
		this.activity = null;
		activity.mPhoneView = null;
		activity.mCountdownView = null;
		activity.mCodeView = null;
		activity.mPasswordView1 = null;
		activity.mPasswordView2 = null;
		activity.mCommitView = null;
		this.countdownView.setOnClickListener(null);
		this.countdownView = null;
		this.commitView.setOnClickListener(null);
		this.commitView = null;
	}
}
