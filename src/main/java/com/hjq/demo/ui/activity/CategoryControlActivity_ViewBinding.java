/*
 * Binds CategoryControlActivity's views to its fields, wires four of them to the activity's single
 * OnClick(View) handler, and undoes both on unbind. Clickable views are looked up with
 * findRequiredView, cast, and also kept in this object's own fields. unbind needs those fields to
 * detach the listeners after the activity's fields have already been nulled. The content view must
 * be set before the constructor runs, and unbind may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.SideBar;

/**
 *    desc   : 类别
 */
public final class CategoryControlActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; that null state guards against a second unbind.
     */
    private CategoryControlActivity target;

    /**
     * Kept, like the three fields below, only so unbind can remove the listener attached to it.
     */
    private View leftAddView;

    private View rightAddView;

    private View sortView;

    private View searchView;

    @UiThread
    public CategoryControlActivity_ViewBinding(CategoryControlActivity target) {
        // Uses the decor view as the search root, so all ids must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryControlActivity_ViewBinding(final CategoryControlActivity target, View source) {
        this.target = target;

        View view;
        // Two-step lookup: findRequiredView returns the plain View that gets the listener, and
        // castView checks it and converts it for the typed field. Either step throws if the id is
        // absent or the type does not match.
        view = Utils.findRequiredView(source, R.id.tv_category_control_left_add, "field 'mTvLeftAdd' and method 'OnClick'");
        target.mTvLeftAdd = Utils.castView(view, R.id.tv_category_control_left_add, "field 'mTvLeftAdd'", TextView.class);
        leftAddView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap does not run OnClick twice. All four listeners call the same OnClick, so the handler
        // has to tell the views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlRightHeader = Utils.findRequiredViewAsType(source, R.id.ll_category_control_right_header, "field 'mLlRightHeader'", LinearLayout.class);
        target.mTvRightHeaderText = Utils.findRequiredViewAsType(source, R.id.tv_category_control_right_add_ps, "field 'mTvRightHeaderText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_category_control_right_add, "field 'mLlRightAdd' and method 'OnClick'");
        target.mLlRightAdd = Utils.castView(view, R.id.ll_category_control_right_add, "field 'mLlRightAdd'", LinearLayout.class);
        rightAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvDrag = Utils.findRequiredViewAsType(source, R.id.tv_category_control_right_drag, "field 'mTvDrag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_category_control_right_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(view, R.id.tv_category_control_right_sort, "field 'mTvSort'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
        target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_category_control_left, "field 'mRvLeft'", RecyclerView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_category_control_right, "field 'mRvRight'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_category_control_search, "field 'mLlSearch' and method 'OnClick'");
        target.mLlSearch = Utils.castView(view, R.id.ll_category_control_search, "field 'mLlSearch'", LinearLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // Plain lookups come last; if any required id is missing the constructor throws before
        // finishing, even after listeners are already attached.
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_category_control_search, "field 'mSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryControlActivity target = this.target;
        // A second unbind throws instead of touching the now-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeftAdd = null;
        target.mLlRightHeader = null;
        target.mTvRightHeaderText = null;
        target.mLlRightAdd = null;
        target.mTvDrag = null;
        target.mTvSort = null;
        target.mSideBar = null;
        target.mRvLeft = null;
        target.mRvRight = null;
        target.mLlSearch = null;
        target.mTitleBar = null;
        target.mSearch = null;

        // Removing each listener drops the anonymous listener's reference to the activity, so a
        // view that outlives the activity does not keep it reachable.
        leftAddView.setOnClickListener(null);
        leftAddView = null;
        rightAddView.setOnClickListener(null);
        rightAddView = null;
        sortView.setOnClickListener(null);
        sortView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
