/*
 * Popup that shows a money amount passed through DecimalUtils.round to two places; the constructor
 * uses amountText, so it relies on onCreateContentView having run inside super(fragment).
 */
package com.hjq.demo.widget.popwindow;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hjq.demo.R;
import com.hjq.demo.helper.DecimalUtils;

import razerdp.basepopup.BasePopupWindow;

public class FullMoneyPopWindow extends BasePopupWindow {

    TextView amountText;

    public FullMoneyPopWindow(Fragment fragment, String money) {
        super(fragment);
        // For a null or empty amount, the layout's own text stays in place.
        if (!TextUtils.isEmpty(money)) {
            amountText.setText(DecimalUtils.round(money, 2));
        }
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_full_money);
        amountText = contentView.findViewById(R.id.tv_amount);
        return contentView;
    }
}
