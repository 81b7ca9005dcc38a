/*
 * Adds or edits a category or, when the type extra is "other", a platform. The intent supplies the
 * mode, the cashbook type, the parent and the current icon code. The screen shows a grid of icons
 * plus a text-only tile, held in a list whose positions both the adapter and the click listener
 * rely on. Picking an entry changes imgCode, the header preview and the adapter's highlight.
 * Typing feeds the text tile and the header text. The title bar's right button sends an add or
 * update request through CategoryApi. On success the item is stored locally, EventBus events are
 * posted and the item is returned with result code 0.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryAddItem;
import com.hjq.demo.entity.CategoryAddMultipleItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryModParams;
import com.hjq.demo.other.CategoryDataLoader;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CategoryAddedEvent;
import com.hjq.demo.other.event.CategoryRefreshEvent;
import com.hjq.demo.other.event.CategoryUpdatedEvent;
import com.hjq.demo.widget.ContainsEmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAddActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_category_add)
    ContainsEmojiEditText mEtInput;
    @BindView(R.id.iv_category_add)
    CircleImageView mIvHeader;
    @BindView(R.id.iv_category_add_text)
    TextView mTvHeaderText;

    @BindView(R.id.rv_category_add)
    RecyclerView mRv;

    /**
     * Result code used when the server answers with the particular error string checked in each
     * request's onFailure, and only for platforms. The typed name travels back in the "name"
     * extra.
     */
    public static final int RESULT_NAME_RETURN = 9999;

    /**
     * Taken from the "mCashbookTypeId" extra, default 0. Only addCategory sends it.
     */
    private int cashbookTypeId;

    private String cashbookTypeCode;

    /**
     * "other" selects platform mode. Any other value, null included, uses category mode.
     */
    private String type;

    /**
     * Holds the untrimmed input at submit time. The failure path returns this untrimmed value,
     * while the request carries the trimmed text.
     */
    private String name;

    private String parentCode;

    private String parentName;

    /**
     * Icon code sent with the request. "bigCategory" is the value for the text-only tile.
     */
    private String imgCode;

    /**
     * Taken from the "isAdd" extra, default true. onRightClick uses it to choose addCategory or
     * modifyCategory.
     */
    private boolean isAdd;

    /**
     * Stays null when the platform-icon setting hides the header.
     */
    private CategoryAddAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_add;
    }

    @Override
    protected void initView() {
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        cashbookTypeId = getIntent().getIntExtra("mCashbookTypeId", 0);
        cashbookTypeCode = getIntent().getStringExtra("mCashbookTypeCode");
        type = getIntent().getStringExtra("type");
        parentCode = getIntent().getStringExtra("mSelectParentCode");
        parentName = getIntent().getStringExtra("mSelectParentName");
        String imgCodeIntent = getIntent().getStringExtra("imgCode");
        // Two fixed entries come before the loaded icons. setTitleText refreshes position 1, so
        // the entry at that position has to remain the text tile.
        List<CategoryAddMultipleItem> list = new ArrayList<>();
        list.add(new CategoryAddMultipleItem(1, 5, "文字"));
        list.add(new CategoryAddMultipleItem(3, 1, imgCodeIntent));

        if ("other".equals(type)) {
            mEtInput.setHint("请输入平台名称");
            list.addAll(CategoryDataLoader.loadPlatforms(this));
        } else {
            mEtInput.setHint("请输入类目名称");
            list.addAll(CategoryDataLoader.loadCategories(this));
        }
        String title;
        if (isAdd) {
            title = "other".equals(type) ? "添加平台" : "添加类目";
        } else {
            title = "other".equals(type) ? "编辑平台" : "编辑类目";
        }

        // A null or empty icon extra falls back to "bigCategory", so the screen opens with the
        // text tile selected.
        imgCode = TextUtils.isEmpty(imgCodeIntent)
                ? "bigCategory": imgCodeIntent;
        mTitleBar.setTitle(title);

        // 当是平台(other类型)且平台图标开关为false时,隐藏头部图标和文字
        if ("other".equals(type) && !UserPrefs.getInstance().isPlatformIconShow()) {
            // In this branch the grid, adapter and text watcher are never set up. adapter stays
            // null; only the "name" extra is put into the input.
            mIvHeader.setVisibility(View.GONE);
            mTvHeaderText.setVisibility(View.GONE);
            mEtInput.setText(getIntent().getStringExtra("name"));
        } else {
                    // The grid has five columns, and each item's own span size sets its width. An
                    // item with a span of 5 takes a full row.
                    mRv.setLayoutManager(new GridLayoutManager(CategoryAddActivity.this, 5));
                    adapter = new CategoryAddAdapter(list);

                    // 设置选中图标
                    if (!TextUtils.isEmpty(imgCode)) {
                        // getIdentifier looks for a drawable whose name is the lower-cased code
                        // and returns 0 when none matches.
                        mIvHeader.setImageResource(getResources().getIdentifier(
                                imgCode.toLowerCase(), "drawable", getPackageName()));
                    } else {
                        mIvHeader.setImageResource(R.drawable.bigcategory);
                        imgCode = "bigCategory";
                    }
                    // 根据图标类型设置显示状态
                    updateHeaderVisibility();
                    // 设置adapter中的选中图标
                    adapter.setSelectedImgCode(imgCode);

                    // Reads the adapter's data, which is the same list the click listener indexes,
                    // so positions agree between the two.
                    adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            return ((CategoryAddMultipleItem) adapter.getData().get(position))
                                    .getSpanSize();
                        }
                    });
                    mRv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view,
                                int position) {
                            //判断数据的类型 是组标题还是内容
                            if (list.get(position).getItemType() == 1) {
                                return;
                            } else if (list.get(position).getItemType() == 3) {
                                imgCode = "bigCategory";
                            } else {
                                imgCode = list.get(position).getCategoryAddItem()
                                        .getImgCode();
                                // An icon entry with no code is treated like the text tile. The
                                // header image is left as it was, and updateHeaderVisibility then
                                // shows the text instead.
                                if (TextUtils.isEmpty(imgCode)) {
                                    imgCode = "bigCategory";
                                } else {
                                    mIvHeader.setImageResource(getResources().getIdentifier(
                                            imgCode.toLowerCase(), "drawable", getPackageName()));
                                }
                            }
                            // 更新选中状态
                            CategoryAddActivity.this.adapter.setSelectedImgCode(imgCode);
                            // A full refresh is used because the old and the new highlighted
                            // entries can be anywhere in the grid.
                            CategoryAddActivity.this.adapter.notifyDataSetChanged();
                            // 根据新图标更新头部显示
                            updateHeaderVisibility();
                        }
                    });
                    mEtInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start,
                                int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before,
                                int length) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            adapter.setTitleText(s.toString());
                            mTvHeaderText.setText(s.toString());
                        }
                    });
                    // Set after the watcher is attached, so a prefilled name from the intent also
                    // reaches the text tile and the header text.
                    mEtInput.setText(getIntent().getStringExtra("name"));
        }
    }

    /**
     * 根据当前图标类型更新头部显示
     * 当imgCode为"bigCategory"时显示文字,否则显示图标
     */
    private void updateHeaderVisibility() {
        if ("bigCategory".equals(imgCode)) {
            mIvHeader.setVisibility(View.GONE);
            mTvHeaderText.setVisibility(View.VISIBLE);
        } else {
            mIvHeader.setVisibility(View.VISIBLE);
            mTvHeaderText.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onRightClick(View view) {
        // Taps on the right button that come too close together return here, so one request is not
        // sent twice.
        if (FastClickHelper.isFastClick()) {
            return;
        }
        if (isAdd) {
            addCategory();
        } else {
            modifyCategory();
        }
    }

    private void modifyCategory() {
        name = mEtInput.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            toast("名称不能为空");
            return;
        }

        // The limit counts the untrimmed text. For example, two spaces plus 10 letters is 12
        // characters and is rejected, even though the trimmed name would have 10.
        if (name.length() > 10) {
            toast("名称不能超过10个字");
            return;
        }

        showLoading();
        CategoryModParams params = new CategoryModParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        params.setName(name.trim());
        // The edited item's code comes straight from the "code" extra. The cashbook type id and
        // the parent name are not sent on update.
        params.setCode(getIntent().getStringExtra("code"));
        params.setParentCode(parentCode);
        params.setImgCode(imgCode);
        params.setType(type);
        CategoryApi.updateCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to CategoryItem, so a result of any other type throws
                        // here.
                        handleSuccess((CategoryItem) result);
                    }

                    public void handleSuccess(CategoryItem item) {
                        toast("修改成功");
                        hideLoading();
                        // UserPrefs must hold a logged-in user at this point, or getId throws. The
                        // item is stamped with that user's id before the local rename.
                        item.setUserId(UserPrefs.getInstance().getUser().getId());
                        // 如果是平台,传1;如果是类目,传2
                        if ("other".equals(type)) {
                            CashbookDatabase.renameCategory(item, 1);
                        } else {
                            CashbookDatabase.renameCategory(item, 2);
                        }
                        // Editing posts both an update event and a refresh event, while adding
                        // posts only CategoryAddedEvent.
                        EventBus.getDefault().post(new CategoryUpdatedEvent());
                        EventBus.getDefault().post(new CategoryRefreshEvent());
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        // Result code 0 with the item in "data". The caller tells this apart from
                        // RESULT_NAME_RETURN by the code.
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        // The error is compared as a string, and error must be non-null because
                        // equals is called on it. For categories the screen then closes with no
                        // result set. For platforms it returns the untrimmed name under
                        // RESULT_NAME_RETURN.
                        if (error.equals(String.valueOf(410008))) {
                            // 平台类型时带回用户输入的名称
                            if("other".equals(type)) {
                                Intent intent = new Intent();
                                intent.putExtra("name", name);
                                setResult(RESULT_NAME_RETURN, intent);
                            }
                            finish();
                        } else {
                            // Any other error is shown as a toast, and the screen stays open for
                            // another try.
                            toast(error);
                        }
                    }
                });
    }

    private void addCategory() {
        name = mEtInput.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            toast("名称不能为空");
            return;
        }

        // Same untrimmed length rule as in modifyCategory.
        if (name.length() > 10) {
            toast("名称不能超过10个字");
            return;
        }

        showLoading();
        CategoryAddParams params = new CategoryAddParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        // Only the add request carries the type id and the parent name.
        params.setCashbookTypeId(cashbookTypeId);
        params.setName(name.trim());
        params.setParentCode(parentCode);
        params.setParentName(parentName);
        params.setImgCode(imgCode);
        params.setType(type);
        CategoryApi.addCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((CategoryItem) result);
                    }

                    public void handleSuccess(CategoryItem item) {
                        toast("添加成功");
                        hideLoading();
                        item.setUserId(UserPrefs.getInstance().getUser().getId());
                        // Adding saves a new local row, whereas editing renames an existing one
                        // through renameCategory.
                        CashbookDatabase.saveCategory(item);
                        EventBus.getDefault().post(new CategoryAddedEvent());
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        // The constant comes first, so a null error reaches the toast branch
                        // instead of throwing.
                        if (String.valueOf(410003)
                                .equals(error)) {
                            // 平台类型时带回用户输入的名称
                            if("other".equals(type)) {
                                Intent intent = new Intent();
                                intent.putExtra("name", name);
                                setResult(RESULT_NAME_RETURN, intent);
                            }
                            finish();
                        } else {
                            toast(error);
                        }
                    }
                });
    }

    /**
     * Maps three item types to a header layout, an icon layout and a text-tile layout. The
     * highlight lives in selectedImgCode and is only compared at bind time, so callers must notify
     * the adapter after changing it.
     */
    class CategoryAddAdapter extends BaseMultiItemQuickAdapter {

        /**
         * 选中的图标代码(用于高亮显示)
         */
        private String selectedImgCode;

        /**
         * 文字类目显示的文字
         */
        private String titleText;

        public CategoryAddAdapter(List<CategoryAddMultipleItem> categoryAddMultipleItemList) {
            super(categoryAddMultipleItemList);
            // These type numbers must match those checked in onItemClick and in bindItem: 1 is the
            // header, 2 an icon and 3 the text tile.
            addItemType(1, R.layout.item_category_add_header);
            addItemType(2, R.layout.item_category_add);
            addItemType(3,
                    R.layout.item_category_add_text);
        }

        /**
         * 设置选中图标代码
         *
         * @param imgCode 选中的图标代码
         */
        public void setSelectedImgCode(String imgCode) {
            this.selectedImgCode = imgCode;
        }

        /**
         * 设置文字类目显示的文字
         *
         * @param text 显示的文字
         */
        public void setTitleText(String text) {
            this.titleText = text;
            // 刷新文字类目项
            notifyItemChanged(1);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindItem(helper, (CategoryAddMultipleItem) item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, CategoryAddMultipleItem categoryAddMultipleItem) {
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.tv_item_category_add_header,
                            categoryAddMultipleItem.getTitle());
                    break;
                case 2:
                    CategoryAddItem categoryAddItem = categoryAddMultipleItem
                            .getCategoryAddItem();
                    // 设置名称
                    helper.setText(R.id.tv_item_category_add,
                            categoryAddItem.getName());
                    // An icon with an empty code shows the bigcategory drawable.
                    if (!TextUtils.isEmpty(categoryAddItem.getImgCode())) {
                        helper.setImageResource(R.id.iv_item_category_add,
                                getResources().getIdentifier(
                                        categoryAddItem.getImgCode().toLowerCase(),
                                        "drawable",
                                        getPackageName()));
                    } else {
                        helper.setImageResource(R.id.iv_item_category_add,
                                R.drawable.bigcategory);
                    }
                    // 设置边框颜色,选中时高亮
                    CircleImageView ivItem = helper.getView(R.id.iv_item_category_add);
                    // Highlights every icon whose code equals the selected one. If two icons share
                    // a code, both get the primary border.
                    if (TextUtils.equals(categoryAddItem.getImgCode(), selectedImgCode)) {
                        ivItem.setBorderColor(
                                getResources().getColor(R.color.colorPrimary));
                    } else {
                        ivItem.setBorderColor(getResources().getColor(R.color.transparent));
                    }
                    break;
                case 3:
                    // 显示输入的文字
                    helper.setText(R.id.tv_item_category_add_text, titleText);
                    // 选中时显示primary色背景,否则显示7b7d80背景
                    if ("bigCategory".equals(selectedImgCode)) {
                        helper.setBackgroundRes(R.id.tv_item_category_add_text,
                                R.drawable.bg_circle_primary_category);
                    } else {
                        helper.setBackgroundRes(R.id.tv_item_category_add_text,
                                R.drawable.bg_circle_7b7d80_category_no_stoke);
                    }
                    break;
                // Any other view type binds nothing.
                default:
                    break;
            }
        }
    }
}
