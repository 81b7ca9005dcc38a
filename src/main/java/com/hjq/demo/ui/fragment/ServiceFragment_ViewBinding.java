/*
 * Connects the service screen's views to ServiceFragment: thirteen fields are filled from the
 * source layout, and nine views get click listeners that all forward to the one target.OnClick(v)
 * method. Four LinearLayouts are both a field and a click source; five more views are click-only
 * and are held in this binding alone. Every clickable view is remembered in a private field so
 * unbind can detach its listener after the fragment's fields are cleared. The constructor is
 * marked for the UI thread and needs a fully inflated source, and unbind can run once only.
 */
package com.hjq.demo.ui.fragment;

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

public final class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;
  
  /**
   * viewGame, viewRedEnvelope, viewGame2, viewDqbh and viewTaobaoke are click-only views with no
   * fragment field; the four *Rv fields hold the same objects as mLlRedEnvelope, mLlGame, mLlGame2
   * and mLlTask.
   */
  private View viewGame;
  
  private View viewRedEnvelope;
  
  private View viewGame2;
  
  private View viewTaskRv;
  
  private View viewDqbh;
  
  private View viewTaobaoke;
  
  private View viewRedEnvelopeRv;
  
  private View viewGameRv;
  
  private View viewGame2Rv;
  
  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mExpressContainerFirst = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'mExpressContainerFirst'", FrameLayout.class);
    target.mExpressContainerSecond = Utils.findRequiredViewAsType(source, R.id.fl_service2, "field 'mExpressContainerSecond'", FrameLayout.class);
    target.mRvLink = Utils.findRequiredViewAsType(source, R.id.rv_service_link, "field 'mRvLink'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_service, "field 'mBanner'", Banner.class);
    // The assignment inside the call captures the looked-up View in view, so the next lines can
    // store it for unbind and attach the listener, while the cast result goes to the fragment
    // field.
    target.mLlRedEnvelope = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_service_red_envelope_rv, "field 'mLlRedEnvelope' and method 'OnClick'"), R.id.ll_service_red_envelope_rv, "field 'mLlRedEnvelope'", LinearLayout.class);
    this.viewRedEnvelopeRv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mRvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.rv_service_red_envelope, "field 'mRvRedEnvelope'", RecyclerView.class);
    target.mLlGame = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_service_game_rv, "field 'mLlGame' and method 'OnClick'"), R.id.ll_service_game_rv, "field 'mLlGame'", LinearLayout.class);
    this.viewGameRv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mRvGame = Utils.findRequiredViewAsType(source, R.id.rv_service_game, "field 'mRvGame'", RecyclerView.class);
    target.mLlGame2 = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_service_game2_rv, "field 'mLlGame2' and method 'OnClick'"), R.id.ll_service_game2_rv, "field 'mLlGame2'", LinearLayout.class);
    this.viewGame2Rv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mRvGame2 = Utils.findRequiredViewAsType(source, R.id.rv_service_game2, "field 'mRvGame2'", RecyclerView.class);
    // The layout with id ll_service_dqbh_rv is bound to the field named mLlTask; the names differ,
    // so trace it by id.
    target.mLlTask = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_service_dqbh_rv, "field 'mLlTask' and method 'OnClick'"), R.id.ll_service_dqbh_rv, "field 'mLlTask'", LinearLayout.class);
    this.viewTaskRv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_service_task, "field 'mRvTask'", RecyclerView.class);
    // From here on, views are looked up only for their click, so view is assigned directly and no
    // fragment field is touched.
    view = Utils.findRequiredView(source, R.id.ll_service_taobaoke, "method 'OnClick'");
    this.viewTaobaoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_service_game, "method 'OnClick'");
    this.viewGame = view;
    // Debounced: a second click before the first one's re-enable runs on the main thread is
    // dropped, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_service_dqbh, "method 'OnClick'");
    this.viewDqbh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_service_red_envelope, "method 'OnClick'");
    this.viewRedEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_service_game2, "method 'OnClick'");
    this.viewGame2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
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
    // Listeners are detached after the fields are nulled; each anonymous listener captured target,
    // so clearing it releases the fragment from the views.
    this.viewRedEnvelopeRv.setOnClickListener(null);
    this.viewRedEnvelopeRv = null;
    this.viewGameRv.setOnClickListener(null);
    this.viewGameRv = null;
    this.viewGame2Rv.setOnClickListener(null);
    this.viewGame2Rv = null;
    this.viewTaskRv.setOnClickListener(null);
    this.viewTaskRv = null;
    this.viewTaobaoke.setOnClickListener(null);
    this.viewTaobaoke = null;
    this.viewGame.setOnClickListener(null);
    this.viewGame = null;
    this.viewDqbh.setOnClickListener(null);
    this.viewDqbh = null;
    this.viewRedEnvelope.setOnClickListener(null);
    this.viewRedEnvelope = null;
    this.viewGame2.setOnClickListener(null);
    this.viewGame2 = null;
  }
}
