package com.brivero.app.directseeding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Chat of a replay, in time order: "name: text" per row.
 */
public class MyReplayChatListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReplayChatMsg> msgs;

    public MyReplayChatListViewAdapter(Context context, TreeSet<ReplayChatMsg> msgs) {
        this.context = context;
        this.msgs = msgs == null ? new ArrayList<ReplayChatMsg>() : new ArrayList<ReplayChatMsg>(msgs);
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public ReplayChatMsg getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null
                ? (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null) : (TextView) convertView;
        ReplayChatMsg msg = msgs.get(position);
        view.setText(msg.getUserName() + ": " + msg.getContent());
        return view;
    }
}
