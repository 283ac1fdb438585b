/*
 * Shows the out-of-hospital surgery guide screen. onCreate inflates activity_guide_dept_station
 * and then calls initHead. initHead sets the header title, builds nineteen picture URLs from
 * AppConfig.BASE_FILE_URL, loads each one into its ImageView with Glide, and makes this activity
 * the click listener for those views and for the jump text. onClick dispatches on the clicked
 * view's id. The jump text opens WorkOperationActivity only when the stored real-name status is
 * "1", and each picture opens an ImagePreview chain with the same URL that was loaded into it. The
 * URL fields are written in initHead and read in onClick, so initHead must finish before any click
 * can arrive.
 */
package com.company.linquan.app.moduleWork.ui.moduleUserGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.company.linquan.app.R;
import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.base.BaseActivity;
import com.company.linquan.app.moduleWork.ui.WorkOperationActivity;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.util.PrefUtil;
import com.company.linquan.app.util.ToastUtil;
import com.company.linquan.app.view.MyTextView;

/**
 * 院外手术功能操作指南
 */
public class DeptWorkStationGuideActivity extends BaseActivity implements View.OnClickListener {

    // 功能
    private MyTextView workDeptStationTv;//跳转功能
    /**
     * Nineteen guide pictures: img1 to img8 and sc1 to sc11. Each view is paired by prefix and
     * number with the URL field of the same name, and its layout id is also a case label in
     * onClick.
     */
    private ImageView deptStationImg1View,deptStationSc1View,deptStationImg2View,deptStationSc2View,deptStationImg3View,deptStationSc3View,deptStationImg4View,deptStationSc4View;
    private ImageView deptStationSc5View,deptStationSc6View,deptStationImg5View,deptStationSc7View,deptStationSc8View,deptStationSc9View,deptStationImg6View,deptStationImg7View;
    private ImageView deptStationImg8View;
    private ImageView deptStationSc10View;
    private ImageView deptStationSc11View;

    // 路径
    private String deptStationImg1Url,deptStationSc1Url,deptStationImg2Url,deptStationSc2Url,deptStationImg3Url,deptStationSc3Url,deptStationImg4Url,deptStationSc4Url;
    /**
     * Picture addresses. They stay null until initHead assigns them, and onClick reuses them so
     * that the preview opens the same address Glide loaded into the clicked view.
     */
    private String deptStationSc5Url,deptStationSc6Url,deptStationImg5Url,deptStationSc7Url,deptStationSc8Url,deptStationSc9Url,deptStationImg6Url,deptStationImg7Url;
    private String deptStationImg8Url;
    private String deptStationSc10Url;
    private String deptStationSc11Url;

