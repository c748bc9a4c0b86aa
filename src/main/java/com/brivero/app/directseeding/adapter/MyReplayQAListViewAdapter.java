/*
 * Copies a TreeSet of replay questions into a list in the set's iteration order; each row shows
 * the asker and the question, plus the answer on a second line when one is present.
 */
package com.brivero.app.directseeding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Questions of a replay, in time order, each with who asked it and its answer.
 */
public class MyReplayQAListViewAdapter extends ArrayAdapter<ReplayQAMsg> {

    public MyReplayQAListViewAdapter(Context context, TreeSet<ReplayQAMsg> msgs) {
        // A null set gives an empty list, and the copy is not affected by later changes to the
        // set.
        super(context, android.R.layout.simple_list_item_1, msgs == null ? new ArrayList<ReplayQAMsg>() : new ArrayList<ReplayQAMsg>(msgs));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ReplayQAMsg msg = getItem(position);
        String text = "问(" + msg.getQuestionUserName() + "): " + msg.getQuestion();
        // With answer null the row has one line; otherwise e.g. "问(A): Q" becomes "问(A): Q\n答: R".
        if (msg.getAnswer() != null) {
            text += "\n答: " + msg.getAnswer();
        }
        view.setText(text);
        return view;
    }
}
