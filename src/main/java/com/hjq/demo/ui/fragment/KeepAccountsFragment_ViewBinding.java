/*
 * Binds the record-entry fragment's views. The constructor finds each view by id in the given
 * root, assigns seventeen of them to fields on the target fragment, and attaches debounced click
 * listeners to eleven views, all of which call the fragment's single OnClick method. The eleven
 * clickable views are also kept in this object's own fields so unbind can later detach their
 * listeners. The constructor must run first and unbind at most once: unbind clears the fragment's
 * fields and the listeners, and a second call throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.widget.IndicatorView;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.MyRecyclerView;
import com.jalviren.cashbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountsFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses null here to detect that it has
     * already run.
     */
    private KeepAccountsFragment target;

    /**
     * Clickable views, kept only so unbind can remove their listeners. The last four (type,
     * category, photo, date) are containers with no matching field on the fragment.
     */
    private View amountView;
    private View categoryZeroLayout;
    private View memberLayout;
    private View accountLayout;
    private View inputView;
    private View saveContinueView;
    private View saveView;
    private View typeLayout;
    private View categoryLayout;
    private View photoLayout;
    private View dateLayout;

    /**
     * Must run on the main thread, as view lookup and listener setup require.
     */
    @UiThread
    public KeepAccountsFragment_ViewBinding(final KeepAccountsFragment target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent from source, and the quoted text names
        // the field or method in that error. The typed variant also checks the view's class.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_keep_accounts_icon, "field 'mIvIcon'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_name, "field 'mTvName'", TextView.class);
        // One local is reused for every view that both fills a field and takes a listener. Each
        // such view is found untyped, cast for the field, stored for unbind, and then given its
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_amount, "field 'mTvNumber' and method 'OnClick'");
        target.mTvNumber = Utils.castView(view, R.id.tv_fragment_keep_accounts_amount, "field 'mTvNumber'", TextView.class);
        amountView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable that it posts to the
        // main thread has run, so a quick double tap reaches OnClick only once. The flag is
        // shared, so this holds across all these views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same OnClick with the clicked view, so OnClick must
                // tell the sources apart, for example by id.
                target.OnClick(v);
            }
        });
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_category, "field 'mTvCategory'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRv'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_category_zero, "field 'mLlCategoryZero' and method 'OnClick'");
        target.mLlCategoryZero = Utils.castView(view, R.id.ll_fragment_keep_accounts_category_zero, "field 'mLlCategoryZero'", LinearLayout.class);
        categoryZeroLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mcv_fragment_keep_accounts, "field 'mMemberCountView'", MemberCountView.class);
        view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_member, "field 'mLlMember' and method 'OnClick'");
        target.mLlMember = Utils.castView(view, R.id.ll_fragment_keep_accounts_member, "field 'mLlMember'", LinearLayout.class);
        memberLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_account, "field 'mLlAccount' and method 'OnClick'");
        target.mLlAccount = Utils.castView(view, R.id.ll_fragment_keep_accounts_account, "field 'mLlAccount'", LinearLayout.class);
        accountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_account_type, "field 'mTvAccountType'", TextView.class);
        // The input field takes a click listener as well as holding text, so taps on it also reach
        // OnClick.
        view = Utils.findRequiredView(source, R.id.et_fragment_keep_accounts_input, "field 'mEtInput' and method 'OnClick'");
        target.mEtInput = Utils.castView(view, R.id.et_fragment_keep_accounts_input, "field 'mEtInput'", EditText.class);
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_photo_count, "field 'mTvPhotoCount'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_date, "field 'mTvDate'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keep_accounts_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_save_continue, "field 'mTvSaveContinue' and method 'OnClick'");
        target.mTvSaveContinue = Utils.castView(view, R.id.tv_fragment_keep_accounts_save_continue, "field 'mTvSaveContinue'", TextView.class);
        saveContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_save, "field 'mTvSave' and method 'OnClick'");
        target.mTvSave = Utils.castView(view, R.id.tv_fragment_keep_accounts_save, "field 'mTvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_category, "field 'mIndicator'", IndicatorView.class);
        // These four containers only need a click handler, so they get no fragment field and are
        // kept only in this object.
        view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_type, "method 'OnClick'");
        typeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_category, "method 'OnClick'");
        categoryLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_fragment_keep_accounts_photo, "method 'OnClick'");
        photoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_date, "method 'OnClick'");
        dateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are. A second
        // unbind then sees null and throws.
        KeepAccountsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to views from the root passed to the
        // constructor.
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvNumber = null;
        target.mTvCategory = null;
        target.mRv = null;
        target.mLlCategoryZero = null;
        target.mMemberCountView = null;
        target.mLlMember = null;
        target.mLlAccount = null;
        target.mTvAccountType = null;
        target.mEtInput = null;
        target.mTvPhotoCount = null;
        target.mTvDate = null;
        target.mLlBottom = null;
        target.mTvSaveContinue = null;
        target.mTvSave = null;
        target.mIndicator = null;

        // Each listener is detached before its reference is dropped. These fields stay set from
        // construction until here, and the null check above lets only the first unbind reach this
        // point.
        amountView.setOnClickListener(null);
        amountView = null;
        categoryZeroLayout.setOnClickListener(null);
        categoryZeroLayout = null;
        memberLayout.setOnClickListener(null);
        memberLayout = null;
        accountLayout.setOnClickListener(null);
        accountLayout = null;
        inputView.setOnClickListener(null);
        inputView = null;
        saveContinueView.setOnClickListener(null);
        saveContinueView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        typeLayout.setOnClickListener(null);
        typeLayout = null;
        categoryLayout.setOnClickListener(null);
        categoryLayout = null;
        photoLayout.setOnClickListener(null);
        photoLayout = null;
        dateLayout.setOnClickListener(null);
        dateLayout = null;
    }
}
