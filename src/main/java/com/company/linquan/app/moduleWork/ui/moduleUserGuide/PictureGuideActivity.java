/*
 * Shows the guide for the picture-and-text consultation feature: one illustration and three
 * screenshots loaded from the server, plus a text link into WorkPictureActivity. onCreate sets the
 * layout and then calls initHead, which builds the URLs from AppConfig.baseUrl, binds the views,
 * starts the Glide loads and routes all five clicks to this activity. onClick then opens
 * WorkPictureActivity only when the stored real-name status is "1", showing a toast otherwise, or
 * shows the tapped image full screen in ImagePreview.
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
import com.company.linquan.app.moduleWork.ui.WorkPictureActivity;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.util.PrefUtil;
import com.company.linquan.app.util.ToastUtil;
import com.company.linquan.app.view.MyTextView;

//图文问诊
public class PictureGuideActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Entry to the consultation feature; onClick guards it with the real-name check.
     */
    private MyTextView workPictureText; // 图文问医


    private ImageView pictureImage1;   // 1
    /**
     * Read again in onClick so the preview uses the same address as the thumbnail; it stays null
     * until initHead runs.
     */
    private String pictureImage1Url;


    // 截图
    private ImageView pictureScreenshot1;   // 1
    /**
     * The three screenshot pairs number in step with their layout ids picture_sc1 to picture_sc3.
     */
    private String pictureScreenshot1Url;

    private ImageView pictureScreenshot2;   // 2
    private String pictureScreenshot2Url;

    private ImageView pictureScreenshot3;   // 3
    private String pictureScreenshot3Url;


    /*头标*/
    private void initHead() {
        // Requires setContentView to have run first, or these lookups return null and the listener
        // call throws.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView titleText = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        titleText.setText("图文问诊指南");
        ImageView titleBack = (ImageView) headLayout.findViewById(R.id.head_top_image);
        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow only closes this screen.
                finish();
            }
        });

        // 服务器图片资源地址
        pictureImage1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/picture_image1.png";


        // 服务器截图资源地址
        pictureScreenshot1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/picture_sc1.jpg";
        // AppConfig.baseUrl gets a fixed relative path appended directly, so it must end with a
        // slash for each address to be valid.
        pictureScreenshot2Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/picture_sc2.jpg";
        pictureScreenshot3Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/picture_sc3.jpg";

        // Looked up in activity_guide_picture; a missing id gives null and a crash when its
        // listener is set.
        workPictureText = (MyTextView) findViewById(R.id.work_picture_tv);

        // 图片
        pictureImage1 = (ImageView) findViewById(R.id.picture_img1);

        // 截图
        pictureScreenshot1 = (ImageView) findViewById(R.id.picture_sc1);
        // Screenshots 2 and 3 are bound like the first.
        pictureScreenshot2 = (ImageView) findViewById(R.id.picture_sc2);
        pictureScreenshot3 = (ImageView) findViewById(R.id.picture_sc3);


        // 加载图片
        Glide.with(this).load(pictureImage1Url).into(pictureImage1);


        // 加载截图
        Glide.with(this).load(pictureScreenshot1Url).into(pictureScreenshot1);
        // Glide.with(this) ties the load to this activity's lifecycle; with no placeholder or
        // error image, a failed download leaves its view blank.
        Glide.with(this).load(pictureScreenshot2Url).into(pictureScreenshot2);
        Glide.with(this).load(pictureScreenshot3Url).into(pictureScreenshot3);


        // Each view must be registered here to reach onClick, which tells the views apart only by
        // id.
        workPictureText.setOnClickListener(this);
        pictureImage1.setOnClickListener(this);
        pictureScreenshot1.setOnClickListener(this);
        pictureScreenshot2.setOnClickListener(this);
        pictureScreenshot3.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids with no case do nothing; intent is assigned only in the link case.
        switch (v.getId()) {
            case R.id.work_picture_tv:  // 图文问诊

                // 判断是否通过实名认证
                if(!"1".equals(PrefUtil.getString(this, AppConfig.PREF_NAME, AppConfig.REAL_NAME_STATUS))){
                    // Any stored value other than "1", including a missing or null one, shows this
                    // toast, because "1".equals returns false for null instead of throwing.
                    ToastUtil.show(this,"请先进行实名认证",Toast.LENGTH_LONG);
                } else {
                    // An explicit intent, so only WorkPictureActivity is opened.
                    intent = new Intent(this, WorkPictureActivity.class);
                    startActivity(intent);
                }

                break;

            // 图片
            case R.id.picture_img1:  // 图文问诊
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(pictureImage1Url)
                        .start(); // 开启预览
                break;

            // 截图
            case R.id.picture_sc1:  // 图文问诊
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(pictureScreenshot1Url)
                        .start(); // 开启预览
                break;

            // Each preview passes one URL, so index 0 is the only valid position; a case must read
            // the URL that matches its view id, or a different file is shown.
            case R.id.picture_sc2:  // 图文问诊2
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(pictureScreenshot2Url)
                        .start(); // 开启预览
                break;

            case R.id.picture_sc3:  // 图文问诊3
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(pictureScreenshot3Url)
                        .start(); // 开启预览
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hands this activity to the ExitApp singleton.
        ExitApp.getInstance().addActivity(this);

        this.setContentView(R.layout.activity_guide_picture);

        // Runs after setContentView so initHead can find every view.
        initHead();
    }



}
