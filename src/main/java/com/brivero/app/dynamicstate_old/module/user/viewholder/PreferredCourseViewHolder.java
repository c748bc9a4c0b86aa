/*
 * Fills one recommended-course row from a UserCourseWithOtherInfo. The row shows the course name,
 * a provider label in parentheses, the course type, two prices, the school name and a thumbnail.
 * When both locations are known it also shows the distance. The constructor inflates the row
 * layout and binds the fields, so setData relies on that having run. The second location comes
 * from fields read off the XApplication instance.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;
import com.brivero.app.ui.widget.StrikethroughTextView;
import com.brivero.app.util.LngLatUtil;
import com.brivero.app.util.StringUtils;

public class PreferredCourseViewHolder extends BaseViewHolder<UserCourseWithOtherInfo> {
    @BindView(R.id.agency_img)
    RoundedImageView agencyImg;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.agency_name)
    TextView textAgencyName;
    @BindView(R.id.course_name_ll)
    LinearLayout courseNameLl;
    @BindView(R.id.course_type)
    TextView courseType;
    @BindView(R.id.address)
    TextView textAddress;
    @BindView(R.id.distance)
    TextView textDistance;
    @BindView(R.id.actual_price)
    TextView actualPrice;
    @BindView(R.id.real_price)
    StrikethroughTextView realPrice;
    @BindView(R.id.info_bg)
    LinearLayout infoBg;
    @BindView(R.id.detail_item)
    RelativeLayout detailItem;

    public PreferredCourseViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recomment_preferred_course);
        // Binds the fields against the itemView built from the row layout; without this every
        // field stays null and setData fails.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(UserCourseWithOtherInfo userCourseWithOtherInfo) {
        courseName.setText(userCourseWithOtherInfo.getName());

        String agencyName = "";

        // The teacher replaces the agency only when the agency is empty and a teacher is present.
        // For example, an empty agency with teacher "X" shows "(X)".
        if (StringUtils.isEmpty(userCourseWithOtherInfo.getAgencyName())
                && !StringUtils.isEmpty(userCourseWithOtherInfo.getTeacher())) {
            agencyName = userCourseWithOtherInfo.getTeacher();
        } else {
            agencyName = userCourseWithOtherInfo.getAgencyName();
        }

        textAgencyName.setText("(" + agencyName + ")");

        // Only types 1 and 2 set a label; any other value leaves courseType as it was.
        if (userCourseWithOtherInfo.getType() == 1) {
            courseType.setText("一对一");
        } else if (userCourseWithOtherInfo.getType() == 2) {
            courseType.setText("辅导班");
        }

        // realPrice is the strikethrough view and shows getCoursePrice, while actualPrice shows
        // getActualPrice; both get a currency sign in front.
        realPrice.setText("￥" + userCourseWithOtherInfo.getCoursePrice());
        actualPrice.setText("￥" + userCourseWithOtherInfo.getActualPrice());

        String address = "";

        // Address stays empty unless a school name is present, so a reused row is always
        // overwritten.
        if (!StringUtils.isEmpty(userCourseWithOtherInfo.getSchoolName())) {
            address = userCourseWithOtherInfo.getSchoolName();
        }

        textAddress.setText(address);

        // The thumbnail value becomes the name query parameter of the image request.
        String imageUrl = String.format("http://edu.example/app/imagedelivery?name=%s", userCourseWithOtherInfo.getThumbnail());
        // The placeholder is shown while the image loads, in place of whatever this reused view
        // held before.
        Picasso.with(getContext()).load(imageUrl).placeholder(R.mipmap.course_def_img).into(agencyImg);

        XApplication application = XApplication.getInstance();
        // Distance is computed only when both course and device coordinates exist; otherwise the
        // distance view is left empty.
        textDistance.setText("");
        // The course coordinates come back as boxed values, hence the null checks before
        // doubleValue.
        if (application != null
                && userCourseWithOtherInfo.getLongtitude() != null
                && userCourseWithOtherInfo.getLatitude() != null
                && application.longitude != null
                && application.latitude != null) {
            // Argument order is course longitude, course latitude, then the application's
            // longitude and latitude.
            String distance = LngLatUtil.distanceFormatted(userCourseWithOtherInfo.getLongtitude().doubleValue(),
                    userCourseWithOtherInfo.getLatitude().doubleValue(),
                    application.longitude,
                    application.latitude);

            // An empty result keeps the blank text set before the check.
            if (!StringUtils.isEmpty(distance))
                textDistance.setText(distance);
        }
    }
}
