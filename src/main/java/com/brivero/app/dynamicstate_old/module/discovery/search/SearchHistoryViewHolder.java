/*
 * Row for a search history list: inflates the platform's simple_list_item_1 layout and puts each
 * keyword string into its text1 view on every bind.
 */
package com.brivero.app.dynamicstate_old.module.discovery.search;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * One stored search keyword.
 */
public class SearchHistoryViewHolder extends BaseViewHolder<String> {
    private final TextView text;

    public SearchHistoryViewHolder(ViewGroup parent) {
        super(parent, android.R.layout.simple_list_item_1);
        text = (TextView) itemView.findViewById(android.R.id.text1);
    }

    @Override
    public void setData(String data) {
        text.setText(data);
    }
}
