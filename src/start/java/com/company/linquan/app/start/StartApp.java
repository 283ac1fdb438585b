package com.company.linquan.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.util.PrefUtil;
import com.company.linquan.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here: starts the stand-in server, then opens one screen the way Android does,
 * under Robolectric, drives it until idle, prints the texts on screen and saves a PNG of it.
 *
 * Arguments (see start.sh): [activity] [--es key value]... [--pref key value]... [--tap n] [--png file].
 * The activity is a class name, or one relative to com.company.linquan.app (".moduleHome.HomeActivity",
 * the launcher, by default); --es puts a string extra, --pref a value into the app's preferences
 * first, as the app's login would have stored it (keys doctor_id, real_name_status); --tap n taps
 * the screen's n-th picture (from 1) and shows the screen that the tap opens.
 */
public class StartApp {

    private static final String SEPARATOR = "\u0001";

    public static void main(String[] args) throws IOException {
        // Robolectric loads Screen anew in its own class loader: the arguments reach it as properties.
        for (int i = 0; i < args.length; i++) {
            if ((args[i].equals("--es") || args[i].equals("--pref")) && i + 2 < args.length) {
                String property = "start." + args[i].substring(2);
                System.setProperty(property, System.getProperty(property, "") + args[++i] + SEPARATOR + args[++i] + SEPARATOR);
            } else if ((args[i].equals("--png") || args[i].equals("--tap")) && i + 1 < args.length) {
                System.setProperty("start." + args[i].substring(2), args[++i]);
            } else {
                System.setProperty("start.activity", args[i]);
            }
        }
        int port = Integer.getInteger("standin.port", 18080);
        try {
            StandInServer.start(port);
            System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
        } catch (BindException e) {
            System.out.println("stand-in server already running on port " + port);
        }
        org.junit.runner.Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One run of the screen under Robolectric, with real pixels. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        public void show() throws Exception {
            String name = System.getProperty("start.activity", ".moduleHome.HomeActivity");
            Class<? extends Activity> screen = Class.forName(name.startsWith(".") ? "com.company.linquan.app" + name : name)
                    .asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            String[] prefs = System.getProperty("start.pref", "").split(SEPARATOR);
            for (int i = 0; i + 1 < prefs.length; i += 2) {
                PrefUtil.putString(RuntimeEnvironment.getApplication(), AppConfig.PREF_NAME, prefs[i], prefs[i + 1]);
            }
            String[] extras = System.getProperty("start.es", "").split(SEPARATOR);
            for (int i = 0; i + 1 < extras.length; i += 2) {
                intent.putExtra(extras[i], extras[i + 1]);
            }
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            List<ImageView> shown = show(activity);
            String tap = System.getProperty("start.tap");
            if (tap != null) {
                shown.get(Integer.parseInt(tap) - 1).performClick();
                Intent next = shadowOf(activity).getNextStartedActivity();
                System.out.println("tapped picture " + tap + ", which opens " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                show(activity);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("start.png", "target/screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }

        /** Drives the screen until its pictures are in (8 s at most), prints its texts; gives its pictures. */
        private static List<ImageView> show(Activity activity) throws InterruptedException {
            View root = activity.getWindow().getDecorView();
            List<String> texts;
            List<ImageView> pictures;
            long start = System.currentTimeMillis();
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                texts = new ArrayList<>();
                pictures = new ArrayList<>();
                walk(root, texts, pictures);
                long waited = System.currentTimeMillis() - start;
                if (waited > 8000 || waited > 1500 && pictures.stream().allMatch(p -> p.getDrawable() != null)) {
                    break;
                }
                Thread.sleep(50);
            }
            System.out.println("screen: " + activity.getClass().getName());
            for (String text : texts) {
                System.out.println("  " + text);
            }
            System.out.println("pictures loaded from the server: "
                    + pictures.stream().filter(p -> p.getDrawable() != null).count() + " of " + pictures.size());
            return pictures;
        }

        /** The shown texts, and the image views that Glide was asked to fill. */
        private static void walk(View view, List<String> texts, List<ImageView> pictures) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ImageView && view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null) {
                pictures.add((ImageView) view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    walk(((ViewGroup) view).getChildAt(i), texts, pictures);
                }
            }
        }
    }
}
