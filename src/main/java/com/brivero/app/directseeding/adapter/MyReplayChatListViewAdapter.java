/*
 * Copies a TreeSet of replay chat messages into a list in the set's iteration order and shows each
 * one on the stock single-line row as "name: content".
 */
package com.brivero.app.directseeding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Chat of a replay, in time order: "name: text" per row.
 */
public class MyReplayChatListViewAdapter extends ArrayAdapter<ReplayChatMsg> {

    public MyReplayChatListViewAdapter(Context context, TreeSet<ReplayChatMsg> msgs) {
        // A null set gives an empty list; because the set is copied, later changes to it do not
        // reach the adapter.
        super(context, android.R.layout.simple_list_item_1, msgs == null ? new ArrayList<ReplayChatMsg>() : new ArrayList<ReplayChatMsg>(msgs));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super inflates or reuses the stock TextView; only its text is replaced here.
        TextView view = (TextView) super.getView(position, convertView, parent);
        ReplayChatMsg msg = getItem(position);
        view.setText(msg.getUserName() + ": " + msg.getContent());
        return view;
    }
}
