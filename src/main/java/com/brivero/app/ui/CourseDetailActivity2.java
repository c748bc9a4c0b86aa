/*
 * Shows the detail screen for one course, loaded either by course id or by class id from the
 * launching intent. onCreate starts background tasks for the course details and for related
 * courses, and each task reports back through its own Handler, where what == 0 means success.
 * courseDetailHandler fills the views and stores the loaded course in a field. Several click
 * handlers (pay, add to cart, favorite, share, address map, school images) read that field and
 * refuse or do nothing until it is set. Actions that need a signed-in user send the user to the
 * login screen instead. Each related course opens another instance of this same screen.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.task.CourseDetailTask;
import com.brivero.app.ui.task.CourseFavoriteTask;
import com.brivero.app.ui.task.OrderCreateTask;
import com.brivero.app.ui.task.RelatedCourcesTask;
import com.brivero.app.ui.task.ScannerToCourseDetailTask;
import com.brivero.app.ui.task.ShoppingCartAddTask;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.LngLatUtil;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDetailActivity2 extends BaseActivity {
    /**
     * Starts as the intent's "courseId" extra, with 0 meaning absent. It is overwritten with the
     * loaded course's id, so a screen opened only by class id still has a real course id for
     * getSiteInfClik and payIt.
     */
    private Long courseId;
    private TextView courseNameTextView;
    private TextView coursePriceTextView;
    private TextView courseActualTextView;
    private TextView agencyNameTextView;
    private TextView courseTeacherTextView;
    private LinearLayout courseTagsLayout;
    private TextView agencyAddress;
    private TextView courseStartTime;
    private TextView agencyImageSize;
    private TextView courseObjectiveTextView;
    private TextView courseArrangementTextView;
    private TextView courseTeachingResultsTextView;
    private LinearLayout relatedCoursesLayout;
    private CourseDetailTask courseDetailTask;
    private RelatedCourcesTask relatedCourcesTask;
    private OrderCreateTask orderCreateTask;
    private ShoppingCartAddTask shoppingCartAddTask;
    private CourseFavoriteTask courseFavoriteTask;
    private ImageView agencyImage;
    /**
     * Null until courseDetailHandler receives a successful result. The action handlers check it,
     * or the status inside it, before doing anything.
     */
    private CourseWithOtherInfo course;
    private TextView addtocarlist_tv;
    /**
     * Image name and image count come from the detail result bundle. The count stays 0 until then,
     * which keeps onSchoolImageClick inactive.
     */
    private String schoolImage;
    private int schoolImageCount = 0;
    private TextView xdRecommendView;
    private TextView distanceTextView;
    /**
     * The "classid" extra, where 0 means absent; when non-zero, the details are fetched through
     * the scanner task instead of, or as well as, by course id.
     */
    private Long classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // getLongExtra returns the 0L default when the extra is missing, which is what the checks
        // below compare against.
        courseId = getIntent().getLongExtra("courseId", 0L);
        classid = getIntent().getLongExtra("classid", 0L);
        courseNameTextView = (TextView) findViewById(R.id.course_name);
        coursePriceTextView = (TextView) findViewById(R.id.course_price);
        courseActualTextView = (TextView) findViewById(R.id.course_actual_price);
        agencyNameTextView = (TextView) findViewById(R.id.agency_name);
        courseTagsLayout = (LinearLayout) findViewById(R.id.course_tags);
        agencyImage = (ImageView) findViewById(R.id.agency_image);
        agencyImageSize = (TextView) findViewById(R.id.agency_image_size);
        courseStartTime = (TextView) findViewById(R.id.course_start_time);
        agencyAddress = (TextView) findViewById(R.id.agency_address);
        courseTeacherTextView = (TextView) findViewById(R.id.course_teacher);
        courseObjectiveTextView = (TextView) findViewById(R.id.course_objective);
        courseArrangementTextView = (TextView) findViewById(R.id.course_arrangement);
        courseTeachingResultsTextView = (TextView) findViewById(R.id.course_teaching_results);

        relatedCoursesLayout = (LinearLayout) findViewById(R.id.related_courses);

        xdRecommendView = (TextView) findViewById(R.id.xd_recommend);
        distanceTextView = (TextView) findViewById(R.id.distance);

        // One parameter map is shared by every task started here, so the related-courses task
        // receives whichever of courseid and classid were set.
        HashMap<String,String> params = Maps.newHashMap();
        // The dialog is dismissed in courseDetailHandler when a detail result arrives, whether it
        // succeeded or failed.
        showLodingDialog(getString(R.string.loading));
        XApplication app = (XApplication)getApplication();
        // Students do not get the pay-now button; adding to the cart stays available to them.
        if (app.isStudent()){
            findViewById(R.id.pay_now).setVisibility(View.GONE);
        }

        // Both ids may be present, in which case both detail tasks run and both post to
        // courseDetailHandler, so the later result fills the views.
        if (0 != courseId) {
            params.put("courseid", "" + courseId);
            courseDetailTask = new CourseDetailTask(this, courseDetailHandler);
            addTask(courseDetailTask);
            courseDetailTask.execute(params);
        }
        if (0 != classid){
            params.put("classid", "" + classid);
            ScannerToCourseDetailTask scannerToCourseDetailTask = new ScannerToCourseDetailTask(this, courseDetailHandler);
            addTask(scannerToCourseDetailTask);
            scannerToCourseDetailTask.execute(params);
        }

        // Related courses are requested unconditionally, regardless of which id was supplied.
        relatedCourcesTask = new RelatedCourcesTask(this, courseListHandler);
        addTask(relatedCourcesTask);
        relatedCourcesTask.execute(params);

    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Uses the courseId field as a string extra, so after details load it carries the server's
     * course id.
     */
    public void getSiteInfClik(View view) {
        Intent intent = new Intent(this, SitesActivity.class);
        intent.putExtra("courseId", "" + courseId);
        startActivity(intent);
    }

    /**
     * Ordering requires a loaded course with a non-null, non-zero status. Otherwise the user only
     * sees the invalid-course toast.
     */
    public void payIt(View view){
        if(course == null || course.getStatus() == null || course.getStatus().intValue() == 0) {
            String msg = getString(R.string.course_invalid);
            getMyApp().makeToast(msg);
        }else{
            XApplication app = (XApplication)getApplication();
            if(!app.isLogin()){
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // closeAfterLogin is passed so the login screen can close itself after a
                // successful login.
                loginIntent.putExtra("closeAfterLogin", true);
                startActivity(loginIntent);
            }else{
                Intent intent = new Intent(getApplicationContext(), ChoseChildActivity.class);
                // Sends the id under "courseId_to_order" with FLAGE 1, whereas onAddCartClick
                // sends "courseId" with FLAGE 2 to the same activity.
                intent.putExtra("courseId_to_order",courseId);
                intent.putExtra("FLAGE", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Adds one rounded, colored label per tag to the tags row. Nothing is cleared first, so
     * calling this again appends to the existing labels.
     */
    private void createCourseTags(List<String> tags) {
        for (String tag : tags) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,0,0,0);
            tv.setLayoutParams(params);
            tv.setPadding(10,0,10,0);
            // setTextSize(float) is in scaled pixels, while the margin and padding above are raw
            // pixels.
            tv.setTextSize(12);
            tv.setText(tag);
            tv.setTextColor(getResources().getColor(R.color.rvcode));
            tv.setBackgroundResource(R.drawable.round_light_rvcode_bg);
            courseTagsLayout.addView(tv);
        }
    }

    /**
     * Expects the "courses" entry in the task bundle to be a CourseListEntity array, and builds
     * one row in the related-courses layout for each entry.
     */
    private void onCourseListSuccess(Bundle data) {
        ListCourseMessage.CourseListEntity[] courses = (ListCourseMessage.CourseListEntity[]) data.getSerializable("courses");
        for (final ListCourseMessage.CourseListEntity info : courses) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied, so padding is set here in code.
            View item = LayoutInflater.from(this).inflate(R.layout.item_related_course, null);
            item.setPadding(10,0,10,0);
            item.setClickable(true);
            TextView courceNameView = (TextView)item.findViewById(R.id.cource_name);
            courceNameView.setText(info.getName());

            TextView courcePriceView = (TextView)item.findViewById(R.id.cource_price);
            courcePriceView.setText("￥"+info.getCoursePrice());

            TextView courceActualPriceView = (TextView)item.findViewById(R.id.cource_actual_price);
            courceActualPriceView.setText("￥"+info.getActualPrice());
            ImageView courceImageView = (ImageView)item.findViewById(R.id.cource_image);

            courceImageView.setMinimumHeight(120);
            courceImageView.setMinimumWidth(120);
            courceImageView.setMinimumHeight(120);
            courceImageView.setMinimumWidth(120);
            // A missing thumbnail can arrive as an empty string or as the literal text "null".
            // Both cases fall back to the default course image instead of requesting it.
            if (!StringUtils.isEmpty(info.getThumbnail()) && !"null".equals(info.getThumbnail())) {
                String courcePicUrl = String.format("http://edu.courses.example/portal/imagedelivery?name=%s", info.getThumbnail());
                ImageUtils.loadImage(this,courceImageView,courcePicUrl,R.mipmap.course_def_img);
            } else {
                courceImageView.setImageResource(R.mipmap.course_def_img);
            }

            item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only courseId is passed, so the new screen takes the course-id path
                            // and its classid is 0.
                            Intent intent = new Intent(CourseDetailActivity2.this, CourseDetailActivity2.class);
                            intent.putExtra("courseId", info.getId());
                            startActivity(intent);
                        }
                    }
            );
            relatedCoursesLayout.addView(item);
        }
    }

    /**
     * Receives results from both CourseDetailTask and ScannerToCourseDetailTask. On success it
     * populates the whole detail view from the "course", "schoolImage" and "schoolImageCount"
     * bundle entries.
     */
    private Handler courseDetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                course = (CourseWithOtherInfo) msg.getData().getSerializable("course");
                schoolImage = msg.getData().getString("schoolImage");
                schoolImageCount = msg.getData().getInt("schoolImageCount", 0);
                // Replacing the intent id keeps later actions consistent with the course actually
                // shown.
                courseId = course.getId();
                courseNameTextView.setText(course.getName());
                coursePriceTextView.setText("￥" + course.getCoursePrice());
                courseActualTextView.setText("￥" + course.getActualPrice());
                // Prefers the agency name and falls back to the user-sent school name; the address
                // further down uses the same order.
                String agencyName = course.getAgencyName() != null ? course.getAgencyName():
                                ( course.getUserSendSchoolName() != null ? course.getUserSendSchoolName(): course.getAgencyName());
                agencyNameTextView.setText(agencyName);

                // A missing teacher is shown as a placeholder text. The lines are padded with
                // newlines above and below, like the other long text fields.
                if( course.getTeacher() == null){
                    courseTeacherTextView.setText("\n" + "未知" + "\n");
                }else {
                    courseTeacherTextView.setText("\n" + course.getTeacher() + "\n");
                }

                courseObjectiveTextView.setText("\n" + course.getObjective() + "\n");
                courseArrangementTextView.setText("\n" + course.getArrangement() + "\n");
                // The start line is only filled when a begin date exists. For example, a begin
                // date of 2 March with give time "9:00" shows "yyyy-MM-dd" of that date, two
                // spaces, then "9:00". A null give time leaves the trailing part empty.
                if(course.getBeginDate() != null) {
                    String beginDate = DateUtil.dateTimeToStr(course.getBeginDate(), "yyyy-MM-dd");
                    String courseTime =  "";
                    if(course.getGiveTime() == null){
                        courseTime = "";
                    }else {
                        courseTime = course.getGiveTime();
                    }
                    courseStartTime.setText(beginDate + "  " + courseTime);
                    Log.e("courseTime: ","--"+course.getCourseTimeLength());
                }
                String adress = course.getSchoolAdress() != null ? course.getSchoolAdress():
                        (course.getUserSendSchoolAddress() != null ? course.getUserSendSchoolAddress():course.getSchoolAdress());
                agencyAddress.setText(adress);
                // An empty teaching-results text leaves the view's layout default in place, while
                // an empty recommendation writes two blank lines.
                if (!StringUtils.isEmpty(course.getTeachingResults())) {
                    courseTeachingResultsTextView.setText("\n" + course.getTeachingResults() + "\n");
                }
                if (!StringUtils.isEmpty(course.getBriveroRecommend())) {
                    xdRecommendView.setText("\n" + course.getBriveroRecommend() + "\n");
                }else {
                    xdRecommendView.setText("\n\n");
                }
                // The school image is requested even if schoolImage is null; ImageUtils is given
                // the default course image as its placeholder.
                String url = String.format("http://edu.courses.example/portal/imagedelivery?name=%s", schoolImage);
                ImageUtils.loadImage(CourseDetailActivity2.this, agencyImage, url, R.mipmap.course_def_img);

                String imageCount = getString(R.string.course_detail_image_size, schoolImageCount);
                agencyImageSize.setText(imageCount);

                XApplication app = (XApplication) getApplicationContext();
                if(app != null) {
                    // Distance is shown only when the course and the application both have
                    // longitude and latitude and the formatted result is non-empty. Otherwise
                    // distanceTextView keeps its layout text.
                    if (course.getLongtitude() != null && course.getLatitude() != null && app.longitude != null && app.latitude != null) {
                        String distance = LngLatUtil.distanceFormatted(course.getLongtitude(), course.getLatitude(), app.longitude, app.latitude);
                        if (!StringUtils.isEmpty(distance)) {
                            distanceTextView.setText(distance);
                        }
                    }
                }

                // The grade name is always added as a tag, while the type name is only added when
                // non-empty. So a course with grade text and an empty type produces one tag.
                List<String> tags = new ArrayList<>();
                tags.add(course.getGradeName());
                String type = course.getTypeName();
                if (!StringUtils.isEmpty(type)) {
                    tags.add(type);
                }
                createCourseTags(tags);
            }
        }
    };

    /**
     * Only a successful related-courses result is handled. On failure the related list simply
     * stays empty.
     */
    private Handler courseListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                onCourseListSuccess(msg.getData());
            }
        }
    };
    private Handler carlistHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Posted to by CourseFavoriteTask. It first dismisses the processing dialog from
     * favoriteCourse, then shows a success toast, the task's own "errMessage" if it supplied one,
     * or a generic failure message.
     */
    public Handler courseFavoriteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                String courseFavoriteSuccess = getString(R.string.favorite_success);
                Toast.makeText(CourseDetailActivity2.this, courseFavoriteSuccess, Toast.LENGTH_SHORT).show();
            } else {
                if (msg.getData().get("errMessage") != null) {
                    String errMessage = (String) msg.getData().get("errMessage");
                    Toast.makeText(CourseDetailActivity2.this, errMessage, Toast.LENGTH_SHORT).show();
                } else {
                    String courseFavoriteFail = getString(R.string.favorite_fail);
                    Toast.makeText(CourseDetailActivity2.this, courseFavoriteFail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Does nothing until the course is loaded. It shares only the course name as plain text
     * through the system chooser.
     */
    public void onShareClick(View view) {
        if (course != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, course.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, getString(R.string.shared_to)));
        }
    }

    /**
     * Opens the cart screen itself, not an add-to-cart action, and needs a signed-in user.
     */
    public void onGetCarClick(View view){
        XApplication app = (XApplication)getApplication();
        if(!app.isLogin()){
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("closeAfterLogin", true);
            startActivity(loginIntent);
        }else {
            Intent intent = new Intent(this,CartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The login check comes before the course check, so a signed-out user is sent to login even
     * while details are still loading.
     */
    public void favoriteCourse(View view) {
        XApplication app = (XApplication)getApplication();
        if(!app.isLogin()){
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("closeAfterLogin", true);
            startActivity(loginIntent);
        }else {
            if (course == null) {
                return;
            }
            // The processing dialog stays up until courseFavoriteHandler receives the task's
            // result.
            showLodingDialog(getString(R.string.processing));
            HashMap<String, String> params = Maps.newHashMap();
            params.put("courseid", "" + course.getId());
            courseFavoriteTask = new CourseFavoriteTask(this, courseFavoriteHandler);
            addTask(courseFavoriteTask);
            courseFavoriteTask.execute(params);
        }
    }

    public void onMoreClick(View view) {
        Intent intent = new Intent(this, CourseListActivity.class);
        intent.putExtra("mode", "recommend");
        startActivity(intent);
    }
    public void onAddCartClick(View view){
        //先判断此课程是否已经下架（状态 0：下架），提示：课程已经下架
        if(course == null || course.getStatus() == null || course.getStatus().intValue() == 0) {
            String msg = getString(R.string.course_invalid);
            getMyApp().makeToast(msg);
        }else {

            XApplication app = (XApplication)getApplication();
            if(!app.isLogin()){
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("closeAfterLogin", true);
                startActivity(loginIntent);
            }else {
                Intent intent = new Intent(this, ChoseChildActivity.class);
                Log.e("onAddCartClick","course.getid:"+course.getId()+" courseId:"+courseId);
                intent.putExtra("courseId",course.getId());
                intent.putExtra("FLAGE", 2);
                startActivity(intent);
            }
        }
    }
    /**
     * Builds a map page address from the course longitude, latitude and address text, then opens
     * it in MapViewActivity. The address uses the same fallback order as the detail view.
     */
    public void onAddressClick(View v){
        if (course == null) {
            return;
        }
        String adress = course.getSchoolAdress() != null ? course.getSchoolAdress():
                (course.getUserSendSchoolAddress() != null ? course.getUserSendSchoolAddress():course.getSchoolAdress());
        String baiduUrl = "http://edu.courses.example/portal/app/common/map?lng=%s&lat=%s&address=%s";
        // String.format turns null coordinates into the text "null" in the query string.
        String url = String.format(baiduUrl,course.getLongtitude(),course.getLatitude(),adress);
        Log.e("CourseMap","地图url = "+url);
        Intent intent = new Intent(this,MapViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",course.getSchoolAdress());
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen, and the event is still passed on to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onSchoolImageClick(View v) {
        // A count above zero only comes from a successful detail load, which is also when the
        // course field is set.
        if (schoolImageCount > 0) {
            Intent intent = new Intent(this, CourseImagesActivity.class);
            intent.putExtra("courseId", course.getId());
            startActivity(intent);
        }
    }
}