    // 头部
    private void initHead() {
        // These lookups need the layout that onCreate sets with setContentView. Before that,
        // findViewById returns null and the headLayout.findViewById call below would throw a
        // NullPointerException.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView topTitle = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        topTitle.setText("院外手术指南");
        ImageView topImage = (ImageView) headLayout.findViewById(R.id.head_top_image);
        // The header image gets its own listener object built with this activity, not this
        // activity's onClick, so its clicks never reach the switch below.
        topImage.setOnClickListener(new DeptStationBackListener(this));

        // Each URL is AppConfig.BASE_FILE_URL followed by a fixed relative path joined with no
        // separator. The address is only well formed when the base ends with a slash: a base
        // ending in "/files/" yields "/files/ExampleFileProject-0.0.1-SNAPSHOT/...". Pictures
        // named img are .png and pictures named sc are .jpg.
        deptStationImg1Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img1.png";
        deptStationSc1Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc1.jpg";
        deptStationImg2Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img2.png";
        deptStationSc2Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc2.jpg";
        deptStationImg3Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img3.png";
        deptStationSc3Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc3.jpg";
        deptStationImg4Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img4.png";
        deptStationSc4Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc4.jpg";
        deptStationSc5Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc5.jpg";
        deptStationSc6Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc6.jpg";
        deptStationImg5Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img5.png";
        deptStationSc7Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc7.jpg";
        deptStationSc8Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc8.jpg";
        deptStationSc9Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc9.jpg";
        deptStationImg6Url= AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img6.png";
        deptStationImg7Url= AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img7.png";
        deptStationImg8Url= AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_img8.png";
        deptStationSc10Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc10.jpg";
        deptStationSc11Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/dept_station_sc11.jpg";

        // The jump text is looked up on the whole activity rather than inside head_layout.
        workDeptStationTv = (MyTextView) findViewById(R.id.work_dept_station_tv);
        // 内容
        deptStationImg1View = (ImageView) findViewById(R.id.dept_station_img1);
        deptStationSc1View = (ImageView) findViewById(R.id.dept_station_sc1);
        deptStationImg2View = (ImageView) findViewById(R.id.dept_station_img2);
        deptStationSc2View = (ImageView) findViewById(R.id.dept_station_sc2);
        deptStationImg3View = (ImageView) findViewById(R.id.dept_station_img3);
        deptStationSc3View = (ImageView) findViewById(R.id.dept_station_sc3);
        deptStationImg4View = (ImageView) findViewById(R.id.dept_station_img4);
        deptStationSc4View = (ImageView) findViewById(R.id.dept_station_sc4);
        deptStationSc5View = (ImageView) findViewById(R.id.dept_station_sc5);
        deptStationSc6View = (ImageView) findViewById(R.id.dept_station_sc6);
        deptStationImg5View = (ImageView) findViewById(R.id.dept_station_img5);
        deptStationSc7View = (ImageView) findViewById(R.id.dept_station_sc7);
        deptStationSc8View = (ImageView) findViewById(R.id.dept_station_sc8);
        deptStationSc9View = (ImageView) findViewById(R.id.dept_station_sc9);
        deptStationImg6View = (ImageView) findViewById(R.id.dept_station_img6);
        deptStationImg7View = (ImageView) findViewById(R.id.dept_station_img7);
        deptStationImg8View = (ImageView) findViewById(R.id.dept_station_img8);
        deptStationSc10View = (ImageView) findViewById(R.id.dept_station_sc10);
        deptStationSc11View = (ImageView) findViewById(R.id.dept_station_sc11);

        // Glide.with(this) ties each request to this activity's lifecycle, so the load is paused
        // or cleared when the activity stops or is destroyed. Loading runs asynchronously, so the
        // views can still be empty when initHead returns. A view whose download fails keeps its
        // click listener and still opens the preview with the same URL.
        Glide.with(this)
                .load(deptStationImg1Url)
                .into(deptStationImg1View);
        Glide.with(this)
                .load(deptStationSc1Url)
                .into(deptStationSc1View);
        Glide.with(this)
                .load(deptStationImg2Url)
                .into(deptStationImg2View);
        Glide.with(this)
                .load(deptStationSc2Url)
                .into(deptStationSc2View);
        Glide.with(this)
                .load(deptStationImg3Url)
                .into(deptStationImg3View);
        Glide.with(this)
                .load(deptStationSc3Url)
                .into(deptStationSc3View);
        Glide.with(this)
                .load(deptStationImg4Url)
                .into(deptStationImg4View);
        Glide.with(this)
                .load(deptStationSc4Url)
                .into(deptStationSc4View);
        Glide.with(this)
                .load(deptStationSc5Url)
                .into(deptStationSc5View);
        Glide.with(this)
                .load(deptStationSc6Url)
                .into(deptStationSc6View);
        // The load order follows the field order, with img5 coming after sc6. The order only
        // affects which requests start first, not which picture lands in which view.
        Glide.with(this)
                .load(deptStationImg5Url)
                .into(deptStationImg5View);
        Glide.with(this)
                .load(deptStationSc7Url)
                .into(deptStationSc7View);
        Glide.with(this)
                .load(deptStationSc8Url)
                .into(deptStationSc8View);
        Glide.with(this)
                .load(deptStationSc9Url)
                .into(deptStationSc9View);
        Glide.with(this)
                .load(deptStationImg6Url)
                .into(deptStationImg6View);
        Glide.with(this)
                .load(deptStationImg7Url)
                .into(deptStationImg7View);
        Glide.with(this)
                .load(deptStationImg8Url)
                .into(deptStationImg8View);
        Glide.with(this)
                .load(deptStationSc10Url)
                .into(deptStationSc10View);
        Glide.with(this)
                .load(deptStationSc11Url)
                .into(deptStationSc11View);

        // The listeners are attached only after every URL field has been assigned above, so no
        // click can make onClick read a null URL.
        workDeptStationTv.setOnClickListener(this);
        deptStationImg1View.setOnClickListener(this);
        deptStationSc1View.setOnClickListener(this);
        deptStationImg2View.setOnClickListener(this);
        deptStationSc2View.setOnClickListener(this);
        deptStationImg3View.setOnClickListener(this);
        deptStationSc3View.setOnClickListener(this);
        deptStationImg4View.setOnClickListener(this);
        deptStationSc4View.setOnClickListener(this);
        deptStationSc5View.setOnClickListener(this);
        deptStationSc6View.setOnClickListener(this);
        deptStationImg5View.setOnClickListener(this);
        deptStationSc7View.setOnClickListener(this);
        deptStationSc8View.setOnClickListener(this);
        deptStationSc9View.setOnClickListener(this);
        deptStationImg6View.setOnClickListener(this);
        deptStationImg7View.setOnClickListener(this);
        deptStationImg8View.setOnClickListener(this);
        deptStationSc10View.setOnClickListener(this);
        deptStationSc11View.setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's resource id. Every case ends with break, so exactly one
        // action runs, and an id with no case does nothing.
        switch (view.getId()){
            case R.id.work_dept_station_tv:
                // Reads the real-name flag from the preferences named AppConfig.PREF_NAME. It is
                // read fresh on every click, so a status changed elsewhere takes effect without
                // recreating this screen.
                String isRealName = PrefUtil.getString(this, AppConfig.PREF_NAME, AppConfig.REAL_NAME_STATUS);
                // Only the exact string "1" passes. Null, empty or any other value, for example
                // "0", shows a long toast and the user stays on this guide. Writing the constant
                // first keeps a null value from throwing.
                if(!"1".equals(isRealName)){
                    ToastUtil.show(this, "请先进行实名认证",Toast.LENGTH_LONG);
                }else{
                    // Starts WorkOperationActivity with no extras. This guide is not finished, so
                    // it stays on the back stack beneath the new screen.
                    startActivity(new Intent(this, WorkOperationActivity.class));
                }
                break;
            case R.id.dept_station_img1:
                // Every picture case builds the same ImagePreview chain with this activity, the
                // constant 0 and the URL field paired with the clicked view, then ends with A().
                // Only the URL differs between cases. A new picture therefore needs a field, a
                // view lookup, a Glide load, a listener and a case that all use the same id and
                // URL.
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg1Url)
                        .A();
                break;
            case R.id.dept_station_sc1:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc1Url)
                        .A();
                break;
            case R.id.dept_station_img2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg2Url)
                        .A();
                break;
            case R.id.dept_station_sc2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc2Url)
                        .A();
                break;
            case R.id.dept_station_img3:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg3Url)
                        .A();
                break;
            case R.id.dept_station_sc3:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc3Url)
                        .A();
                break;
            case R.id.dept_station_img4:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg4Url)
                        .A();
                break;
            case R.id.dept_station_sc4:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc4Url)
                        .A();
                break;
            case R.id.dept_station_sc5:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc5Url)
                        .A();
                break;
            case R.id.dept_station_sc6:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc6Url)
                        .A();
                break;
            case R.id.dept_station_img5:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg5Url)
                        .A();
                break;
            case R.id.dept_station_sc7:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc7Url)
                        .A();
                break;
            case R.id.dept_station_sc8:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc8Url)
                        .A();
                break;
            case R.id.dept_station_sc9:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc9Url)
                        .A();
                break;
            case R.id.dept_station_img6:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg6Url)
                        .A();
                break;
            case R.id.dept_station_img7:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg7Url)
                        .A();
                break;
            case R.id.dept_station_img8:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationImg8Url)
                        .A();
                break;
            // The sc10 and sc11 cases follow img8 here, as in the field list. Case order has no
            // effect, because each id matches at most one case.
            case R.id.dept_station_sc10:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc10Url)
                        .A();
                break;
            case R.id.dept_station_sc11:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(deptStationSc11Url)
                        .A();
                break;
        }
    }

    /**
     * Order matters here. The window feature is requested before any content is set, since Android
     * rejects requestWindowFeature once setContentView has run. initHead comes last because its
     * lookups need the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the default title bar. The visible title is the head_top_title text that
        // initHead sets.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registers this activity with the ExitApp singleton before the layout is built.
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_guide_dept_station);
        this.initHead();
    }

}
