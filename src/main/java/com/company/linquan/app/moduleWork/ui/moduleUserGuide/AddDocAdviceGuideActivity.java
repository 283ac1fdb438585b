/*
 * Shows the guide screen for entering supplementary doctor's orders. onCreate prepares a window
 * with no title bar and sets the layout. initHead then sets up the header, builds three image URLs
 * on AppConfig.serverUrl, loads each into its ImageView with Glide and makes this activity the
 * click listener. onClick either opens DocAdviceListActivity from the text link or passes the
 * tapped image's stored URL to the ImagePreview chain, so each preview uses the same address its
 * thumbnail loaded.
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
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.view.MyTextView;
import com.netease.nim.uikit.business.session.moduleAddDocAdvice.DocAdviceListActivity;

/**
 * 功能：补录医嘱指南
 */

public class AddDocAdviceGuideActivity extends BaseActivity implements View.OnClickListener
{
    private MyTextView workDocAdviceTv;
    private ImageView docAdviceImg1,docAdviceSc1,docAdviceSc2;
    /**
     * Stored as fields because initHead writes them and onClick reads them later; they stay null
     * until initHead has run.
     */
    private String docAdviceImg1Url,docAdviceSc1Url,docAdviceSc2Url;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_guide_add_doc_advice);
        initHead();

    }
    /**
     * 初始化头部
     */
    private void initHead(){
        RelativeLayout head_layout=(RelativeLayout)findViewById(R.id.head_layout);
        MyTextView head_top_title = (MyTextView)head_layout.findViewById(R.id.head_top_title);
        head_top_title.setText("补录医嘱指南");
        ImageView head_top_image = (ImageView)head_layout.findViewById(R.id.head_top_image);
        head_top_image.setOnClickListener(new AddDocAdviceHeadListener(this));

        // The fixed path has no leading slash, so AppConfig.serverUrl must end with a separator
        // for the result to be a valid URL.
        docAdviceImg1Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/doc_advice_img1.png";
        docAdviceSc1Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/doc_advice_sc1.jpg";
        docAdviceSc2Url = AppConfig.serverUrl+"FyHospitalFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/doc_advice_sc2.jpg";
        workDocAdviceTv = (MyTextView)findViewById(R.id.work_doc_advice_tv);
        docAdviceImg1 = (ImageView)findViewById(R.id.doc_advice_img1);
        docAdviceSc1 = (ImageView)findViewById(R.id.doc_advice_sc1);
        docAdviceSc2 = (ImageView)findViewById(R.id.doc_advice_sc2);

        // Glide loads asynchronously and binds each request to this activity's lifecycle, so the
        // views stay blank until their downloads finish.
        Glide.with(this).load(docAdviceImg1Url).into(docAdviceImg1);
        Glide.with(this).load(docAdviceSc1Url).into(docAdviceSc1);
        Glide.with(this).load(docAdviceSc2Url).into(docAdviceSc2);

        workDocAdviceTv.setOnClickListener(this);
        docAdviceImg1.setOnClickListener(this);
        docAdviceSc1.setOnClickListener(this);
        docAdviceSc2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall out of the switch and nothing happens.
        switch (v.getId()) {
            case R.id.work_doc_advice_tv:
                // Explicit intent with no extras.
                Intent intent = new Intent();
                intent.setClass(this,DocAdviceListActivity.class);
                startActivity(intent);
                break;
            case R.id.doc_advice_img1://图片
                // Passes this activity, 0 and the field URL to the ImagePreview chain; the two
                // cases below differ only in the URL.
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(docAdviceImg1Url)
                        .A();
                break;
            case R.id.doc_advice_sc1:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(docAdviceSc1Url)
                        .A();
                break;
            case R.id.doc_advice_sc2:
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(docAdviceSc2Url)
                        .A();
                break;
        }
    }
}
