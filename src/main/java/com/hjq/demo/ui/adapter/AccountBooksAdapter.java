/*
 * Binds account-book cards in a list whose first position is a fixed entry with its own cover and
 * no name or edit icon. Every other position shows the book's name, an icon chosen by edit mode or
 * by book type, and a cover loaded by Glide from the book's page URL or from a default drawable.
 */
package com.hjq.demo.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.widget.RoundCornerImageView;

import java.util.List;

public class AccountBooksAdapter extends BaseQuickAdapter {

    /**
     * This flag is read only during binding. setEditMode does not refresh rows, so the caller must
     * notify the adapter before a change shows.
     */
    private boolean editMode;

    public AccountBooksAdapter(@Nullable List data) {
        super(R.layout.item_account_books, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindAccountBook(holder, (AccountBookItem) item);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    protected void bindAccountBook(@NonNull BaseViewHolder holder, AccountBookItem item) {
        RoundCornerImageView imageView = holder.getView(R.id.iv_item_account_books_cover);
        // The position comes from the holder, not the item, so whichever item sits first is drawn
        // as the fixed entry.
        int position = holder.getAdapterPosition();
        // setVisible false leaves the name and edit views invisible but still taking space, while
        // setGone false removes the gradient from layout.
        if (position == 0) {
            GlideImageLoader.with(imageView).load(R.drawable.icon_tjzb).placeholder(R.drawable.icon_tjzb).error(R.drawable.icon_tjzb).into(imageView);
            holder.setVisible(R.id.tv_item_account_books_name, false);
            holder.setVisible(R.id.iv_item_account_books_edit, false);
            holder.setGone(R.id.iv_item_account_books_cover_gradient, false);
        } else {
            // Edit mode takes precedence, so every book shows the edit icon. Otherwise the icon
            // follows the type code.
            if (editMode) {
                holder.setImageResource(R.id.iv_item_account_books_edit, R.drawable.icon_zbbianji);
            } else if (item.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                holder.setImageResource(R.id.iv_item_account_books_edit, R.drawable.zblx1_bai);
            } else if (item.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                holder.setImageResource(R.id.iv_item_account_books_edit, R.drawable.zblx2_bai);
            }
            holder.setText(R.id.tv_item_account_books_name, item.getName());
            holder.setVisible(R.id.tv_item_account_books_name, true);
            holder.setVisible(R.id.iv_item_account_books_edit, true);
            // Only a page code that is non-empty and not "default" loads the remote URL with the
            // gradient overlay. An empty, null or "default" code uses the bundled cover.
            if (!TextUtils.isEmpty(item.getPageCode()) && !item.getPageCode().equals("default")) {
                holder.setGone(R.id.iv_item_account_books_cover_gradient, true);
                GlideImageLoader.with(imageView).load(item.getPageUrl()).placeholder(R.drawable.bg_zbfm_default).error(R.drawable.bg_zbfm_default).into(imageView);
            } else {
                holder.setGone(R.id.iv_item_account_books_cover_gradient, false);
                GlideImageLoader.with(imageView).load(R.drawable.bg_zbfm_default).placeholder(R.drawable.bg_zbfm_default).error(R.drawable.bg_zbfm_default).into(imageView);
            }
        }
    }
}
