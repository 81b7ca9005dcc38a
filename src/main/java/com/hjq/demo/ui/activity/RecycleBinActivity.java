package com.hjq.demo.ui.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.other.UserPrefs;

import java.util.ArrayList;

/**
 * 回收站入口：列出用户的一般账本（进入该账本的回收站），以及已删除的任务账号、平台账号
 */
public final class RecycleBinActivity extends MyActivity {

    @BindView(R.id.rv_recycle_bin)
    RecyclerView mRv;

    /** 账本之后的两行 */
    private static final String ROW_TASK_ACCOUNT = "任务账号";
    private static final String ROW_PLATFORM_ACCOUNT = "平台账号";

    private final ArrayList<AccountBookItem> books = new ArrayList<>();
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycle_bin, rows) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item_recycle_bin, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (position < books.size()) {
                AccountBookItem book = books.get(position);
                Intent intent = new Intent(this, RecycleBinNormalActivity.class);
                intent.putExtra("title", book.getName());
                intent.putExtra("id", book.getId().intValue());
                startActivity(intent);
            } else if (ROW_TASK_ACCOUNT.equals(rows.get(position))) {
                startActivity(RecycleBinTaskAccountActivity.class);
            } else {
                startActivity(RecycleBinPlatformAccountActivity.class);
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        books.clear();
        rows.clear();
        if (UserPrefs.getInstance().isLogin()) {
            for (AccountBookItem book : CashbookDatabase.listCashbooks()) {
                if (!CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(book.getTypeCode())) {
                    books.add(book);
                    rows.add(book.getName());
                }
            }
        }
        rows.add(ROW_TASK_ACCOUNT);
        rows.add(ROW_PLATFORM_ACCOUNT);
        mRv.getAdapter().notifyDataSetChanged();
    }
}
