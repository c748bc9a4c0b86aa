/*
 * Shows a course detail page in a WebView and turns the custom "appaction-" links clicked inside
 * that page into native screens such as the map, teacher and agency profiles, timetables, seat
 * lists and assessments. The course id comes from the launching intent, falling back to the class
 * id when it is 0, and it builds both the page address and the share address. Course data is also
 * fetched natively through okCourseDetailTask, whose Handler stores the result in course. The
 * share, order, cart and map actions need course and ignore clicks until it arrives. Order, cart
 * and favorite buttons check login first and send guests to a login screen.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.umeng.share.ShareManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.newui.AgencyTeacherActivity;
import com.brivero.app.newui.ClassTimesTableActivity;
import com.brivero.app.newui.InspectionTeamActivity;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.TeachSupervisionActivity;
import com.brivero.app.newui.bean.CourseDetaills;
import com.brivero.app.newui.task.okCourseDetailTask;
import com.brivero.app.ui.task.CourseFavoriteTask;
import com.brivero.app.util.Maps;

import java.util.HashMap;

public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.header_bar)
    RelativeLayout headerBar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.image_share)
    ImageView share;
    @BindView(R.id.image_share2)
    ImageView image_share2;
    private final int ADDTOORD = 1;
    private final int ADDTOCART = 2;
    /**
     * Looked up by hand rather than bound; courseDetailHandler shows it when the detail request
     * succeeds and hides it when it fails.
     */
    LinearLayout bottom;
    /**
     * Built in onCreate after initData attaches the share listener, but it is only read when share
     * is tapped, so it is set by then.
     */
    String shareUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail2);
        ButterKnife.bind(this);
        bottom= (LinearLayout) this.findViewById(R.id.bottom);
        // getLongExtra returns 0 when the extra is missing, and the value is boxed into the Long
        // fields; a courseId of 0 means "use classid instead".
        courseId = this.getIntent().getLongExtra("courseId", 0);
        classid = this.getIntent().getLongExtra("classid", 0);

        // Logged-in users go straight to the cart; guests get PreLoginActivity with
        // closeAfterLogin set to true.
        image_share2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                XApplication app = (XApplication) getApplicationContext();
                if(!app.isLogin())
                {
                    Intent intent = new Intent(getApplicationContext(),PreLoginActivity.class);
                    intent.putExtra("closeAfterLogin", true);
                    startActivity(intent);
                } else
                {
                    Intent goLoginIntent = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(goLoginIntent);
                }
            }
        });
       // Must run after the extras are read, because getProfile passes courseId to the detail
       // task.
       initData();
        // Example: courseId 0 and classid 88 give addresses ending in courseid=88 for both the
        // share link and the loaded page.
        shareUrl=("http://edu.example/site/external/website/share.jsp?courseid=")+(courseId==0?classid:courseId);
        webview.loadUrl("http://edu.example/site/external/website/index.jsp?courseid="+(courseId==0?classid:courseId));

        webview.setVerticalScrollBarEnabled(false); //取消竖直滚动条
        webview.setHorizontalScrollBarEnabled(false);  //取消水平滚动条

        // LOAD_DEFAULT uses cached pages when they are still valid; DOM storage, wide viewport and
        // overview mode let the page's own layout scripts and scaling work.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);


        // Final so the anonymous WebChromeClient below can reach it.
        final ProgressBar  mProgress = (ProgressBar)findViewById(R.id.progressBar1);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At 100 the bar is filled and removed; any earlier value shows it again, so a new
                // navigation brings it back.
                if (progress == 100) {
                    mProgress.setProgress(100);
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    // Shows the bar 15 ahead of real progress, e.g. 40 shows as 55; at 90 it asks
                    // for 105, which ProgressBar holds at its maximum.
                    mProgress.setProgress(progress+15);
                }
            }
        });

        webview.setWebViewClient(new android.webkit.WebViewClient(){

            @Override
            //如果不设置 WebViewClient 请求会跳转系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For "appaction-teacher//42" the part before the first colon,
                // "appaction-teacher", picks the case; the part after "//", "42", is read as the
                // id where one is needed.
                String[] array = url.split(":");
                String intentName = array[0];
                Intent intent;
                switch (intentName){
                    case  "appaction-schooladress":
                    onAddressClick();
                    break;
                    case  "appaction-teamassessment":
                    // The text after "//" must be an integer page number because gotoAssessment
                    // parses it with Integer.valueOf.
                    String []assement= url.split("//");
                    gotoAssessment(assement[1]);
                    break;
                    case  "appaction-teaminfo":
                        intent=new Intent(CourseDetailActivity.this,InspectionTeamActivity.class);
                        startActivity(intent);
                        break;
                    case  "appaction-courseseat":
                        getSiteInfClik();
                        break;
                    case "appaction-teacher":
                        //teacherid
                        gotopage(url,0);
                        break;
                    case "appaction-agency":
                        //agencyid
                        gotopage(url,1);
                        break;
                    case "appaction-agencyteacher":
                        String agteacherId = url.split("//")[1];
                        // "0" means the page has no agency teacher for this link, so a toast is
                        // shown instead of opening a screen.
                        if (!"0".equals(agteacherId) && agteacherId != null) {
                            intent = new Intent(CourseDetailActivity.this, AgencyTeacherActivity.class);
                            intent.putExtra("agencyTeacherId", agteacherId);
                            startActivity(intent);
                        } else {
                            getMyApp().makeToast("找不到该老师信息");
                        }
                        break;
                    case "appaction-classtimes":
                         intent = new Intent(CourseDetailActivity.this, ClassTimesTableActivity.class);
                        // The course id is passed on as a String, not parsed.
                        intent.putExtra("courseId", url.split("//")[1]);
                        startActivity(intent);
                        break;
                    default:
                        // Any other link is loaded only if it names a course; the id is cut
                        // between "courseid=" and the next & or #, so
                        // "index.jsp?courseid=57&tab=2" gives 57. The native detail is then
                        // refetched so course matches the new page.
                        if (url.contains(("courseid="))) {
                            view.loadUrl(url);//使当前的webview处理跳转
                            courseId = Long.valueOf(url.split("courseid=")[1].split("[&#]")[0]);
                            getProfile();
                         }
                    break;
                }
                // Always true, so the WebView never follows a link by itself; links that match no
                // case and have no courseid do nothing.
                return true;
            }

        });
        webview.getSettings().setJavaScriptEnabled(true);            //开启JavaScript支持。
        String ua = webview.getSettings().getUserAgentString();   //获取webView的ua 【可自定义】
        String nginlance_spec = "Fivescoreyearsago,agreatAmerican,inwhosesymbolicshadowwestandtodaysignedtheEmancipationProclamationThismomentousdecreecameasagreatbeaconlightofhopetomillionsofNegroslaveswhohadbeensearedintheflamesofwitheringinjustice.Itcameasajoyousdaybreaktoendthelongnightofbadcaptivity.Butonehundredyearslater,theNegrostillisnotfree.OnehundredyearslaterthelifeoftheNegroisstillsadlycrippledbythemanaclesofsegregationandthechainsofdiscrimination.";
        // Adds the constant straight onto the end of the default user agent, with no separator,
        // for every request this WebView makes afterwards.
        webview.getSettings().setUserAgentString(ua + nginlance_spec);    //在ua 的结尾 加上自定义的特殊字段
    }

    private void gotoAssessment(String page) {
        Intent intent=new Intent(CourseDetailActivity.this,TeachSupervisionActivity.class);
        // The page number travels as an int and the course id as a String.
        intent.putExtra("page",Integer.valueOf(page));
        intent.putExtra("courseId",courseId+"");
        startActivity(intent);
    }

    private void gotopage(String url,int pagecode){
        // Same "//" split as in shouldOverrideUrlLoading; pagecode 0 sends the id as a user
        // profile id, any other value as an agency id, both to UserProfileActivity.
        String[] array = url.split("//");
        long user = Long.valueOf(array[1]);
        Intent intent = new Intent(this, UserProfileActivity.class);
        if(pagecode==0){
            intent.putExtra("user_profile_id", user);}
        else
            intent.putExtra("agency_id", user);
        startActivity(intent);
    }
    public void onBackBtnClick(View view) {
        finish();
    }
    private void initData(){
            getProfile();
            share.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Nothing to share until the detail request has filled course.
                    if (course == null) return;
                    // The thumbnail name from the course fills the image address passed as the
                    // share image.
                    String remark=String.format("http://edu.example/site/imagedelivery?name=%s", course.getThumbnail());
                    // The title is the course name with the school in brackets, e.g. "Piano(North
                    // School)"; the listener only shows a toast for success, failure or cancel.
                    ShareAction shareAction=  ShareManager.getInstance(CourseDetailActivity.this).shareContent(CourseDetailActivity.this,course.getName()+"("+course.getSchoolName()+")",shareUrl,"学兜课程分享",remark, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            JUtils.Toast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            JUtils.Toast("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            JUtils.Toast("分享取消");
                        }
                    });
                    shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                                // The chosen platform becomes a count type: WEIXIN and
                                // WEIXIN_CIRCLE give 1, QZONE and QQ give 2, SINA gives 3,
                                // anything else stays 0.
                                int type = 0;
                                String name = platform.name();
                                if (name.equals(SHARE_MEDIA.WEIXIN.name()) || name.equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                                    type = 1;
                                } else if (name.equals(SHARE_MEDIA.QZONE.name()) || name.equals(SHARE_MEDIA.QQ.name())) {
                                    type = 2;
                                } else if (name.equals(SHARE_MEDIA.SINA.name())) {
                                    type = 3;
                                }

                             // Reports the share against courseId; errors go through
                             // ErrorTransform with the NONE handler and the result is not used.
                             DynamicModel.getInstance().shareCount(courseId, type)
                                    .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.NONE))
                                    .subscribe();
                        }
                    });
                }
            });
    }
    CourseDetaills.CourseEntity course;
    private Long courseId;
    private Long classid;
    /**
     * Gets the result of okCourseDetailTask: what 0 carries the course in its data under "course",
     * any other value carries "errMessage".
     */
    private Handler courseDetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            Bundle data;
           String errMessage;

            switch (what) {
                case 0:
                    bottom.setVisibility(View.VISIBLE);
                    data = msg.getData();
                    // Replaces course on every successful fetch, including after in-page
                    // navigation to another course.
                    course = (CourseDetaills.CourseEntity) data.getSerializable("course");
                    break;

                default:
                    bottom.setVisibility(View.GONE);
                    errMessage = msg.getData().getString("errMessage");
                    getMyApp().makeToast(errMessage);
                    // The loading dialog is hidden only on this failure path.
                    hideLoadingDialog();
                    break;
            }

        }

    };
    /**
     * Called at start and again for each in-page course link; each call makes a new task for the
     * current courseId.
     */
    private void getProfile() {
        okCourseDetailTask task = new okCourseDetailTask(this, courseDetailHandler,courseId);
        task.cd();
    }
    /**
     * Unlike the other login checks here, guests are sent to LoginActivity, with closeAfterLogin
     * set.
     */
    public void onGetCarClick(View view) {
        XApplication app = (XApplication) getApplication();
        if(!app.isLogin())
        {
            Intent intent = new Intent(CourseDetailActivity.this,LoginActivity.class);
            intent.putExtra("closeAfterLogin", true);
            startActivity(intent);
        } else
        {
            Intent intent = new Intent(CourseDetailActivity.this, CartActivity.class);
            startActivity(intent);
        }
    }
   public void favoriteCourse(View view) {
        // No action when courseId is null; guests go to PreLoginActivity with no extras.
        if (courseId != null) {
            XApplication app = (XApplication) getApplication();
            if (!app.isLogin()) {
                Intent intent = new Intent(CourseDetailActivity.this, PreLoginActivity.class);
                startActivity(intent);
            } else {
                // The dialog stays until courseFavoriteHandler runs, which hides it first for both
                // outcomes.
                showLodingDialog(getString(R.string.processing));
                HashMap<String, String> params = Maps.newHashMap();
                params.put("courseid", courseId + "");
                CourseFavoriteTask task = new CourseFavoriteTask(this, courseFavoriteHandler);
                addTask(task);
                task.execute(params);
            }
        }
    }

    /**
     * what 0 means the favorite was saved; otherwise the server's errMessage is shown when
     * present, else the generic failure string.
     */
    public Handler courseFavoriteHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            int what = msg.what;
            String message ;
            if (what == 0) {
                message = getString(R.string.favorite_success);
                getMyApp().makeToast(message);
            } else {
               if( msg.getData().get("errMessage")!=null) {
                   message = (String) msg.getData().get("errMessage");
                   getMyApp().makeToast(message);
               }else
               {
                   message = getString(R.string.favorite_fail);
                   getMyApp().makeToast(message);
               }
            }
        }
    };
    private final int MORD =1;
    private  final int MCART=2;

    public void payIt(View view) {
        if (course!=null) {
            // A status of 0 blocks ordering with the course-invalid toast before login is even
            // checked.
            if(course.getStatus()==0) {
                String message = getString(R.string.course_invalid);
                getMyApp().makeToast(message);
            }else {
                XApplication app = (XApplication) getApplication();
                if(!app.isLogin()) {
                    Intent intent=new Intent(CourseDetailActivity.this,PreLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ChoseChildActivity.class);
                    // Ordering passes the id under "courseId_to_order" with FLAGE 1, while adding
                    // to the cart passes it under "courseId" with FLAGE 2, so ChoseChildActivity
                    // can tell the two flows apart.
                    intent.putExtra("courseId_to_order",courseId);
                    intent.putExtra("FLAGE",MORD);
                    startActivity(intent);
                }
            }
        }
    }


    public void onAddCartClick(View view) {
        if (course!=null) {
            // Same status and login checks as payIt.
            if(course.getStatus()==0) {
                String message = getString(R.string.course_invalid);
                getMyApp().makeToast(message);
            }else {
                XApplication app = (XApplication) getApplication();
                if(!app.isLogin()) {
                    Intent intent=new Intent(CourseDetailActivity.this,PreLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CourseDetailActivity.this, ChoseChildActivity.class);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("FLAGE", MCART);
                    startActivity(intent);
                }
            }
        }
    }
    public void getSiteInfClik(){
        Intent intent=new Intent(CourseDetailActivity.this,SitesActivity.class);
        // Started by the "appaction-courseseat" link; the id is sent as a String.
        intent.putExtra("courseId",courseId+"");
        startActivity(intent);
    }
    public void onAddressClick() {
        // Returns early until the detail request has filled course.
        if (course == null) return;
        String schooladdress ="";
        if (course.getSchoolAdress() != null) {
            schooladdress = course.getSchoolAdress();
        } else if (course.getSchoolAdress() == null && course.getSchoolAdress() != null) {
            schooladdress = course.getSchoolAdress();
        }
        // Longitude, latitude and the school address fill the map address; the address is an empty
        // string when the course has none.
        String url = String.format("http://edu.example/site/app/common/map?lng=%s&lat=%s&address=%s",
                (course.getLongtitude()), (course.getLatitude()), schooladdress);

        Intent intent = new Intent(CourseDetailActivity.this, MapViewActivity.class);
        intent.putExtra("url", url);
        // The map screen's title is the school address read straight from course.
        intent.putExtra("title", course.getSchoolAdress());
        startActivity(intent);
    }
}
