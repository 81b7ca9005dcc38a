/*
 * Renders a custom dislike dialog for the ad SDK. The constructor takes the SDK's DislikeInfo and
 * flattens its nested reasons into one list, and onCreate binds that list to the SDK list view
 * through FilterWordAdapter. Picking a reason closes the dialog and hands the reason to
 * FilterWordListener. When a personalization prompt is present, its text view is shown, and a
 * click notifies PromptListener before starting the SDK's prompt activity. The overridden getters
 * supply the layout and list-view id that the SDK base class asks for.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 自定义dislike dialog, 实现自己的渲染
 */

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;

    /**
     * Holds leaf reasons only: any entry that had second-level options is replaced by those
     * options.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    private FilterWordListener filterListener;
    private PromptListener promptListener;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    public void setFilterListener(FilterWordListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setPromptListener(PromptListener promptListener) {
        this.promptListener = promptListener;
    }

    /**
     * Recurses to any depth. For example, [A with options [B, C], D] gives [B, C, D]. A null list
     * gives an empty list rather than null.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> originalFilters) {
        List<FilterWord> filterWordsTemp = new ArrayList<>();
        if (originalFilters != null) {
            for (FilterWord filterWord : originalFilters) {
                if (filterWord.hasSecondOptions()) {
                    filterWordsTemp.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    filterWordsTemp.add(filterWord);
                }
            }
        }
        return filterWordsTemp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same id that getTTDislikeListViewIds reports.
        TTDislikeListView mDislikeView =  findViewById(R.id.lv_dislike_custom);
        mDislikeView.setAdapter(new FilterWordAdapter());
        mDislikeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (filterListener != null) {
                    FilterWord filterWord = null;
                    // If the item cannot be read or cast, the listener is still called, with null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable t) {
                    }
                    filterListener.onFilterSelected(filterWord);
                }
            }
        });
        // Without a prompt from the SDK, the prompt view keeps whatever visibility the layout
        // gives it.
        if (this.personalizationPrompt != null) {
            TextView promptTextView = findViewById(R.id.tv_personalize_prompt);
            promptTextView.setVisibility(View.VISIBLE);
            promptTextView.setText(this.personalizationPrompt.getName());
            promptTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (promptListener != null) {
                        promptListener.onPersonalizePrompt(DislikeDialog.this.personalizationPrompt);
                    }
                    // Runs after the listener, whether or not a listener is set.
                    startPersonalizePromptActivity();
                }
            });
        }
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    // 选择"不喜欢该广告"原因的接口
    public interface FilterWordListener {
        /**
         * Receives the chosen leaf reason, or null if it could not be read from the adapter.
         */
        void onFilterSelected(FilterWord filterWord);
    }

    // 个性化提示点击的接口
    public interface PromptListener {
        void onPersonalizePrompt(PersonalizationPrompt personalizationPrompt);
    }

    // 不喜欢原因列表的适配器
    class FilterWordAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            FilterWord filterWord = (FilterWord) getItem(i);
            TextView groupItem;

                // A new TextView is built for every row and convertView is not reused. The padding
                // of 40 is in pixels, since setPadding takes pixels.
                groupItem = new TextView(getContext());
                int padding = 40;
                groupItem.setPadding(padding, padding, padding, padding);
                groupItem.setTextColor(Color.BLACK);
                groupItem.setGravity(Gravity.CENTER);



            groupItem.setText(filterWord.getName());
            notifyDataSetChanged();
            return groupItem;
        }
    }
}
