/*
 * Shows the referral guide screen. onCreate prepares a window with no title bar and sets the
 * layout. initHead then titles the header, builds five image URLs on AppConfig.serverUrl into
 * fields, loads them with Glide and makes this activity the listener for them and for the text
 * link. onClick opens WorkChangeActivity from the link only when the saved real-name status is "1"
 * and shows a toast otherwise. A tapped image sends its field URL to the ImagePreview chain.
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
import com.company.linquan.app.moduleWork.ui.WorkChangeActivity;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.util.PrefUtil;
import com.company.linquan.app.util.ToastUtil;
import com.company.linquan.app.view.MyTextView;

/**
 * 功能：转诊指南
 */

public class ChangeGuideActivity extends BaseActivity implements View.OnClickListener
{
    private MyTextView workChangeTv;
    private ImageView changeImg1,changeSc1,changeSc2,changeSc3,changeImg2;
    /**
     * Written in initHead and read again in onClick, so each preview shows the same address its
     * thumbnail loaded. They are null before initHead runs.
     */
    private String changeImg1Url,changeSc1Url,changeSc2Url,changeSc3Url,changeImg2Url;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This must run before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_guide_change);
        initHead();

    }
    /**
     * 初始化头部
     */
    private void initHead(){
        RelativeLayout head_layout=(RelativeLayout)findViewById(R.id.head_layout);
        MyTextView head_top_title = (MyTextView)head_layout.findViewById(R.id.head_top_title);
        head_top_title.setText("转诊指南");
        ImageView head_top_image = (ImageView)head_layout.findViewById(R.id.head_top_image);
        head_top_image.setOnClickListener(new ChangeHeadListener(this));
        // The path has no leading slash, so AppConfig.serverUrl must end with a separator.
        changeImg1Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/change_img1.png";
        changeSc1Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/change_sc1.jpg";
        changeSc2Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/change_sc2.jpg";
        changeSc3Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/change_sc3.jpg";
        changeImg2Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/change_img2.png";
        workChangeTv = (MyTextView)findViewById(R.id.work_change_tv);
        changeImg1 = (ImageView)findViewById(R.id.change_img1);
        changeSc1 = (ImageView)findViewById(R.id.change_sc1);
        changeSc2 = (ImageView)findViewById(R.id.change_sc2);
        changeSc3 = (ImageView)findViewById(R.id.change_sc3);
        changeImg2 = (ImageView)findViewById(R.id.change_img2);

        // Glide loads each image asynchronously and binds the request to this activity, so the
        // views may briefly stay empty.
        Glide.with(this).load(changeImg1Url).into(changeImg1);
        Glide.with(this).load(changeSc1Url).into(changeSc1);
        Glide.with(this).load(changeSc2Url).into(changeSc2);
        Glide.with(this).load(changeSc3Url).into(changeSc3);
        Glide.with(this).load(changeImg2Url).into(changeImg2);

        // The link and all five images share one listener, and onClick tells them apart by view
        // id.
        workChangeTv.setOnClickListener(this);
        changeImg1.setOnClickListener(this);
        changeSc1.setOnClickListener(this);
        changeSc2.setOnClickListener(this);
        changeSc3.setOnClickListener(this);
        changeImg2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_change_tv://跳转到转诊页面
                // The literal's equals is called on the stored value, so a missing value (null)
                // cannot throw here. A missing value, "0" or any other string counts as
                // unverified, and only exactly "1" passes.
                if(!"1".equals(PrefUtil.getString(this, AppConfig.PREF_NAME, AppConfig.REAL_NAME_STATUS))){
                    ToastUtil.show(this,"请先进行实名认证",Toast.LENGTH_LONG);
                    // Returning instead of breaking leaves onClick at once, so an unverified user
                    // never reaches WorkChangeActivity.
                    return;
                }
                Intent intent = new Intent(this,WorkChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.change_img1:
                // Passes this activity, 0 and the field URL to the ImagePreview chain; the cases
                // below differ only in the URL.
                ImagePreview.k()
                .a(this)
                .b(0)
                .a(changeImg1Url)
                .A();
                break;
            case R.id.change_sc1:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(changeSc1Url)
                        .A();
                break;
            case R.id.change_sc2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(changeSc2Url)
                        .A();
                break;
            case R.id.change_sc3:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(changeSc3Url)
                        .A();
                break;
            case R.id.change_img2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(changeImg2Url)
                        .A();
                break;
        }
    }
}
