/*
 * Lets the user edit an account book's monthly budget and each category's budget. initView reads
 * the book from the intent extra "item", which loadData needs to fetch categories into
 * categoryList, the list the inner adapter shows and edits in place. Each row edit writes its
 * amount into its CashbookCategory and raises the month field if the category sum passes it. The
 * title bar's right button validates the month value and sends it with all categories to the
 * server; on success the local database, the in-memory book and event subscribers are updated and
 * the budget is returned to the caller.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.other.event.AccountBookHolder;
import com.hjq.demo.other.event.IntHolder;
import com.hjq.demo.widget.AmountInputFilter;
import com.hjq.widget.view.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 月预算及各记账类目的预算
 */
public final class MonthBudgetActivity extends MyActivity {


    @BindView(R.id.et_month_budget)
    EditText mEtBudget;
    @BindView(R.id.rv_category_budget)
    RecyclerView mRv;


    /**
     * Account book passed in by the caller; read in initView, used by every later call, and its
     * budget is overwritten after a save.
     */
    private AccountBookItem accountBook;
    /**
     * Shared by the adapter, the save request and the total; the row watchers change these objects
     * directly, so saving sends whatever the rows last held.
     */
    private ArrayList<CashbookCategory> categoryList = new ArrayList<>();
    private CategoryBudgetAdapter categoryAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_budget;
    }


    @Override
    protected void initView() {
        //设置沉浸式样式
        getStatusBarConfig().statusBarView(R.id.title_bar)
                .keyboardEnable(true)
                .init();

        accountBook = getIntent().getParcelableExtra("item");
        mEtBudget.setFilters(createInputFilters());
        // Clears a shown "0.00" on focus so typing starts from an empty field rather than
        // appending to zero.
        mEtBudget.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    if(mEtBudget.getText().toString().equals("0.00")){
                        mEtBudget.setText("");
                    }
                }

            }
        });
        // A missing budget is shown as "0" passed through DecimalUtils.round with two places.
        mEtBudget.setText(DecimalUtils.round(
                accountBook.getBudget() == null ? "0" : accountBook.getBudget(),
                2));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryBudgetAdapter(categoryList);
        mRv.setAdapter(categoryAdapter);

    }

    private InputFilter[] createInputFilters() {
        return new InputFilter[]{new AmountInputFilter()};
    }


    @Override
    protected void loadData() {
        // Runs after initView has set accountBook; the result arrives asynchronously and is tied
        // to the activity's lifecycle through RxLifecycleUtils.
        CashbookApi.getCashbookCategories(accountBook.getId(),
                        accountBook.getTypeId(),
                        accountBook.getTypeCode())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        addCategories((List<CashbookCategory>) result);
                    }

                    // A failed load shows nothing and leaves the category list empty.
                    @Override
                    public void onFailure(String msg) {
                    }

                    public void addCategories(List<CashbookCategory> categories) {
                        categoryList.addAll(categories);
                        categoryAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onRightClick(View view) {
        // Checks run in order: empty, at least 100000000, then zero; any failure shows a toast and
        // nothing is saved.
        if (TextUtils.isEmpty(mEtBudget.getText().toString())) {
            toast("预算不能为空");
            return;
        }

        if (Double.parseDouble(mEtBudget.getText().toString()) >= 100000000) {
            toast("预算不能超过1亿");
            return;
        }

        final String budget = mEtBudget.getText().toString();
        if (0 == Float.parseFloat(budget)) {
            toast("预算不能为0");
            return;
        }

        // Moves focus to the month field before saving, so a focused row loses focus and runs its
        // formatting listener.
        mEtBudget.requestFocus();


        saveBudget(budget);

    }


    private void saveBudget(final String budget) {
        //fill api params
        final CashbookUpdateParams params = new CashbookUpdateParams();
        params.setId(accountBook.getId());
        params.setTypeId(accountBook.getTypeId());
        params.setName(accountBook.getName());
        params.setBudget(budget);
        params.setCategoryBudgetDtoList(categoryList);
        params.setDefaultAssetAccountName(accountBook.getDefaultAssetAccountName());
        params.setDefaultAssetAccount(accountBook.getDefaultAssetAccount());
        params.setDefaultMember(accountBook.getDefaultMember());

        //start call api
        CashbookApi.updateCashbook(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onSaveSuccess((String) result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }


                    // Runs only after the server accepts the update; the database write, memory
                    // update and both events happen before the result is set and the screen
                    // closes.
                    public void onSaveSuccess(String id) {
                        //update database
                        CashbookDatabase.updateCashbook(accountBook.getId(), params);

                        //sync memory
                        accountBook.setBudget(budget);

                        //event notify
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(accountBook.getId()));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookHolder(accountBook));

                        //activity finish
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("budget", budget);
                        setResult(0, returnIntent);
                        finish();
                    }
                });
    }



    /**
     * Sums each category's budget as a string through DecimalUtils.add4, counting empty ones as
     * "0"; for budgets "60", "" and "50" the sum is 110.
     */
    private String calculateCategoryTotal() {
        String total = "0";
        for (CashbookCategory categoryBudgetDto : categoryList) {
            String budget = TextUtils.isEmpty(categoryBudgetDto.getBudget()) ?
                    "0" : categoryBudgetDto.getBudget();
            total = DecimalUtils.add4(total, budget);
        }
        return total;
    }




    /**
     * Shows one row per category with its icon, name and an editable budget; rows are recycled, so
     * each bind must replace the previous row's listener.
     */
    class CategoryBudgetAdapter extends BaseQuickAdapter {


        public CategoryBudgetAdapter(@Nullable List<CashbookCategory> data) {
            super(R.layout.item_cashbook_category, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            CashbookCategory category = (CashbookCategory) item;
            bindCategory(helper, category);
        }


        protected void bindCategory(@NonNull BaseViewHolder helper,
                                    final CashbookCategory category) {
            helper.setImageResource(R.id.iv_item_cashbook_category,
                    getResources().getIdentifier(category.getImgCode().toLowerCase(),
                            "drawable", getPackageName()));
            helper.setText(R.id.tv_item_cashbook_category, category.getCategoryName());

            final ClearEditText view = helper.getView(R.id.et_item_cashbook_category);
            view.setFilters(createInputFilters());
            // The watcher is kept in the view's tag; a recycled row still holds the watcher of the
            // category it showed before, which would otherwise keep writing into that old
            // category.
            Object oldWatcher = view.getTag(R.id.et_item_cashbook_category);
            if (oldWatcher instanceof TextWatcher) {
                view.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each delete below re-triggers this callback with the shorter text, so the
                    // method returns and lets that call finish the work.
                    String s = editable.toString();
                    //开头不能为小数点
                    if (s.startsWith(".")) {
                        editable.delete(0, 1);
                        return;
                    }

                    //小数点之后最多2位
                    int afterDot = s.indexOf(".");
                    // Removes the third decimal digit: for "1.234" the dot is at 1, 5 - 1 - 1 = 3
                    // > 2, so the character at index 4 is deleted, leaving "1.23".
                    if (afterDot > 0 && (s.length() - afterDot - 1) > 2) {
                        editable.delete(afterDot + 1 + 2, afterDot + 1 + 2 + 1);
                        return;
                    }

                    String amount = TextUtils.isEmpty(s) ? "0" : s;
                    category.setBudget(amount);

                    //category total validate
                    String monthBudget = mEtBudget.getText().toString();
                    monthBudget = TextUtils.isEmpty(monthBudget) ? "0" : monthBudget;
                    // If the categories add up to more than the month field, the month field is
                    // raised: month "100" with rows "60" and "50" becomes "110".
                    if (0 < new BigDecimal(calculateCategoryTotal()).compareTo(new BigDecimal(monthBudget))) {
                        mEtBudget.setText(String.valueOf(calculateCategoryTotal()));
                    }




                }
            };
            view.addTextChangedListener(watcher);
            view.setTag(R.id.et_item_cashbook_category, watcher);
            // On focus a "0.00" is cleared; on losing focus the text, or "0" when empty, is
            // rewritten rounded to two places, which runs the watcher again.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view1, boolean hasFocus) {
                    if(hasFocus){
                        if(view.getText().toString().equals("0.00")){
                            view.setText("");
                        }
                    }else{
                        String amount = TextUtils.isEmpty(view.getText().toString()) ? "0" : view.getText().toString();
                        helper.setText(R.id.et_item_cashbook_category, DecimalUtils.round(amount, 2));
                    }

                }
            });
            // Setting the text after attaching the watcher runs it once, which writes the rounded
            // value back into the category and rechecks the total.
            helper.setText(R.id.et_item_cashbook_category, DecimalUtils.round(category.getBudget(), 2));


        }


    }





}
