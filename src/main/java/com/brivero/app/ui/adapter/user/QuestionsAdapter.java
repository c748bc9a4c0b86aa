/*
 * Lists questions in a RecyclerView, showing each row's question text, answer count and creation
 * time. Taps and long presses on a row go to an optional OnRecyclerViewListener as the adapter
 * position; there is no swipe or delete handling here.
 */
package com.brivero.app.ui.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.qanda.Question;
import com.brivero.app.R;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.MessageUtils;

import java.util.List;

public class QuestionsAdapter extends RecyclerView.Adapter {

    private static final String TAG = LogUtils.makeLogTag(QuestionsAdapter.class);

    /**
     * The adapter keeps this list by reference, and getItemCount and binding read it directly, so
     * it must not be null.
     */
    private List<Question> questions;

    private OnRecyclerViewListener onRecyclerViewListener;

    private Context context;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public QuestionsAdapter(Context context, List<Question> favorites) {
        this.context = context;
        this.questions = favorites;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout's root size attributes, so full width and wrap height are
        // set in code.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Question question = questions.get(position);
        viewHolder.title.setText(question.getQuestion());
        // getAnswerCount() is unboxed with intValue, so a question with no count fails here; a
        // count of 3 shows as "3".
        viewHolder.answerCount.setText(Integer.toString(question.getAnswerCount().intValue()));
        // MessageUtils formats the creation time using the adapter's context.
        String time = MessageUtils.formatTimeStampString(context, question.getCreateTime());
        viewHolder.time.setText(time);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        private LinearLayout root;
        public TextView title;
        public TextView time;
        public TextView answerCount;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            // The whole row root takes clicks and long clicks, so no view id is checked in the
            // handlers.
            root.setOnClickListener(this);
            root.setOnLongClickListener(this);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            answerCount = (TextView) itemView.findViewById(R.id.answer_count);

        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false with no listener, leaving the long press unconsumed; otherwise the
            // listener's answer decides.
            return onRecyclerViewListener != null && onRecyclerViewListener
                    .onItemLongClick(getAdapterPosition());
        }
    }

    public interface OnRecyclerViewListener {

        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
