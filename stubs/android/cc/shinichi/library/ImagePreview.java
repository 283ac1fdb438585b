/*
 * Stand-in for cc.shinichi.library.ImagePreview, a picture-preview library that no registry reached
 * here serves. Only the members the app calls: start() opens the chosen picture's address in the
 * device's image viewer (ACTION_VIEW, image/*). The app calls it under the short names k, a, b and A.
 */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class ImagePreview {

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
        caller.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(image), "image/*"));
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
