package com.brivero.app.directseeding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Questions of a replay, in time order, each with who asked it and its answer.
 */
public class MyReplayQAListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReplayQAMsg> msgs;

    public MyReplayQAListViewAdapter(Context context, TreeSet<ReplayQAMsg> msgs) {
        this.context = context;
        this.msgs = msgs == null ? new ArrayList<ReplayQAMsg>() : new ArrayList<ReplayQAMsg>(msgs);
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public ReplayQAMsg getItem(int position) {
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
        ReplayQAMsg msg = msgs.get(position);
        String text = "问(" + msg.getQuestionUserName() + "): " + msg.getQuestion();
        if (msg.getAnswer() != null) {
            text += "\n答: " + msg.getAnswer();
        }
        view.setText(text);
        return view;
    }
}
