/*
 * Shows inspection teams in a horizontal list and the details of the selected one: name,
 * introduction, checked-course count and first image. initData starts InspectionTeamTask and shows
 * a loading dialog. Its handler hides the dialog, hands the teams to the adapter, and performs a
 * click on the first row so the first team is selected and shown. Selection lives in each team's
 * isSelect flag: a click clears all flags, sets the clicked one, and the adapter colours that name
 * and shows its bottom image. initData and initListener are BaseUiActivity hooks.
 */
package com.brivero.app.newui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.user.InspectionTeam;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.task.InspectionTeamTask;
import com.brivero.app.util.ImageUtils;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class InspectionTeamActivity extends BaseUiActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.team_list)
    HListView team_list;
    @BindView(R.id.head_ico)
    RoundedImageView head_ico;
    @BindView(R.id.content_name)
    TextView contentname;
    @BindView(R.id.course_count_tv)
    TextView check_count;
    @BindView(R.id.personal_inrodu)
    TextView sefintroduce;
    /**
     * Set only by a successful reply; the adapter holds the same list, so isSelect changes here
     * show up in the rows.
     */
    private List<InspectionTeam> teams;
    TeamAdapter myadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_team);
        // The adapter starts without data; getCount returns 0 until setData is called.
        myadapter = new TeamAdapter(this);
        team_list.setAdapter(myadapter);

    }

    @Override
    protected void initData() {
        InspectionTeamTask model = new InspectionTeamTask(this, getTeamDataHandler);
        addTask(model);
        model.execute();
        this.showLodingDialog("正在加载");

    }

    /**
     * 处理数据回调
     */
    private Handler getTeamDataHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            if (msg.what == 0) {
                // Success carries the list in msg.obj; failure carries the text under "errMessage"
                // in the data bundle.
                teams = (List<InspectionTeam>) msg.obj;
                Log.e("teamsize:", "" + (teams != null ? teams.size() : 0));
                if (teams != null && teams.size() > 0) {
                    myadapter.setData(teams);
                    // Selects the first team at once: performItemClick goes through the registered
                    // listener to onItemClick for position 0.
                    team_list.performItemClick(team_list.getChildAt(0), 0, team_list.getItemIdAtPosition(0));

                }
            } else {
                getMyApp().makeToast(msg.getData().getString("errMessage"));
            }
        }
    };

    public void onBackBtnClick(View v) {
        this.finish();
    }

    @Override
    protected void initListener() {
        team_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on teams being set, which only happens after a successful reply with at least one
        // team.
        cleanAllselect();
        teams.get(position).isSelect = true;
        myadapter.notifyDataSetChanged();
        InspectionTeam team=teams.get(position);
        UpdateTeamInfo(team);


    }

    private void UpdateTeamInfo(InspectionTeam team) {
        contentname.setText(team.getFullname());
        sefintroduce.setText(team.getIntroduce());
        // A missing course count is shown as 0.
        long count=0;
        if(team.getCheckCourseNum()!=null){
            count=team.getCheckCourseNum();
        }
        check_count.setText(count+"");
        // Only the first image's path is used; with no images a null path is passed along with the
        // same default icon resource.
        if (team.getImgList() != null && team.getImgList().size()>0) {
            ImageUtils.loadImage(this,head_ico,team.getImgList().get(0).getImgPath(),R.mipmap.def_user_ico);
            Log.e("imgurl:",team.getImgList().get(0).getImgPath());
        } else {
            ImageUtils.loadImage(this,head_ico,null,R.mipmap.def_user_ico);
        }
        head_ico.setCornerRadius(5);
    }

    private void cleanAllselect() {
        for (InspectionTeam team : teams) {
            team.isSelect=false;
        }
        myadapter.notifyDataSetChanged();
    }


    class TeamAdapter extends BaseAdapter {
        Context cnt;
        List<InspectionTeam> data;

        public TeamAdapter(Context cnt) {
            this.cnt = cnt;
        }

        public void setData(List<InspectionTeam> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null or empty data both count as zero rows.
            if (data == null || data.size() == 0) {
                return 0;
            }
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, which is what getItemIdAtPosition(0) returns for the
            // simulated first click.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Reuses recycled rows: a new row is inflated and tagged with its holder only when
            // convertView is null.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(cnt, R.layout.item_team_list, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.bottom = (ImageView) convertView.findViewById(R.id.bottom);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            InspectionTeam team = data.get(position);
            viewHolder.name.setText(team.getFullname());
            // The selected team's name turns green and its bottom image is shown; other rows use
            // grey text and INVISIBLE, which keeps the image's space in the layout.
            if (team.isSelect) {
                viewHolder.name.setTextColor(Color.parseColor("#068600"));
                viewHolder.bottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#666666"));
                viewHolder.bottom.setVisibility(View.INVISIBLE);
            }


            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView bottom;
        }

    }



}
