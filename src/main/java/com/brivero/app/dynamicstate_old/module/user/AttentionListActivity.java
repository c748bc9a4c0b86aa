/*
 * Shows a scrollable list of AttentionUser rows through the Beam list framework, with
 * AttentionListPresenter supplying the data and this activity supplying the layout, row holders,
 * divider and back button. The presenter calls setTitle only when the list shows fans.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionUser;

@RequiresPresenter(AttentionListPresenter.class)
public class AttentionListActivity extends BeamListActivity<AttentionListPresenter, AttentionUser> {
    @Override
    public BaseViewHolder<AttentionUser> getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, whatever viewType is passed.
        return new AttentionUserViewHolder(parent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
        // Draws a gray divider between rows; dip2px turns 1dp into pixels for the screen density.
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.gray100), JUtils.dip2px(1)));
    }

    /**
     * Called from the presenter in fans mode only; it sets a fixed title text and makes a tap on
     * the title act like back.
     */
    public void setTitle(){
        ((TextView) $(R.id.text_title)).setText("粉丝");
        $(R.id.text_title).setOnClickListener((v)->onBackPressed());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_attention_user;
    }

    private void setup(){
        $(R.id.back).setOnClickListener((v)->onBackPressed());
    }
}
