/*
 * Shows each AttendanceVO's info text as one RecyclerView row. Tapping the row switches the text
 * between single-line and multi-line display.
 */
package com.brivero.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.vo.AttendanceVO;
import com.brivero.app.R;

import java.util.List;

public class ClazzLogAdapter extends RecyclerView.Adapter {

    private List<AttendanceVO> attendances;

    public ClazzLogAdapter(List<AttendanceVO> attendances) {
        this.attendances = attendances;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its width and height are set here as
        // MATCH_PARENT and WRAP_CONTENT.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_log, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        AttendanceVO vo = attendances.get(position);
        viewHolder.info.setText(vo.getInfo());
        // Tapping the row toggles the text between one line and full length
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A line count of 1 is taken to mean the row is collapsed, so it expands; any
                // other count collapses it. Text that fits on one line reports 1 in both modes, so
                // each tap just sets multi-line mode again.
                if (1 == viewHolder.info.getLineCount())
                    viewHolder.info.setSingleLine(false);
                else
                    viewHolder.info.setSingleLine(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so a caller that changes it must notify the adapter.
        return attendances.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        public TextView info;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            info = (TextView) itemView.findViewById(R.id.info);
        }
    }

}
