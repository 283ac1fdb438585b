/*
 * Shows the message guide. onCreate inflates activity_guide_message and calls initHead. initHead
 * titles the header, builds five picture URLs from AppConfig.BASE_FILE_URL, loads each into its
 * ImageView with Glide, and makes this activity the click listener for the pictures and the jump
 * text. onClick either opens HomeActivity with "index" set to 2 or opens an ImagePreview chain for
 * the clicked picture's URL, reading the URL fields that initHead filled.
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
import com.company.linquan.app.moduleHome.HomeActivity;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.view.MyTextView;

/**
 * 消息功能操作指南
 */
public class MessageGuideActivity extends BaseActivity implements View.OnClickListener {

    // 功能
    private MyTextView workMessageTv;//跳转功能
    /**
     * Image and sc pictures are interleaved in display order. Each view pairs with the URL field
     * of the same name and with a case of the same id in onClick.
     */
    private ImageView messageImg1View,messageSc1View,messageSc2View,messageImg2View,messageSc3View;

    // 路径
    private String messageImg1Url,messageSc1Url,messageSc2Url,messageImg2Url,messageSc3Url;

    // 头部
    private void initHead() {
        // These lookups need the layout that onCreate sets first. Called earlier, headLayout would
        // be null and the chained lookup would throw.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView topTitle = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        topTitle.setText("消息指南");
        ImageView topImage = (ImageView) headLayout.findViewById(R.id.head_top_image);
        topImage.setOnClickListener(new MessageBackListener(this));

        // Base URL plus a relative path with no slash added, so the base has to end with one.
        messageImg1Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/message_image1.png";
        messageSc1Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/message_sc1.jpg";
        messageSc2Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/message_sc2.jpg";
        messageImg2Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/message_img2.png";
        messageSc3Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/message_sc3.jpg";

        workMessageTv = (MyTextView) findViewById(R.id.work_message_tv);
        // 内容
        messageImg1View = (ImageView) findViewById(R.id.message_img1);
        messageSc1View = (ImageView) findViewById(R.id.message_sc1);
        messageSc2View = (ImageView) findViewById(R.id.message_sc2);
        messageImg2View = (ImageView) findViewById(R.id.message_img2);
        messageSc3View = (ImageView) findViewById(R.id.message_sc3);

        // Glide binds each request to this activity's lifecycle and loads asynchronously, so
        // pictures can appear after initHead returns. A failed load leaves the view clickable.
        Glide.with(this)
                .load(messageImg1Url)
                .into(messageImg1View);
        Glide.with(this)
                .load(messageSc1Url)
                .into(messageSc1View);
        Glide.with(this)
                .load(messageSc2Url)
                .into(messageSc2View);
        Glide.with(this)
                .load(messageImg2Url)
                .into(messageImg2View);
        Glide.with(this)
                .load(messageSc3Url)
                .into(messageSc3View);

        // Attached after the URLs are set, so onClick never previews a null address.
        workMessageTv.setOnClickListener(this);
        messageImg1View.setOnClickListener(this);
        messageSc1View.setOnClickListener(this);
        messageSc2View.setOnClickListener(this);
        messageImg2View.setOnClickListener(this);
        messageSc3View.setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.work_message_tv :// 跳转功能
                // Building an empty Intent and then calling setClass gives the same target as new
                // Intent(this, HomeActivity.class). The int 2 under "index" is what distinguishes
                // this jump from the download guide's value of 1.
                Intent toWrok = new Intent();
                toWrok.putExtra("index",2);
                toWrok.setClass(this, HomeActivity.class);
                startActivity(toWrok);
                break;
            case R.id.message_img1 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(messageImg1Url)
                        .A();
                break;
            case R.id.message_sc1 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(messageSc1Url)
                        .A();
                break;
            case R.id.message_sc2 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(messageSc2Url)
                        .A();
                break;
            case R.id.message_img2 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(messageImg2Url)
                        .A();
                break;
            // Each case passes the URL paired with its view to the identical ImagePreview chain,
            // so adding a picture means keeping the field, view, load, listener and case in step.
            case R.id.message_sc3 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(messageSc3Url)
                        .A();
                break;
        }
    }

    /**
     * requestWindowFeature must run before setContentView, and initHead must run after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_guide_message);
        this.initHead();
    }

}
