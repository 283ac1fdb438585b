/*
 * Shows the guide screen for the duty task feature: a header with a back arrow, one illustration
 * and two screenshots fetched from the server, and a text link into WorkDocDutyActivity. onCreate
 * sets the layout and then calls initHead, which builds each image URL from AppConfig.baseUrl,
 * binds the views, starts the Glide loads and makes this activity the click listener. onClick then
 * dispatches by view id. It either opens the duty screen or shows the tapped image full screen
 * through ImagePreview, using the same URL that filled the thumbnail.
 */
package com.company.linquan.app.moduleWork.ui.moduleUserGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.company.linquan.app.R;
import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.base.BaseActivity;
import com.company.linquan.app.moduleWork.ui.WorkDocDutyActivity;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.view.MyTextView;

//值班任务
public class OnDutyGuideActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Tapping this text leaves the guide for WorkDocDutyActivity; the tap is handled in onClick,
     * not by a listener of its own.
     */
    private MyTextView workOnDutyText; // 值班任务


    private ImageView onDutyImage1;   // 1
    /**
     * Set once in initHead and read again in onClick, so the preview asks for the same file the
     * thumbnail loaded; it stays null until initHead runs.
     */
    private String onDutyImage1Url;

    // 截图
    private ImageView onDutyScreenshot1;   // 1
    private String onDutyScreenshot1Url;

    private ImageView onDutyScreenshot2;   // 2
    private String onDutyScreenshot2Url;

    /*头标*/
    private void initHead() {
        // initHead needs setContentView to have run first; otherwise findViewById returns null and
        // the next call on headLayout throws a NullPointerException.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView titleText = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        titleText.setText("值班任务指南");
        ImageView titleBack = (ImageView) headLayout.findViewById(R.id.head_top_image);
        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow only closes this screen and returns to whatever started it.
                finish();
            }
        });

        // 服务器图片资源地址
        onDutyImage1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/on_duty_img1.png";

        // 服务器截图资源地址
        onDutyScreenshot1Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/on_duty_sc1.jpg";
        // Each URL is AppConfig.baseUrl with a fixed relative path appended and no separator
        // added, so baseUrl must end with a slash for the address to be valid.
        onDutyScreenshot2Url = AppConfig.baseUrl + "FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/on_duty_sc2.jpg";


        workOnDutyText = (MyTextView) findViewById(R.id.work_on_duty_tv);

        // 图片
        onDutyImage1 = (ImageView) findViewById(R.id.on_duty_img1);

        // 截图
        onDutyScreenshot1 = (ImageView) findViewById(R.id.on_duty_sc1);
        onDutyScreenshot2 = (ImageView) findViewById(R.id.on_duty_sc2);


        // 加载图片
        Glide.with(this).load(onDutyImage1Url).into(onDutyImage1);

        // 加载截图
        Glide.with(this).load(onDutyScreenshot1Url).into(onDutyScreenshot1);
        Glide.with(this).load(onDutyScreenshot2Url).into(onDutyScreenshot2);


        // All four views share this activity as listener, and onClick tells them apart by view id,
        // so a new image needs both a listener here and a case there.
        workOnDutyText.setOnClickListener(this);
        onDutyImage1.setOnClickListener(this);
        onDutyScreenshot1.setOnClickListener(this);
        onDutyScreenshot2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids with no case do nothing. Each image case hands ImagePreview a single URL, so index 0
        // is the only valid position; a list of several images would need the tapped position
        // instead.
        switch (v.getId()) {
            case R.id.work_on_duty_tv:
                intent = new Intent();
                // Unlike the other guide screens, this path opens its target without checking
                // real-name status.
                intent.setClass(this, WorkDocDutyActivity.class);
                this.startActivity(intent);
                break;

            // 图片
            case R.id.on_duty_img1:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(onDutyImage1Url)
                        .start(); // 开启预览
                break;

            // 截图
            case R.id.on_duty_sc1:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(onDutyScreenshot1Url)
                        .start(); // 开启预览
                break;
            case R.id.on_duty_sc2:
                //图片预览。
                ImagePreview.getInstance()
                        .setContext(this) // 传入Activity
                        .setIndex(0) // 点击第0位图片
                        .setImage(onDutyScreenshot2Url)
                        .start(); // 开启预览
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android throws; dropping the
        // default title bar leaves head_layout as the only header.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hands this activity to the ExitApp singleton before any view setup.
        ExitApp.getInstance().addActivity(this);

        this.setContentView(R.layout.activity_guide_on_duty);

        // Called after setContentView so every findViewById in initHead can find its view.
        initHead();
    }



}
