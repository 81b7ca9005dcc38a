/*
 * Shows a small popup with search and export entries for records. onCreateContentView hides export
 * for one cashbook type while the agreement is not accepted and routes both entries to onClick,
 * which starts the matching activity and then closes the popup.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.activity.BillExportActivity;
import com.hjq.demo.ui.activity.RecordDetailSearchActivity;
import com.hjq.umeng.UmengAnalytics;

import razerdp.basepopup.BasePopupWindow;

public class RecordMorePopWindow extends BasePopupWindow implements View.OnClickListener{


    private Context context;
    /**
     * Passed to the search screen as the isAllCashbook extra.
     */
    private boolean allCashbook;
    public RecordMorePopWindow(Context context,boolean allCashbook) {
        super(context);
        this.context = context;
        this.allCashbook = allCashbook;
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_record_more);
        LinearLayout llExport = v.findViewById(R.id.ll_export);
        LinearLayout llSearch = v.findViewById(R.id.ll_search);

        // Export stays visible unless the current cashbook has the TYPE_ACCOUNT_BOOK_BRUSH type id
        // and MyApplication reports the agreement as not accepted.
        if(UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId() && !MyApplication.isAgreementAccepted()){
            llExport.setVisibility(View.GONE);
        }

        llSearch.setOnClickListener(this);
        llExport.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_search:
                // Logs analytics event 20001 before opening search.
                UmengAnalytics.onEvent(context, "20001");
                Intent searchIntent = new Intent(context, RecordDetailSearchActivity.class);
                searchIntent.putExtra("isAllCashbook",allCashbook);
                context.startActivity(searchIntent);
                break;
            case R.id.ll_export:
                context.startActivity(new Intent(context, BillExportActivity.class));
                break;
        }
        // Runs after either entry, so the popup closes once its activity has been started.
        dismiss();
    }
}
