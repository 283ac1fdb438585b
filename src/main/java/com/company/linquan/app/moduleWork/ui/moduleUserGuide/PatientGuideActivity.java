/*
 * Shows the guide for the patient feature: two illustrations and five screenshots fetched from the
 * server, plus a text link into WorkPatientActivity. onCreate sets the layout and then calls
 * initHead. initHead builds each URL from AppConfig.baseUrl, binds the views, starts the Glide
 * loads and registers this activity as listener for all eight clickable views. onClick dispatches
 * by view id. The link opens WorkPatientActivity only when the stored real-name status is "1" and
 * otherwise shows a toast. Each image tap opens that single image in ImagePreview.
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
import com.company.linquan.app.moduleWork.ui.WorkPatientActivity;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.util.PrefUtil;
import com.company.linquan.app.util.ToastUtil;
import com.company.linquan.app.view.MyTextView;

//我的患者
public class PatientGuideActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Entry to the patient feature; onClick guards it with the real-name check.
     */
    private MyTextView workPatientText; // 我的患者


    private ImageView patientImage1;   // 1
    /**
     * Set in initHead and read again in onClick, so the preview fetches the same address the
     * thumbnail used.
     */
    private String patientImage1Url;

    private ImageView patientImage2;   // 2
    private String patientImage2Url;


    // 截图
    private ImageView patientScreenshot1;   // 1
    /**
     * The five screenshot pairs follow the same pattern, and each number matches its layout id,
     * for example patientScreenshot4 with R.id.patient_sc4.
     */
    private String patientScreenshot1Url;

    private ImageView patientScreenshot2;   // 2
    private String patientScreenshot2Url;

    private ImageView patientScreenshot3;   // 3
    private String patientScreenshot3Url;

    private ImageView patientScreenshot4;   // 4
    private String patientScreenshot4Url;

    private ImageView patientScreenshot5;   // 5
    private String patientScreenshot5Url;


    /*头标*/
    private void initHead() {
        // The layout must be set before this runs, or these lookups return null and the calls that
        // follow throw.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView titleText = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        titleText.setText("我的患者指南");
        ImageView titleBack = (ImageView) headLayout.findViewById(R.id.head_top_image);
        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow closes this screen and does nothing else.
                finish();
            }
        });

        // 服务器图片资源地址
        patientImage1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_img1.png";
        // Each address is AppConfig.baseUrl with a fixed relative path appended directly, so
        // baseUrl must end with a slash.
        patientImage2Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_img2.png";


        // 服务器截图资源地址
        patientScreenshot1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_sc1.jpg";
        // Screenshot addresses use .jpg where the illustrations use .png; a file whose extension
        // does not match what the server holds will not load.
        patientScreenshot2Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_sc2.jpg";
        patientScreenshot3Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_sc3.jpg";
        patientScreenshot4Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_sc4.jpg";
        patientScreenshot5Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/patient_sc5.jpg";


        // Looked up in activity_guide_patient; a missing id here causes a NullPointerException at
        // setOnClickListener.
        workPatientText = (MyTextView) findViewById(R.id.work_patient_tv);

        // 图片
        patientImage1 = (ImageView) findViewById(R.id.patient_img1);
        // Second illustration, bound like the first.
        patientImage2 = (ImageView) findViewById(R.id.patient_img2);


        // 截图
        patientScreenshot1 = (ImageView) findViewById(R.id.patient_sc1);
        // Screenshots 2 to 5 follow the same id numbering.
        patientScreenshot2 = (ImageView) findViewById(R.id.patient_sc2);
        patientScreenshot3 = (ImageView) findViewById(R.id.patient_sc3);
        patientScreenshot4 = (ImageView) findViewById(R.id.patient_sc4);
        patientScreenshot5 = (ImageView) findViewById(R.id.patient_sc5);


        // 加载图片
        Glide.with(this).load(patientImage1Url).into(patientImage1);
        // Glide.with(this) ties the load to this activity's lifecycle; requests run asynchronously
        // with no placeholder or error image, so a failed download leaves the view empty.
        Glide.with(this).load(patientImage2Url).into(patientImage2);


        // 加载截图
        Glide.with(this).load(patientScreenshot1Url).into(patientScreenshot1);
        // Screenshots load the same way, each into its own view.
        Glide.with(this).load(patientScreenshot2Url).into(patientScreenshot2);
        Glide.with(this).load(patientScreenshot3Url).into(patientScreenshot3);
        Glide.with(this).load(patientScreenshot4Url).into(patientScreenshot4);
        Glide.with(this).load(patientScreenshot5Url).into(patientScreenshot5);


        // Registration order does not matter, since onClick tells the views apart only by id; a
        // view left out here would never reach onClick.
        workPatientText.setOnClickListener(this);
        patientImage1.setOnClickListener(this);
        patientScreenshot1.setOnClickListener(this);
        patientScreenshot2.setOnClickListener(this);
        patientScreenshot3.setOnClickListener(this);
        patientImage2.setOnClickListener(this);
        patientScreenshot4.setOnClickListener(this);
        patientScreenshot5.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Assigned only in the link case.
        Intent intent;
        // Ids with no case do nothing.
        switch (v.getId()) {
            case R.id.work_patient_tv:  // 我的患者

                // 判断是否通过实名认证
                if(!"1".equals(PrefUtil.getString(this, AppConfig.PREF_NAME, AppConfig.REAL_NAME_STATUS))){
                    // Any value other than "1" ends up here, and so does a missing or null one,
                    // because "1".equals returns false for null and never throws.
                    ToastUtil.show(this,"请先进行实名认证",Toast.LENGTH_LONG);
                }else {
                    // An explicit intent aimed only at WorkPatientActivity.
                    intent = new Intent(this, WorkPatientActivity.class);
                    startActivity(intent);
                }

                break;

            // 图片
            case R.id.patient_img1:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientImage1Url)
                        .start(); // 开启预览
                break;

            // As in every preview case, one URL is passed, so index 0 is the only valid position.
            case R.id.patient_img2:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientImage2Url)
                        .start(); // 开启预览
                break;

            // 截图
            case R.id.patient_sc1:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientScreenshot1Url)
                        .start(); // 开启预览
                break;

            // The screenshot cases repeat this chain; each must read the URL field that matches
            // its view id, or the preview will show a different file.
            case R.id.patient_sc2:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientScreenshot2Url)
                        .start(); // 开启预览
                break;

            case R.id.patient_sc3:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientScreenshot3Url)
                        .start(); // 开启预览
                break;

            case R.id.patient_sc4:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientScreenshot4Url)
                        .start(); // 开启预览
                break;

            case R.id.patient_sc5:  // 我的患者
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(patientScreenshot5Url)
                        .start(); // 开启预览
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or Android throws; it hides the default title bar so
        // head_layout acts as the header.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hands this activity to the ExitApp singleton.
        ExitApp.getInstance().addActivity(this);

        // Sets the layout whose ids initHead looks up.
        this.setContentView(R.layout.activity_guide_patient);

        // Runs after the layout is set so every lookup in initHead finds a view.
        initHead();
    }



}
