/*
 * ButterKnife binding for BillImportActivity. The constructor fills the activity's two TextView
 * fields and routes clicks on the file and confirm views to its OnClick method, and unbind
 * reverses each step. The file view is both the mTvFile field and a click target. Unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hjq.demo.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.model.api.UploadApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BillImportActivity_ViewBinding implements Unbinder {
  private BillImportActivity target;

  private View view_tv_bill_import_file;
  private View view_tv_bill_import_confirm;

  @UiThread
  public BillImportActivity_ViewBinding(BillImportActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillImportActivity_ViewBinding(final BillImportActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description goes into that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_bill_import_name, "field 'mTvName'", TextView.class);
    target.mTvFile = Utils.findRequiredViewAsType(source, R.id.tv_bill_import_file, "field 'mTvFile'", TextView.class);
    view_tv_bill_import_file = Utils.findRequiredView(source, R.id.tv_bill_import_file, "method 'OnClick'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap opens the picker or
    // submits only once.
    view_tv_bill_import_file.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_tv_bill_import_confirm = Utils.findRequiredView(source, R.id.tv_bill_import_confirm, "method 'OnClick'");
    view_tv_bill_import_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillImportActivity target = this.target;
    // Clearing target marks the binding as spent, which is what the guard above checks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvName = null;
    target.mTvFile = null;
    // Detaching the listeners removes the views' references back to the activity before the fields
    // are dropped.
    view_tv_bill_import_file.setOnClickListener(null);
    view_tv_bill_import_file = null;
    view_tv_bill_import_confirm.setOnClickListener(null);
    view_tv_bill_import_confirm = null;
  }
}
