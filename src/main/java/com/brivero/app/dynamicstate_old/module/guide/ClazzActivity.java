/*
 * Runs a two-step picker on one grid: first the grades from loadGrades, then the interests
 * loadInterest returns for the chosen grade ids. types being null marks the first step, and next()
 * either advances, asks for a choice, or saves. Selections live in the entities' own selected
 * flags, toggled by the view holder and read back by next(). save() writes local preferences
 * first; a guest then goes home at once, a logged-in user only after the server accepts the
 * choice.
 */
package com.brivero.app.dynamicstate_old.module.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionType;
import com.brivero.app.dynamicstate_old.domain.entity.Grade;
import com.brivero.app.newui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Interest guide: the user picks grades, then the interests offered for them. The choice is kept
 * in the default preferences ("Grade", "attentiontype", which the guest feed and the login read;
 * "GradeIds" and the "nianjiid" preferences, which the course tab reads);
 * with the extra "isLogin" it is also sent to the server. Then the home screen opens.
 */
public class ClazzActivity extends BeamBaseActivity {

    boolean isLogin;
    /**
     * Starts empty, so pressing the button before grades load, or after a failed load, only shows
     * the grade prompt.
     */
    List<Grade> grades = new ArrayList<>();
    /**
     * Stays null until interests arrive; that null is what keeps next() in the first step.
     */
    List<AttentionType> types;
    TextView title;
    Button next;
    /**
     * Holds Grade items in step one and AttentionType items in step two; the holder tells them
     * apart by type.
     */
    TagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        title = findViewById(R.id.clazz_title);
        next = findViewById(R.id.clazz_next);
        RecyclerView recycler = findViewById(R.id.clazz_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(adapter = new TagAdapter(this));
        next.setOnClickListener(v -> next());
        DynamicModel.getInstance().loadGrades()
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(list -> {
                    grades = list;
                    show(list);
                });
    }

    private void show(List<?> items) {
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void next() {
        List<Grade> selectedGrades = new ArrayList<>();
        // Recomputed on every press from the tapped flags; once interests show, the grade grid is
        // gone, so this keeps the step-one choice.
        for (Grade grade : grades) if (grade.isSelected()) selectedGrades.add(grade);
        if (selectedGrades.isEmpty()) {
            JUtils.Toast("请选择年级");
        } else if (types == null) {
            StringBuilder ids = new StringBuilder();
            for (Grade grade : selectedGrades) ids.append(ids.length() == 0 ? "" : ",").append(grade.getId());
            DynamicModel.getInstance().loadInterest(ids.toString())
                    .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                    .subscribe(list -> {
                        // Setting types moves the screen to step two; the same adapter is refilled
                        // with the interests.
                        types = list;
                        title.setText("选择你感兴趣的内容");
                        next.setText("完成");
                        show(list);
                    });
        } else {
            List<AttentionType> selectedTypes = new ArrayList<>();
            for (AttentionType type : types) if (type.isSelected()) selectedTypes.add(type);
            if (selectedTypes.isEmpty()) {
                JUtils.Toast("请选择感兴趣的内容");
            } else {
                save(selectedGrades, selectedTypes);
            }
        }
    }

    private void save(List<Grade> selectedGrades, List<AttentionType> selectedTypes) {
        Gson gson = new Gson();
        List<Long> gradeIds = new ArrayList<>();
        // The nianjiid file is cleared first so ids from an earlier, longer choice cannot linger;
        // it keeps a count and indexed keys, so grades 3 and 7 give datasize 2, datagetId0 3 and
        // datagetId1 7, each stored as an int.
        SharedPreferences.Editor nianji = getSharedPreferences("nianjiid", MODE_PRIVATE).edit().clear()
                .putInt("datasize", selectedGrades.size());
        for (Grade grade : selectedGrades) {
            // gradeIds.size() is read before the add, giving indexes 0, 1, 2 in selection order.
            nianji.putInt("datagetId" + gradeIds.size(), (int) grade.getId());
            gradeIds.add(grade.getId());
        }
        nianji.apply();
        // Plain Gson writes every field, selected included; apply() updates the in-memory
        // preferences at once and writes to disk later, so the home screen can read the values
        // right away.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("Grade", gson.toJson(selectedGrades))
                .putString("GradeIds", gson.toJson(gradeIds))
                .putString("attentiontype", gson.toJson(selectedTypes))
                .apply();
        if (!isLogin) {
            goHome();
            return;
        }
        // Expose-only Gson sends id and name for each grade, and id, name and gradeList for each
        // interest, dropping selected.
        Gson expose = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Blocks repeated submits; re-enabled after success or failure alike, since ErrorTransform
        // ends a failed call as an empty completion.
        next.setEnabled(false);
        DynamicModel.getInstance().submitUserAttention(expose.toJson(selectedGrades), expose.toJson(selectedTypes))
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .doAfterTerminate(() -> next.setEnabled(true))
                .subscribe(result -> {
                    // Marked only after the server accepts the choice; on failure the user stays
                    // on this screen to retry.
                    XApplication.getInstance().setHasAttentionType(true);
                    goHome();
                });
    }

    private void goHome() {
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
        // finish() removes this one.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    class TagAdapter extends RecyclerArrayAdapter<Object> {
        TagAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(parent);
        }
    }

    class TagViewHolder extends BaseViewHolder<Object> {
        TextView tag;

        TagViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_dynamic_grade);
            tag = (TextView) itemView.findViewById(R.id.tag);
        }

        @Override
        public void setData(Object data) {
            // Any item that is not a Grade is cast to AttentionType, so only these two types may
            // be added to the adapter.
            tag.setText(data instanceof Grade ? ((Grade) data).getName() : ((AttentionType) data).getName());
            setBackground(isSelected(data));
            // The tap flips the entity's own flag, so the choice survives view recycling on scroll
            // and is what next() reads.
            tag.setOnClickListener(v -> {
                boolean selected = !isSelected(data);
                if (data instanceof Grade) ((Grade) data).setSelected(selected);
                else ((AttentionType) data).setSelected(selected);
                setBackground(selected);
            });
        }

        private boolean isSelected(Object data) {
            return data instanceof Grade ? ((Grade) data).isSelected() : ((AttentionType) data).isSelected();
        }

        private void setBackground(boolean selected) {
            tag.setBackgroundResource(selected ? R.drawable.bg_tag_select : R.drawable.bg_tag_unselect);
            tag.setTextColor(getResources().getColor(selected ? R.color.white : R.color.black));
        }
    }
}
