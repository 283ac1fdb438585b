/*
 * Shows the personal center guide screen. onCreate prepares a window with no title bar and sets
 * the layout. initHead then titles the header, binds fourteen ImageViews, loads one server image
 * into each with Glide and makes this activity the click listener for them and for the text link.
 * onClick sends the link to HomeActivity with an index extra and hands any tapped image's URL to
 * the ImagePreview chain. URLs are not stored: each is written once in initHead and again in its
 * onClick case, so both copies must match for a preview to show its thumbnail's picture.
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
 * 功能：个人中心指南
 */

public class CenterGuideActivity extends BaseActivity implements View.OnClickListener
{
    private MyTextView workCenterTv;
    /**
     * Fourteen views: the seven img views load .png files and the seven sc views load .jpg files.
     * They are declared in the same order that initHead binds and loads them.
     */
    private ImageView centerImg1,centerImg2,centerImg3,centerSc1,centerImg4,centerImg5,
            centerSc2,centerSc3,centerImg6,centerSc4,centerSc5,centerSc6,centerSc7,centerImg7;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This must come before setContentView, because Android rejects window features requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_guide_center);
        initHead();

    }
    /**
     * 初始化头部
     */
    private void initHead(){
        // The title and header image are looked up inside head_layout, so the layout must nest
        // both under that container.
        RelativeLayout head_layout=(RelativeLayout)findViewById(R.id.head_layout);
        MyTextView head_top_title = (MyTextView)head_layout.findViewById(R.id.head_top_title);
        head_top_title.setText("个人中心指南");
        ImageView head_top_image = (ImageView)head_layout.findViewById(R.id.head_top_image);
        // The header image gets its own CenterHeadListener rather than this activity, so it has no
        // case in onClick.
        head_top_image.setOnClickListener(new CenterHeadListener(this));

        // No lookup is null-checked, so every id must exist in activity_guide_center, or the load
        // and listener calls below fail on the missing view.
        workCenterTv = (MyTextView)findViewById(R.id.work_center_tv);
        centerImg1 = (ImageView)findViewById(R.id.center_img1);
        centerImg2 = (ImageView)findViewById(R.id.center_img2);
        centerImg3 = (ImageView)findViewById(R.id.center_img3);
        centerSc1 = (ImageView)findViewById(R.id.center_sc1);
        centerImg4 = (ImageView)findViewById(R.id.center_img4);
        centerImg5 = (ImageView)findViewById(R.id.center_img5);
        centerSc2 = (ImageView)findViewById(R.id.center_sc2);
        centerSc3 = (ImageView)findViewById(R.id.center_sc3);
        centerImg6 = (ImageView)findViewById(R.id.center_img6);
        centerSc4 = (ImageView)findViewById(R.id.center_sc4);
        centerSc5 = (ImageView)findViewById(R.id.center_sc5);
        centerSc6 = (ImageView)findViewById(R.id.center_sc6);
        centerSc7 = (ImageView)findViewById(R.id.center_sc7);
        centerImg7 = (ImageView)findViewById(R.id.center_img7);

        // Each file name matches its view id: center_img1 loads center_img1.png. When adding or
        // removing a picture, change this list, the bindings above and the matching onClick case
        // together.
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img1.png").into(centerImg1);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img2.png").into(centerImg2);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img3.png").into(centerImg3);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc1.jpg").into(centerSc1);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img4.png").into(centerImg4);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img5.png").into(centerImg5);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc2.jpg").into(centerSc2);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc3.jpg").into(centerSc3);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img6.png").into(centerImg6);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc4.jpg").into(centerSc4);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc5.jpg").into(centerSc5);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc6.jpg").into(centerSc6);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc7.jpg").into(centerSc7);
        Glide.with(this).load(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img7.png").into(centerImg7);

        // The text link and all fourteen images share this activity as listener, and onClick tells
        // them apart by view id.
        workCenterTv.setOnClickListener(this);
        centerImg1.setOnClickListener(this);
        centerImg2.setOnClickListener(this);
        centerImg3.setOnClickListener(this);
        centerSc1.setOnClickListener(this);
        centerImg4.setOnClickListener(this);
        centerImg5.setOnClickListener(this);
        centerSc2.setOnClickListener(this);
        centerSc3.setOnClickListener(this);
        centerImg6.setOnClickListener(this);
        centerSc4.setOnClickListener(this);
        centerSc5.setOnClickListener(this);
        centerSc6.setOnClickListener(this);
        centerSc7.setOnClickListener(this);
        centerImg7.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case, including any view not registered above, leave the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.work_center_tv:
                // Adds the integer 3 under the key "index" before starting HomeActivity. The
                // intent sets no flags.
                Intent intent = new Intent();
                intent.putExtra("index",3);
                intent.setClass(this,HomeActivity.class);
                startActivity(intent);
                break;
            // Rebuilds the same string that initHead loaded into center_img1, then passes this
            // activity, 0 and that URL to the ImagePreview chain. Each image case below follows
            // this pattern and changes only the file name.
            case R.id.center_img1:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img1.png")
                        .A();
                break;
            case R.id.center_img2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img2.png")
                        .A();
                break;
            case R.id.center_img3:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img3.png")
                        .A();
                break;
            // Cases are grouped by name: all img ids come first, then all sc ids. This is not the
            // layout order, so find a view's case by its id.
            case R.id.center_img4:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img4.png")
                        .A();
                break;
            case R.id.center_img5:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img5.png")
                        .A();
                break;
            case R.id.center_img6:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img6.png")
                        .A();
                break;
            case R.id.center_img7:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_img7.png")
                        .A();
                break;
            // The sc cases use .jpg, the same extension as their thumbnails. A mismatch would
            // preview a different file from the one shown.
            case R.id.center_sc1:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc1.jpg")
                        .A();
                break;
            case R.id.center_sc2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc2.jpg")
                        .A();
                break;
            case R.id.center_sc3:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc3.jpg")
                        .A();
                break;
            case R.id.center_sc4:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc4.jpg")
                        .A();
                break;
            case R.id.center_sc5:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc5.jpg")
                        .A();
                break;
            case R.id.center_sc6:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc6.jpg")
                        .A();
                break;
            // Last case; a new picture needs a case added here with the same URL as its Glide
            // load.
            case R.id.center_sc7:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/center_sc7.jpg")
                        .A();
                break;
        }
    }
}
