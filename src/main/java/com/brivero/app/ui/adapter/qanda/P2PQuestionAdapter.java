/*
 * Builds each chat row in code through a holder that is kept as the row's tag. The holder's views
 * are created once per new row and rebound for every message. The row's gravity puts the expert's
 * messages on the left and the asker's on the right, and the portrait is loaded from the message's
 * own URL.
 */
package com.brivero.app.ui.adapter.qanda;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.model.qanda.P2PMessage;
import com.brivero.app.util.ImageUtils;

import java.util.List;

/**
 * Conversation of a one-to-one question: the expert's messages on the left, the asker's on the
 * right, each with portrait, name, time and text. Rows are built in code.
 */
public class P2PQuestionAdapter extends ArrayAdapter<P2PMessage> {

    /**
     * layoutRes only reaches ArrayAdapter; getView never inflates it, because rows come from
     * Holder.
     */
    public P2PQuestionAdapter(Context context, int layoutRes, List<P2PMessage> messages) {
        super(context, layoutRes, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is built only when no view is given back for reuse. The tag lets a reused row
        // hand back its holder without any findViewById.
        if (convertView == null) {
            holder = new Holder(getContext());
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        P2PMessage pm = getItem(position);
        // Gravity moves the whole portrait-and-text group: LEFT for an expert message, RIGHT for
        // the asker's. The portrait stays on the group's left in both cases.
        holder.row.setGravity(pm.isExpert ? Gravity.LEFT : Gravity.RIGHT);
        // Name and time share one grey line, joined by two spaces, for example "Lin  10:30".
        holder.name.setText(pm.username + "  " + pm.time);
        holder.message.setText(pm.message);
        ImageUtils.loadImage(getContext(), holder.portrait, pm.portraitUrl, R.mipmap.default_portrait);
        return convertView;
    }

    private static class Holder {
        final LinearLayout row;
        final ImageView portrait;
        final TextView name;
        final TextView message;

        Holder(Context context) {
            // pad is 8dp in pixels; at density 2.0 that is 16px.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setPadding(pad, pad, pad, pad);
            portrait = new ImageView(context);
            portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The portrait is a 5 × pad square, which is 40dp (80px at density 2.0), cropped to
            // fill it.
            row.addView(portrait, new LinearLayout.LayoutParams(pad * 5, pad * 5));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            // The text column gets side padding only, so it sits apart from the portrait without
            // adding height.
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextColor(Color.GRAY);
            message = new TextView(context);
            message.setTextColor(Color.BLACK);
            texts.addView(name);
            texts.addView(message);
            row.addView(texts);
        }
    }
}
