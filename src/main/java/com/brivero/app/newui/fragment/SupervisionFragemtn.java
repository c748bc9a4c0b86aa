/*
 * Shows one of four groups of status icons, each group with its own layout. setType picks the
 * group, which fixes the layout, an inclusive start..end slice of a CourseSetUpItem list and the
 * ImageView ids for that slice. The list arrives once through updataInfo. resumInfor then walks
 * the slice and puts the good icon on each item whose setup status is 1. Drawing happens on every
 * resume and also when data arrives after the view exists. setType must run before the view is
 * created and before onResume, since both use what it sets, and the type is kept across recreation
 * through saved state.
 */
package com.brivero.app.newui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvovo.edu.ucenter.models.course.CourseSetUpItem;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiFragment;

import java.util.List;

public class SupervisionFragemtn extends BaseUiFragment {

    /**
     * Icon view ids in the same order as the data slice: the j-th id belongs to item start + j.
     */
    int[] ivs ;
    private int type;//0-3
    List< CourseSetUpItem > data ;
    View v;
	/**
	 * Inclusive bounds into data. Each type's range holds exactly as many items as ivs has ids;
	 * for example, type 1 covers 4..12, which is nine items for iv_5..iv_13.
	 */
	int start = 0;
    int end = 0;

    /**
     * Sets start, end and ivs together. The four ranges run on from one another and cover indexes
     * 0 to 21, so type 3 needs a data list of at least 22 items.
     */
    public void setType(int type) {
        this.type = type;
        switch (this.type){
            case 0:
                start = 0;
                end = 3;
                ivs = new int[]{R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4};
                break;
            case 1:
                start = 4;
                end = 12;

                ivs = new int[]{R.id.iv_5,R.id.iv_6,R.id.iv_7,R.id.iv_8,R.id.iv_9,R.id.iv_10,R.id.iv_11,R.id.iv_12,R.id.iv_13};
                break;
            case 2:
                start=13;
                end = 16;
                ivs = new int[]{R.id.iv_14,R.id.iv_15,R.id.iv_16,R.id.iv_17};
                break;
            case 3:
                start=17;
                end =21;
                ivs = new int[]{R.id.iv_18,R.id.iv_19,R.id.iv_20,R.id.iv_21,R.id.iv_22};
                break;
        }

        Log.e("gettype","type="+this.type+"ivs.size="+ivs.length);
    }

    public int getType() {
        return type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved type goes back through setType, so start, end and ivs are rebuilt along with
        // the field.
        if (savedInstanceState != null) {
            setType(savedInstanceState.getInt("type", type));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only type is saved and data is not. After recreation no icons are marked until
        // updataInfo runs again.
        outState.putInt("type", type);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each type inflates its own layout with no parent and keeps it in v, so that resumInfor
        // can find the icons later.
        switch (type){
            case 0:
                v = View.inflate(getContext(),R.layout.fragment_supervision_fragemtn,null);

                break;
            case 1:
                v = View.inflate(getContext(),R.layout.fragment_supervision_fragemtn1,null);
                break;
            case 2:
                v = View.inflate(getContext(),R.layout.fragment_supervision_fragemtn2,null);
                break;
            case 3:
                v = View.inflate(getContext(),R.layout.fragment_supervision_fragemtn3,null);
                break;
        }

        return v;
    }

    /**
     * Only the first non-null list is kept; later calls are ignored. A view already shown is
     * redrawn with it.
     */
    public void updataInfo(List< CourseSetUpItem > setups){
        if (data==null){
            data = setups;
            Log.e("getdata","setups"+setups.size());
            if (v != null){
                resumInfor();
            }
        }
    }

    @Override
    public void onResume() {
        Log.e("resume","type"+type+"---ivs.size="+ivs.length);
        super.onResume();
        // Redraws on each resume, so data that arrived before the view existed is shown now.
        resumInfor();
    }
    private void  resumInfor(){


        // Nothing is drawn while data is null or empty.
        if (data!= null && data.size()>0){
            int j = 0;
            // i walks the data slice and j the matching slot in ivs, and the two advance together;
            // for type 2, i = 13..16 pairs with j = 0..3.
            for ( int i = start ; i <= end ; i++ , j++){
                CourseSetUpItem setup =data.get(i);
                if (setup.getSetup()!= null){
                    if (setup.getSetup().getStatus()!= null){
                        // Only status 1 switches an icon to the good image. Other statuses, and
                        // items with no setup or status, leave the icon as the layout drew it, and
                        // a marked icon is never reset here.
                        if (setup.getSetup().getStatus() == 1){

                            if (ivs == null){
                                Log.e("ivs[]",""+type+"-------"+(ivs==null));
                            }else {
                                ImageView iv = (ImageView) v.findViewById(ivs[j]);
                                iv.setImageResource(R.mipmap.supervision_good_ico);
                            }

                        }
                    }
                }


            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
