/*
 * Stand-in for cc.shinichi.library.ImagePreview, a picture-preview library that no registry reached
 * here serves. Only the members the app calls: start() opens the stand-in's own preview screen
 * (PreviewActivity, declared in the app's manifest), which shows the chosen picture, loaded by Glide,
 * fitted to the screen on a dark background; a tap closes it. The app calls it under the short names
 * k, a, b and A.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class ImagePreview {

    public static final String EXTRA_IMAGE = "image";

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> images = Collections.emptyList();
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.images = Collections.singletonList(image);
        return this;
    }

    /** Opens the image at the index; the preview is then reset for its next caller. */
    public void start() {
        Context caller = context;
        String image = images.get(index);
        context = null;
        images = Collections.emptyList();
        index = 0;
        caller.startActivity(new Intent(caller, PreviewActivity.class).putExtra(EXTRA_IMAGE, image));
    }

    /** The preview screen: the one picture, fitted on a dark background; a tap closes it. */
    public static class PreviewActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ImageView picture = new ImageView(this);
            picture.setBackgroundColor(Color.BLACK);
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            picture.setOnClickListener(v -> finish());
            setContentView(picture);
            Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE)).into(picture);
        }
    }

    public static ImagePreview k() {
        return getInstance();
    }

    public ImagePreview a(Context context) {
        return setContext(context);
    }

    public ImagePreview b(int index) {
        return setIndex(index);
    }

    public ImagePreview a(String image) {
        return setImage(image);
    }

    public void A() {
        start();
    }
}
