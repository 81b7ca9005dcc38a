/*
 * Connects PersonalDataActivity to its layout. The constructor finds each view by id and assigns
 * the activity's eight view fields. It also attaches a DebouncingOnClickListener to eight
 * clickable views, each forwarding to onClick. unbind undoes all of this, and calling it a second
 * time throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class PersonalDataActivity_ViewBinding implements Unbinder {

    private PersonalDataActivity target;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        // Uses the window's decor view as the root, so the whole window is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView throws when an id is missing from the layout, naming the field or
        // method quoted in the description.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_personal_avatar, "field 'mAvatarView'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.sb_person_username, "field 'mUserNameView' and method 'onClick'");
        target.mUserNameView = Utils.castView(view, R.id.sb_person_username, "field 'mUserNameView'", SettingBar.class);
        // The clickable view is also kept in its own field so unbind can detach its listener
        // later.
        viewUserName = view;
        // A debounced listener drops a second click that arrives before the first has been
        // handled, so a double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_person_wechat, "field 'mWechatView' and method 'onClick'");
        target.mWechatView = Utils.castView(view, R.id.sb_person_wechat, "field 'mWechatView'", SettingBar.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_person_account, "field 'mAccountView' and method 'onClick'");
        target.mAccountView = Utils.castView(view, R.id.sb_person_account, "field 'mAccountView'", SettingBar.class);
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_person_mobile, "field 'mMobileView' and method 'onClick'");
        target.mMobileView = Utils.castView(view, R.id.sb_person_mobile, "field 'mMobileView'", SettingBar.class);
        viewMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_person_password, "field 'mPasswordView' and method 'onClick'");
        target.mPasswordView = Utils.castView(view, R.id.sb_person_password, "field 'mPasswordView'", SettingBar.class);
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two rows only display values and get no listener.
        target.mMyInviterView = Utils.findRequiredViewAsType(source, R.id.sb_person_my_inviter, "field 'mMyInviterView'", SettingBar.class);
        target.mMyLastRecordView = Utils.findRequiredViewAsType(source, R.id.sb_person_last_record_time, "field 'mMyLastRecordView'", SettingBar.class);

        // The avatar row has no field on the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.sb_person_avatar, "method 'onClick'");
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onClick'");
        viewCancellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the views are released, so a repeated call reaches the
        // exception instead of clearing the fields again.
        PersonalDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mUserNameView = null;
        target.mWechatView = null;
        target.mAccountView = null;
        target.mMobileView = null;
        target.mPasswordView = null;
        target.mMyInviterView = null;
        target.mMyLastRecordView = null;

        // Detaching each listener drops its reference to the activity through target.
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewMobile.setOnClickListener(null);
        viewMobile = null;
        viewPassword.setOnClickListener(null);
        viewPassword = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewCancellation.setOnClickListener(null);
        viewCancellation = null;
    }

    private View viewAvatar;
    private View viewUserName;
    private View viewWechat;
    private View viewAccount;
    private View viewMobile;
    private View viewPassword;
    private View viewLogout;
    private View viewCancellation;
}
