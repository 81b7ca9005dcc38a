/*
 * Connects ServiceActivity to its layout by looking up ids under a root view. Thirteen views are
 * stored in activity fields, and nine views get debounced click listeners that all forward to the
 * activity's single OnClick. Four clickable views are also stored as fields: the four
 * LinearLayouts. The other five are click sources only. Each clickable view is kept in its own
 * field so unbind can detach its listener; unbind then nulls every activity field and drops the
 * target, which lets it run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.youth.banner.Banner;

public final class ServiceActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value here is how a repeated unbind is detected.
     */
    private ServiceActivity target;

    /**
     * Click sources kept only for unbind. Each holds one view whose listener must be removed
     * there.
     */
    private View viewRedEnvelopeRv;
    private View viewGameRv;
    private View viewGame2Rv;
    private View viewTaskRv;
    private View viewTaobaoke;
    private View viewGame;
    private View viewDqbh;
    private View viewRedEnvelope;
    private View viewGame2;

    @UiThread
    public ServiceActivity_ViewBinding(ServiceActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
        this.target = target;

        View view;
        // Display-only views. Each lookup fails when its id is missing from the layout, and the
        // quoted field name is used in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mExpressContainerFirst = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'mExpressContainerFirst'", FrameLayout.class);
        target.mExpressContainerSecond = Utils.findRequiredViewAsType(source, R.id.fl_service2, "field 'mExpressContainerSecond'", FrameLayout.class);
        target.mRvLink = Utils.findRequiredViewAsType(source, R.id.rv_service_link, "field 'mRvLink'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_service, "field 'mBanner'", Banner.class);
        // Each clickable LinearLayout is looked up once, cast for its field, saved for unbind and
        // given a listener, in that order.
        view = Utils.findRequiredView(source, R.id.ll_service_red_envelope_rv, "field 'mLlRedEnvelope' and method 'OnClick'");
        target.mLlRedEnvelope = Utils.castView(view, R.id.ll_service_red_envelope_rv, "field 'mLlRedEnvelope'", LinearLayout.class);
        viewRedEnvelopeRv = view;
        // DebouncingOnClickListener drops repeated clicks before calling doClick. Every listener
        // here passes the clicked view on, so OnClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mRvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.rv_service_red_envelope, "field 'mRvRedEnvelope'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_service_game_rv, "field 'mLlGame' and method 'OnClick'");
        target.mLlGame = Utils.castView(view, R.id.ll_service_game_rv, "field 'mLlGame'", LinearLayout.class);
        viewGameRv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mRvGame = Utils.findRequiredViewAsType(source, R.id.rv_service_game, "field 'mRvGame'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_service_game2_rv, "field 'mLlGame2' and method 'OnClick'");
        target.mLlGame2 = Utils.castView(view, R.id.ll_service_game2_rv, "field 'mLlGame2'", LinearLayout.class);
        viewGame2Rv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mRvGame2 = Utils.findRequiredViewAsType(source, R.id.rv_service_game2, "field 'mRvGame2'", RecyclerView.class);
        // The view with id ll_service_dqbh_rv is stored in mLlTask, and rv_service_task in
        // mRvTask. Field names and ids differ here, so changes must follow the ids.
        view = Utils.findRequiredView(source, R.id.ll_service_dqbh_rv, "field 'mLlTask' and method 'OnClick'");
        target.mLlTask = Utils.castView(view, R.id.ll_service_dqbh_rv, "field 'mLlTask'", LinearLayout.class);
        viewTaskRv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_service_task, "field 'mRvTask'", RecyclerView.class);
        // The remaining clickable views have no activity field; they are only looked up and given
        // listeners.
        view = Utils.findRequiredView(source, R.id.ll_service_taobaoke, "method 'OnClick'");
        viewTaobaoke = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // rl_service_game and rl_service_game2 are separate views from the game LinearLayouts
        // above. Both kinds forward to OnClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.rl_service_game, "method 'OnClick'");
        viewGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_dqbh, "method 'OnClick'");
        viewDqbh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_red_envelope, "method 'OnClick'");
        viewRedEnvelope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_game2, "method 'OnClick'");
        viewGame2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared, so a repeated call hits the null
        // check and throws.
        ServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity keeps no references to its views after unbind.
        target.mTitleBar = null;
        target.mExpressContainerFirst = null;
        target.mExpressContainerSecond = null;
        target.mRvLink = null;
        target.mBanner = null;
        target.mLlRedEnvelope = null;
        target.mRvRedEnvelope = null;
        target.mLlGame = null;
        target.mRvGame = null;
        target.mLlGame2 = null;
        target.mRvGame2 = null;
        target.mLlTask = null;
        target.mRvTask = null;

        // Every saved click source is detached and forgotten. All of them were set in the
        // constructor, so none is null on the first call.
        viewRedEnvelopeRv.setOnClickListener(null);
        viewRedEnvelopeRv = null;
        viewGameRv.setOnClickListener(null);
        viewGameRv = null;
        viewGame2Rv.setOnClickListener(null);
        viewGame2Rv = null;
        viewTaskRv.setOnClickListener(null);
        viewTaskRv = null;
        viewTaobaoke.setOnClickListener(null);
        viewTaobaoke = null;
        viewGame.setOnClickListener(null);
        viewGame = null;
        viewDqbh.setOnClickListener(null);
        viewDqbh = null;
        viewRedEnvelope.setOnClickListener(null);
        viewRedEnvelope = null;
        viewGame2.setOnClickListener(null);
        viewGame2 = null;
    }
}
