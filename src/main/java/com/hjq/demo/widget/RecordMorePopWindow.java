/*
 * Builds a small popup menu with a search entry and an export entry; each opens its own activity
 * and then closes the popup. The export entry is hidden when the current cash book is of the
 * TYPE_ACCOUNT_BOOK_BRUSH type and MyApplication reports that the agreement has not been accepted.
 * isAllCashbook is used only to pass that flag on to the search screen.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.demo.common.MyApplication;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.BillExportActivity;
import com.hjq.demo.ui.activity.RecordDetailSearchActivity;
import com.hjq.umeng.UmengHelper;
import com.jalviren.cashbook.R;

import razerdp.basepopup.BasePopupWindow;

public class RecordMorePopWindow extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private boolean isAllCashbook;

    public RecordMorePopWindow(Context context, boolean isAllCashbook) {
        super(context);
        this.context = context;
        this.isAllCashbook = isAllCashbook;
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_record_more);
        LinearLayout llSearch = contentView.findViewById(R.id.ll_search);
        LinearLayout llExport = contentView.findViewById(R.id.ll_export);
        // Visibility is decided once, when the content view is built, from the cash book that is
        // current at that moment; later changes in AppConfig do not touch an already built view.
        if (AppConfig.getInstance().getCurrentCashBook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId().intValue()) {
            if (!MyApplication.isAgreementAccepted()) {
                llExport.setVisibility(View.GONE);
            }
        }
        llSearch.setOnClickListener(this);
        llExport.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // Search logs event "20001" before starting, and passes isAllCashbook on to the search
        // screen. dismiss() runs after any click, including ids not listed here.
        switch (view.getId()) {
            case R.id.ll_search:
                UmengHelper.onEvent(context, "20001");
                Intent intent = new Intent(context, RecordDetailSearchActivity.class);
                intent.putExtra("isAllCashbook", isAllCashbook);
                context.startActivity(intent);
                break;
            case R.id.ll_export:
                context.startActivity(new Intent(context, BillExportActivity.class));
                break;
        }
        dismiss();
    }
}
