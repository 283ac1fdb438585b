/*
 * Tests MessageHistoryList2Activity against StandInServer. setUp stores doctor DOC01 in
 * preferences; open then starts the screen for an inquiry and waits until the RecyclerView has the
 * expected row count. shownText scrolls a row into view before reading it, because RecyclerView
 * binds holders only for rows that are laid out. The cases cover the first page, an older page
 * loaded from the top, video playback, switching doctor through SelectChatDocActivity, a new
 * recipe and an unknown inquiry.
 */
package com.company.linquan.app.moduleWork.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.linquan.app.R;
import com.company.linquan.app.StandIn;
import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.nim.activity.moduleDiagnose.SelectChatDocActivity;
import com.company.linquan.app.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    private MessageHistoryList2Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Stored before open builds the activity, so the screen finds the doctor when it loads.
        PrefUtil.putString(RuntimeEnvironment.getApplication(), AppConfig.PREF_NAME, AppConfig.DOCTOR_ID, "DOC01");
    }

    private void open(String inquiryId, int expectedRows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageHistoryList2Activity.class)
                .putExtra("inquiryID", inquiryId).putExtra("visitID", "VIS2001").putExtra("visitName", "王芳");
        activity = Robolectric.buildActivity(MessageHistoryList2Activity.class, intent).setup().get();
        list = activity.findViewById(R.id.list_item_img);
        // Waits until the server reply fills the adapter; for INQ404 the target is 0 rows.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == expectedRows);
    }

    private String shownText(int position, int viewId) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the row
        // is scrolled to and the looper idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void opensWithTheNewestPageOfTheStoredDoctorNewestAtTheBottom() throws Exception {
        open("INQ1001", 20);
        assertEquals("聊天记录", ((TextView) activity.findViewById(R.id.head_top_title)).getText().toString());
        // The first page holds 20 rows, with the newest message last at position 19.
        assertEquals("有不舒服随时联系。", shownText(19, R.id.list_item_txt));
        assertEquals("张医生", shownText(19, R.id.list_item_name));
        assertEquals("2026-12-01 12:50", shownText(19, R.id.list_item_time));
        assertEquals("量过，150/95。", shownText(0, R.id.list_item_txt));
        assertEquals("王芳", shownText(0, R.id.list_item_name));
    }

    @Test
    public void scrollingToTheTopPutsTheOlderPageAbove() throws Exception {
        open("INQ1001", 20);
        list.smoothScrollToPosition(0);
        // Smooth scrolling is animated, so the looper is advanced 100 ms at a time, for at most
        // 100 rounds, until the older page changes the count.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The older page adds 4 rows above: the old row 0 moves to 4 and the newest row to 23.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("您好，我最近总是头晕。", shownText(0, R.id.list_item_txt));
        assertEquals("量过，150/95。", shownText(4, R.id.list_item_txt));
        assertEquals("有不舒服随时联系。", shownText(23, R.id.list_item_txt));
    }

    @Test
    public void aTapOnAVideoPlaysThatMessagesVideo() throws Exception {
        open("INQ1001", 20);
        int video = 17;
        // Row 17 must carry type "4" before its video view is tapped.
        assertEquals("4", activity.messages.get(video).getMessageType());
        shownText(video, R.id.list_item_name);
        list.findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.list_item_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The address is AppConfig.serverUrl followed by that message's file path.
        assertEquals(AppConfig.serverUrl + "ExampleFileProject-0.0.1-SNAPSHOT/uploadFile/chat/blood_pressure.mp4", play.getDataString());
        list.findViewHolderForAdapterPosition(video).itemView.performClick();
        shownText(16, R.id.list_item_name);
        list.findViewHolderForAdapterPosition(16).itemView.performClick();
        // getNextStartedActivity already consumed the video intent, so null here means neither row
        // tap started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anotherDoctorChosenReloadsThatDoctorsMessages() throws Exception {
        open("INQ1001", 20);
        activity.findViewById(R.id.select_doc).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Choosing a doctor is a start for result with request code 3.
        assertEquals(3, request.requestCode);
        assertEquals(SelectChatDocActivity.class.getName(), request.intent.getComponent().getClassName());

        // The selection screen is built from the captured intent, the way the system would start
        // it.
        Activity select = Robolectric.buildActivity(SelectChatDocActivity.class, request.intent).setup().get();
        ListView doctors = select.findViewById(R.id.member_list_recycler);
        StandIn.idleUntil(() -> doctors.getCount() == 2);
        assertEquals("李医生", doctors.getItemAtPosition(1));
        // Position 1 picks the second doctor; the screen must finish with RESULT_OK and docId
        // DOC02.
        doctors.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals("DOC02", chosen.getStringExtra("docId"));

        // Hands the result back to the history screen, which then reloads with that doctor's 3
        // messages.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, chosen);
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("李医生", shownText(1, R.id.list_item_name));
        assertEquals("好的，稍后发您。", shownText(2, R.id.list_item_txt));
    }

    @Test
    public void newRecipeOpensWithTheVisitsFirstVisitState() throws Exception {
        open("INQ1001", 20);
        activity.findViewById(R.id.create_receipe).performClick();
        Intent[] next = new Intent[1];
        // The intent is awaited on the looper rather than read at once; the one-element array
        // carries it out of the lambda.
        StandIn.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CreateRecipeNewActivity.class.getName(), next[0].getComponent().getClassName());
        // isFirstVisitState and patientId are not among the extras passed in, so they come from
        // the visit data the screen loads.
        assertEquals("1", next[0].getStringExtra("isFirstVisitState"));
        assertEquals("PAT3001", next[0].getStringExtra("patientId"));
        assertEquals("VIS2001", next[0].getStringExtra("visitID"));
        assertEquals("INQ1001", next[0].getStringExtra("inquiryId"));
    }

    @Test
    public void anUnknownInquiryShowsTheServersMessageAndBackCloses() throws Exception {
        // Zero rows are expected here; the toast carries the server's text.
        open("INQ404", 0);
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("问诊记录不存在", ShadowToast.getTextOfLatestToast());
        // head_top_image is the header's back control.
        activity.findViewById(R.id.head_top_image).performClick();
        assertTrue(activity.isFinishing());
    }
}
