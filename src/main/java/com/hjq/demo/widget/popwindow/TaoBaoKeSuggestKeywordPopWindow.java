/*
 * Shows suggested keywords in a popup and reports the one the user taps. The constructor wires the
 * RecyclerView, found while the content view is created, to an adapter over the keywords list.
 * updateKeywords() refills that list and refreshes the adapter. An item click passes the keyword
 * at that position to the listener set through setOnKeywordSelectedListener() and closes the
 * popup.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TaoBaoKeSuggestKeywordPopWindow extends BasePopupWindow {

    /**
     * Assigned only in onCreateContentView(), yet the constructor uses it right after super(context), so it relies
     * on onCreateContentView() having run inside that call. Keep it without an initializer, since one would run
     * after super() and overwrite it.
     */
    RecyclerView recyclerView;

    /**
     * This list is handed to the adapter in the constructor; updateKeywords() edits it in place so
     * the adapter keeps reading the same list.
     */
    ArrayList<String> keywords = new ArrayList<>();
    SuggestKeywordAdapter adapter;
    OnKeywordSelectedListener keywordListener;

    public TaoBaoKeSuggestKeywordPopWindow(Context context) {
        super(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SuggestKeywordAdapter(keywords);
        recyclerView.setAdapter(adapter);
        // A click reads keywords at the adapter position, so setOnKeywordSelectedListener() must
        // have been called before the first tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                keywordListener.onKeywordSelected(keywords.get(position));
                dismiss();
            }
        });
    }

    /**
     * Copies the given items instead of keeping the caller's list, so later edits to that list
     * show only after the next call; an empty list clears the popup.
     */
    public void updateKeywords(ArrayList<String> list) {
        keywords.clear();
        keywords.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnKeywordSelectedListener(OnKeywordSelectedListener listener) {
        this.keywordListener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_taobaoke_suggest_keyword);
        recyclerView = view.findViewById(R.id.rv);
        return view;
    }

    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }

    /**
     * Binds each keyword string to tv_content in the item_taobaoke_suggest_keyword row layout.
     */
    static class SuggestKeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SuggestKeywordAdapter(@Nullable List<String> data) {
            super(R.layout.item_taobaoke_suggest_keyword, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String keyword) {
            helper.setText(R.id.tv_content, keyword);
        }
    }
}
