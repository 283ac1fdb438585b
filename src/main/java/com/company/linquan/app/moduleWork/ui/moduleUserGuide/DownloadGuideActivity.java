/*
 * Shows the download and login guide. onCreate inflates activity_guide_download and calls
 * initHead. initHead titles the header, builds seven picture URLs from AppConfig.BASE_FILE_URL,
 * loads them with Glide into seven ImageViews, and makes this activity the click listener for
 * those views and the jump text. onClick either sends the user to HomeActivity with an "index"
 * extra or opens an ImagePreview chain for the clicked picture's URL. The URL fields written in
 * initHead are the ones onClick reads, so clicks only work once initHead has run.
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
 * 下载登录功能操作指南
 */
public class DownloadGuideActivity extends BaseActivity implements View.OnClickListener {

    // 功能
    private MyTextView workFragmentTv;//跳转功能
    /**
     * Views 4 to 7 show the sc pictures rather than further image files. View 4 pairs with
     * downloadDocSc1Url, 5 with downloadSc2Url, 6 with downloadSc3Url and 7 with downloadSc4Url,
     * in both initHead and onClick.
     */
    private ImageView downloadImg1View,downloadImg2View,downloadImg3View,downloadImg4View,downloadImg5View,downloadImg6View,downloadImg7View;

    // 路径
    private String downloadImg1Url,downloadImg2Url,downloadImg3Url,downloadDocSc1Url,downloadSc2Url,downloadSc3Url,downloadSc4Url;

    // 头部
    private void initHead() {
        // These lookups only work after setContentView in onCreate. Earlier, findViewById returns
        // null and the next call would throw.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        MyTextView topTitle = (MyTextView) headLayout.findViewById(R.id.head_top_title);
        topTitle.setText("下载登录指南");
        ImageView topImage = (ImageView) headLayout.findViewById(R.id.head_top_image);
        topImage.setOnClickListener(new DownloadBackListener(this));

        // Each address is the base URL with a relative path appended and no separator added, so
        // the base must end with a slash for the path to resolve.
        downloadImg1Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_image1.png";
        downloadImg2Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_image2.png";
        downloadImg3Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_image3.png";
        downloadDocSc1Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_doc_sc1.jpg";
        downloadSc2Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_sc2.jpg";
        downloadSc3Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_sc3.jpg";
        downloadSc4Url = AppConfig.BASE_FILE_URL+"ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/userGuide/AppUserGuideIMG/download_sc4.jpg";

        workFragmentTv = (MyTextView) findViewById(R.id.work_fragment_tv);
        // 内容
        downloadImg1View = (ImageView) findViewById(R.id.download_img1);
        downloadImg2View = (ImageView) findViewById(R.id.download_img2);
        downloadImg3View = (ImageView) findViewById(R.id.download_img3);
        downloadImg4View = (ImageView) findViewById(R.id.download_img4);
        downloadImg5View = (ImageView) findViewById(R.id.download_img5);
        downloadImg6View = (ImageView) findViewById(R.id.download_img6);
        downloadImg7View = (ImageView) findViewById(R.id.download_img7);

        Glide.with(this)
                .load(downloadImg1Url)
                .into(downloadImg1View);
        Glide.with(this)
                .load(downloadImg2Url)
                .into(downloadImg2View);
        Glide.with(this)
                .load(downloadImg3Url)
                .into(downloadImg3View);
        // This is the first load where the view and URL names differ. Keep this pairing in step
        // with the download_img4 case in onClick.
        Glide.with(this)
                .load(downloadDocSc1Url)
                .into(downloadImg4View);
        Glide.with(this)
                .load(downloadSc2Url)
                .into(downloadImg5View);
        Glide.with(this)
                .load(downloadSc3Url)
                .into(downloadImg6View);
        Glide.with(this)
                .load(downloadSc4Url)
                .into(downloadImg7View);

        // Listeners are set only after every URL field is assigned, so no click reaches onClick
        // with a null URL.
        workFragmentTv.setOnClickListener(this);
        downloadImg1View.setOnClickListener(this);
        downloadImg2View.setOnClickListener(this);
        downloadImg3View.setOnClickListener(this);
        downloadImg4View.setOnClickListener(this);
        downloadImg5View.setOnClickListener(this);
        downloadImg6View.setOnClickListener(this);
        downloadImg7View.setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Sends the int 1 under the key "index" to HomeActivity. MessageGuideActivity sends 2
            // with the same key and target, so that number is the only difference between the two
            // jumps. Unlike the surgery guide, no real-name check is made here.
            case R.id.work_fragment_tv :// 跳转功能
                Intent toWork = new Intent();
                toWork.putExtra("index",1);
                toWork.setClass(this, HomeActivity.class);
                startActivity(toWork);
                break;
            case R.id.download_img1 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadImg1Url)
                        .A();
                break;
            case R.id.download_img2 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadImg2Url)
                        .A();
                break;
            case R.id.download_img3 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadImg3Url)
                        .A();
                break;
            // download_img4 previews downloadDocSc1Url, the same address Glide loaded into that
            // view.
            case R.id.download_img4 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadDocSc1Url)
                        .A();
                break;
            case R.id.download_img5 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadSc2Url)
                        .A();
                break;
            case R.id.download_img6 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadSc3Url)
                        .A();
                break;
            case R.id.download_img7 :
                ImagePreview.k()
                        .a(this)
                        .b(0)
                        .a(downloadSc4Url)
                        .A();
                break;
        }
    }

    /**
     * The title feature is requested before setContentView, which Android requires. initHead runs
     * last because it needs the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_guide_download);
        this.initHead();
    }

}
