/*
 * Tests ten guide screens built the same way: a header with a title and a back image, pictures
 * loaded with Glide from the file server, and a function text that opens a feature. Pictures are
 * found by walking the content view for every ImageView except the header's. The address each
 * picture was asked to load is read back from the request that Glide keeps in the view's tag. The
 * function texts are checked under each real-name flag; those for real-name features open their
 * screen only when the flag is "1".
 */
package com.company.linquan.app.moduleWork.ui.moduleUserGuide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.company.linquan.app.R;
import com.company.linquan.app.StandIn;
import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.moduleHome.HomeActivity;
import com.company.linquan.app.moduleWork.ui.WorkChangeActivity;
import com.company.linquan.app.moduleWork.ui.WorkDocDutyActivity;
import com.company.linquan.app.moduleWork.ui.WorkOperationActivity;
import com.company.linquan.app.moduleWork.ui.WorkPatientActivity;
import com.company.linquan.app.moduleWork.ui.WorkPictureActivity;
import com.company.linquan.app.util.PrefUtil;
import com.netease.nim.uikit.business.session.moduleAddDocAdvice.DocAdviceListActivity;

import cc.shinichi.library.ImagePreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * The loops below run each check on all ten guides in turn.
     */
    private static final List<Class<? extends Activity>> GUIDES = List.of(AddDocAdviceGuideActivity.class,
            CenterGuideActivity.class, ChangeGuideActivity.class, DeptWorkStationGuideActivity.class,
            DownloadGuideActivity.class, MessageGuideActivity.class, OnDutyGuideActivity.class,
            OperationGuideActivity.class, PatientGuideActivity.class, PictureGuideActivity.class);

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void eachGuideShowsItsTitleAndLoadsEachPictureFromTheFileServer() throws Exception {
        for (Class<? extends Activity> guide : GUIDES) {
            Activity activity = Robolectric.buildActivity(guide).setup().get();
            TextView title = activity.findViewById(R.id.head_top_title);
            // Every title must end with the same suffix; the assertion message names the guide
            // that fails.
            assertTrue(guide.getSimpleName(), title.getText().toString().endsWith("指南"));
            // The header's back image must already have a drawable when setup returns.
            assertNotNull(((ImageView) activity.findViewById(R.id.head_top_image)).getDrawable());
            List<ImageView> pictures = pictures(activity);
            HashSet<String> addresses = new HashSet<>();
            for (ImageView picture : pictures) {
                String address = loadedAddress(picture);
                // Each address must be under AppConfig.serverUrl in the AppUserGuideIMG folder;
                // the HashSet catches any address a guide loads twice.
                assertTrue(address, address.startsWith(AppConfig.serverUrl) && address.contains("/AppUserGuideIMG/"));
                assertTrue(guide.getSimpleName() + " loads twice: " + address, addresses.add(address));
            }
            // The loads finish asynchronously, so the main looper is pumped until every picture
            // has a drawable, for at most 10 s.
            StandIn.idleUntil(() -> pictures.stream().allMatch(p -> p.getDrawable() != null));
        }
    }

    @Test
    public void aTapOnAPictureOpensThePreviewOfTheAddressItShows() throws Exception {
        // Kept after the loops, so the last tap's intent can open the preview screen below.
        Intent preview = null;
        for (Class<? extends Activity> guide : GUIDES) {
            Activity activity = Robolectric.buildActivity(guide).setup().get();
            for (ImageView picture : pictures(activity)) {
                picture.performClick();
                preview = shadowOf(activity).getNextStartedActivity();
                assertEquals(ImagePreview.PreviewActivity.class.getName(), preview.getComponent().getClassName());
                // The preview must get the same address that Glide loaded into the tapped picture.
                assertEquals(loadedAddress(picture), preview.getStringExtra(ImagePreview.EXTRA_IMAGE));
            }
        }
        Activity screen = Robolectric.buildActivity(ImagePreview.PreviewActivity.class, preview).setup().get();
        // The preview's image is the first child of the content view.
        ImageView shown = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        StandIn.idleUntil(() -> shown.getDrawable() != null);
        // Tapping the loaded image closes the preview.
        shown.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFunctionTextNeedsTheRealNameFlagWhereTheFunctionDoes() {
        // Each row holds a guide, its function text id and the screen that text should open when
        // the real-name status is "1".
        Object[][] checked = {
                {ChangeGuideActivity.class, R.id.work_change_tv, WorkChangeActivity.class},
                {DeptWorkStationGuideActivity.class, R.id.work_dept_station_tv, WorkOperationActivity.class},
                {OperationGuideActivity.class, R.id.work_operation_tv, WorkOperationActivity.class},
                {PatientGuideActivity.class, R.id.work_patient_tv, WorkPatientActivity.class},
                {PictureGuideActivity.class, R.id.work_picture_tv, WorkPictureActivity.class}};
        // null, "0" and "1" are all tried; only "1" opens the screen, while the other two show the
        // real-name toast and start nothing.
        for (String flag : new String[]{null, "0", "1"}) {
            // A HomeActivity that is built but never set up serves only as the Context; a null
            // flag removes the key, which covers the case where it was never set.
            PrefUtil.putString(Robolectric.buildActivity(HomeActivity.class).get(), AppConfig.PREF_NAME, AppConfig.REAL_NAME_STATUS, flag);
            for (Object[] row : checked) {
                // Reset so that a toast from an earlier row cannot satisfy this row's check.
                ShadowToast.reset();
                Intent next = tapFunction((Class<? extends Activity>) row[0], (int) row[1]);
                if ("1".equals(flag)) {
                    assertEquals(((Class<?>) row[2]).getName(), next.getComponent().getClassName());
                } else {
                    assertNull(next);
                    assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }

    @Test
    public void theFunctionTextOpensItsScreen() {
        // The doctor's-advice and on-duty functions are tested without setting any flag.
        assertEquals(DocAdviceListActivity.class.getName(),
                tapFunction(AddDocAdviceGuideActivity.class, R.id.work_doc_advice_tv).getComponent().getClassName());
        assertEquals(WorkDocDutyActivity.class.getName(),
                tapFunction(OnDutyGuideActivity.class, R.id.work_on_duty_tv).getComponent().getClassName());
        // Each row holds a guide, its function text id and the home tab that must be checked when
        // the home screen opens with the resulting intent.
        Object[][] home = {{CenterGuideActivity.class, R.id.work_center_tv, R.id.home_tab_center},
                {DownloadGuideActivity.class, R.id.work_fragment_tv, R.id.home_tab_work},
                {MessageGuideActivity.class, R.id.work_message_tv, R.id.home_tab_message}};
        for (Object[] row : home) {
            Intent next = tapFunction((Class<? extends Activity>) row[0], (int) row[1]);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // The home screen is built from the guide's intent, so the tab that the intent chose
            // shows as the checked radio button.
            Activity homeActivity = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            assertEquals(row[2], ((RadioGroup) homeActivity.findViewById(R.id.home_tab_bar)).getCheckedRadioButtonId());
        }
    }

    @Test
    public void theBackImageClosesTheGuide() {
        for (Class<? extends Activity> guide : GUIDES) {
            Activity activity = Robolectric.buildActivity(guide).setup().get();
            activity.findViewById(R.id.head_top_image).performClick();
            assertTrue(guide.getSimpleName(), activity.isFinishing());
        }
    }

    /**
     * Builds a fresh guide, taps the view and returns the intent it started, or null if none.
     */
    private static Intent tapFunction(Class<? extends Activity> guide, int textId) {
        Activity activity = Robolectric.buildActivity(guide).setup().get();
        activity.findViewById(textId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The guide's pictures: every image view but the header's. */
    private static List<ImageView> pictures(Activity activity) {
        List<ImageView> pictures = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), pictures);
        // Every guide has at least one picture; an empty list fails here instead of letting the
        // loops pass with nothing checked.
        assertFalse(pictures.isEmpty());
        return pictures;
    }

    private static void collect(View view, List<ImageView> pictures) {
        // The header's back image is skipped by its id; every other image view is collected.
        if (view instanceof ImageView && view.getId() != R.id.head_top_image) {
            pictures.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pictures);
            }
        }
    }

    /** The address Glide was asked to load into the view. */
    private static String loadedAddress(ImageView view) {
        // Glide's tag holds a request whose text contains "[model=X, "; the address X is cut from
        // just after "[model=" up to the next comma and space.
        String request = String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        int start = request.indexOf("[model=") + "[model=".length();
        return request.substring(start, request.indexOf(", ", start));
    }
}
