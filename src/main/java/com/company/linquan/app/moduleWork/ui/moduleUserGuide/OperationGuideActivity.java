/*
 * Shows the guide for the out-of-hospital surgery feature: four illustrations and seven
 * screenshots loaded from the server, plus a text link into WorkOperationActivity. onCreate sets
 * the layout and then calls initHead. initHead builds all eleven URLs from AppConfig.baseUrl,
 * binds the matching views, starts a Glide load for each and makes this activity the listener for
 * all twelve clickable views. onClick switches on the view id. The link opens
 * WorkOperationActivity only when the stored real-name status is "1" and otherwise shows a toast.
 * Every image tap opens that one image full screen in ImagePreview.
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

//院外手术
public class OperationGuideActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Entry point into the surgery feature itself; onClick guards it with the real-name check.
     */
    private MyTextView workOperationText; // 院外手术

    private ImageView operationImage1;   // 1
    /**
     * Each view is paired with the URL field below it. initHead sets both, and onClick reads the
     * URL again so the preview matches the thumbnail.
     */
    private String operationImage1Url;

    private ImageView operationImage2;   // 2
    private String operationImage2Url;

    private ImageView operationImage3;   // 3
    private String operationImage3Url;

    private ImageView operationImage4;   // 4
    private String operationImage4Url;


    // 截图
    private ImageView operationScreenshot1;   // 1
    /**
     * The seven screenshot pairs follow the same pattern, and the number in each name matches its
     * layout id, for example operationScreenshot3 with R.id.operation_sc3.
     */
    private String operationScreenshot1Url;

    private ImageView operationScreenshot2;   // 2
    private String operationScreenshot2Url;

    private ImageView operationScreenshot3;   // 3
    private String operationScreenshot3Url;

    private ImageView operationScreenshot4;   // 4
    private String operationScreenshot4Url;

    private ImageView operationScreenshot5;   // 5
    private String operationScreenshot5Url;

    private ImageView operationScreenshot6;   // 6
    private String operationScreenshot6Url;

    private ImageView operationScreenshot7;   // 7
    private String operationScreenshot7Url;


    /*头标*/
    private void initHead() {
        // The layout must already be set by onCreate; before that these lookups return null and
        // the listener setup below throws.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView titleText = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        titleText.setText("院外手术指南");
        ImageView titleBack = (ImageView) headLayout.findViewById(R.id.head_top_image);
        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing this activity is the only thing the back arrow does.
                finish();
            }
        });

        // 服务器图片资源地址
        operationImage1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_img1.png";
        // Each address is AppConfig.baseUrl with a fixed relative path appended and no separator
        // added, so baseUrl must end with a slash; illustrations are .png and screenshots .jpg.
        operationImage2Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_img2.png";
        operationImage3Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_img3.png";
        operationImage4Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_img4.png";

        // 服务器截图资源地址
        operationScreenshot1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc1.jpg";
        // Adding a screenshot means a new field pair, a URL here, a findViewById, a Glide load, a
        // listener and a case in onClick; leaving out any one leaves the view blank or
        // unresponsive.
        operationScreenshot2Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc2.jpg";
        operationScreenshot3Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc3.jpg";
        operationScreenshot4Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc4.jpg";
        operationScreenshot5Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc5.jpg";
        operationScreenshot6Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc6.jpg";
        operationScreenshot7Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/operation_sc7.jpg";

        // The ids must exist in activity_guide_operation; a missing id gives null and a
        // NullPointerException at setOnClickListener.
        workOperationText = (MyTextView) findViewById(R.id.work_operation_tv);

        // 图片
        operationImage1 = (ImageView) findViewById(R.id.operation_img1);
        // Illustrations 2 to 4 are bound the same way as operationImage1.
        operationImage2 = (ImageView) findViewById(R.id.operation_img2);
        operationImage3 = (ImageView) findViewById(R.id.operation_img3);
        operationImage4 = (ImageView) findViewById(R.id.operation_img4);

        // 截图
        operationScreenshot1 = (ImageView) findViewById(R.id.operation_sc1);
        // Screenshots 2 to 7 follow operationScreenshot1 with matching ids.
        operationScreenshot2 = (ImageView) findViewById(R.id.operation_sc2);
        operationScreenshot3 = (ImageView) findViewById(R.id.operation_sc3);
        operationScreenshot4 = (ImageView) findViewById(R.id.operation_sc4);
        operationScreenshot5 = (ImageView) findViewById(R.id.operation_sc5);
        operationScreenshot6 = (ImageView) findViewById(R.id.operation_sc6);
        operationScreenshot7 = (ImageView) findViewById(R.id.operation_sc7);


        // 加载图片
        Glide.with(this).load(operationImage1Url).into(operationImage1);
        // Glide.with(this) ties each request to this activity's lifecycle. Loads run
        // asynchronously with no placeholder or error image set, so a failed download leaves its
        // view empty.
        Glide.with(this).load(operationImage2Url).into(operationImage2);
        Glide.with(this).load(operationImage3Url).into(operationImage3);
        Glide.with(this).load(operationImage4Url).into(operationImage4);


        // 加载截图
        Glide.with(this).load(operationScreenshot1Url).into(operationScreenshot1);
        // Screenshots load the same way, each into its own view.
        Glide.with(this).load(operationScreenshot2Url).into(operationScreenshot2);
        Glide.with(this).load(operationScreenshot3Url).into(operationScreenshot3);
        Glide.with(this).load(operationScreenshot4Url).into(operationScreenshot4);
        Glide.with(this).load(operationScreenshot5Url).into(operationScreenshot5);
        Glide.with(this).load(operationScreenshot6Url).into(operationScreenshot6);
        Glide.with(this).load(operationScreenshot7Url).into(operationScreenshot7);

        // Registration order mixes images and screenshots but has no effect, since onClick selects
        // a branch only by view id.
        workOperationText.setOnClickListener(this);
        operationImage1.setOnClickListener(this);
        operationScreenshot1.setOnClickListener(this);
        operationScreenshot2.setOnClickListener(this);
        operationImage2.setOnClickListener(this);
        operationScreenshot3.setOnClickListener(this);
        operationScreenshot4.setOnClickListener(this);
        operationImage3.setOnClickListener(this);
        operationScreenshot5.setOnClickListener(this);
        operationScreenshot6.setOnClickListener(this);
        operationImage4.setOnClickListener(this);
        operationScreenshot7.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the link case assigns intent; the image cases never use it.
        Intent intent;
        // Ids with no case fall through and do nothing.
        switch (v.getId()) {
            // The real-name status is read from preferences on every tap, so a change saved
            // elsewhere takes effect without reopening this screen.
            case R.id.work_operation_tv:  // 院外手术

                // 判断是否通过实名认证
                if(!"1".equals(PrefUtil.getString(this, AppConfig.PREF_NAME, AppConfig.REAL_NAME_STATUS))){
                    // Any stored value other than "1" lands here, and so does a missing or null
                    // one, because "1".equals never throws and returns false for null.
                    ToastUtil.show(this,"请先进行实名认证",Toast.LENGTH_LONG);
                }else {
                    // An explicit intent, so only WorkOperationActivity can handle it.
                    intent = new Intent(this, WorkOperationActivity.class);
                    startActivity(intent);
                }
                break;

            // 图片
            case R.id.operation_img1:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationImage1Url)
                        .start(); // 开启预览
                break;

            // Each preview case passes one URL to ImagePreview, which makes index 0 the only valid
            // position; the other image cases repeat this chain with their own URLs.
            case R.id.operation_img2:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationImage2Url)
                        .start(); // 开启预览
                break;

            case R.id.operation_img3:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationImage3Url)
                        .start(); // 开启预览
                break;

            case R.id.operation_img4:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationImage4Url)
                        .start(); // 开启预览
                break;

            // 截图
            case R.id.operation_sc1:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot1Url)
                        .start(); // 开启预览
                break;

            // Screenshot cases work the same way; a wrong URL field here would preview a different
            // file from the one in the thumbnail.
            case R.id.operation_sc2:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot2Url)
                        .start(); // 开启预览
                break;

            case R.id.operation_sc3:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot3Url)
                        .start(); // 开启预览
                break;

            case R.id.operation_sc4:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot4Url)
                        .start(); // 开启预览
                break;

            case R.id.operation_sc5:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot5Url)
                        .start(); // 开启预览
                break;

            case R.id.operation_sc6:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot6Url)
                        .start(); // 开启预览
                break;
            case R.id.operation_sc7:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(operationScreenshot7Url)
                        .start(); // 开启预览
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, or Android throws; it removes the default title so
        // head_layout serves as the header.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hands this activity to the ExitApp singleton.
        ExitApp.getInstance().addActivity(this);

        // Sets the layout that every findViewById in initHead depends on.
        this.setContentView(R.layout.activity_guide_operation);

        // Runs last so the views exist when initHead looks them up.
        initHead();
    }



}
