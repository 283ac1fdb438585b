/*
 * Loads older history when the user scrolls to the top: it advances the activity's page counter
 * and asks the activity's presenter for that page.
 */
package com.company.linquan.app.moduleWork.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.util.PrefUtil;

/**
 * When a scroll of the chat history stops at its top, asks for the next (older) page for the same
 * doctor: the picked one once there is one, else the signed-in doctor.
 */
class MessageHistoryScrollListener extends RecyclerView.OnScrollListener {

    private final MessageHistoryList2Activity activity;

    MessageHistoryScrollListener(MessageHistoryList2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acts only once scrolling has settled and the list can no longer move up (direction -1),
        // so each stop at the top asks for exactly one page.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.canScrollVertically(-1)) {
            return;
        }
        String doctorId = activity.docId.isEmpty()
                ? PrefUtil.getString(activity, AppConfig.PREF_NAME, AppConfig.DOCTOR_ID) : activity.docId;
        // For example, while page 1 is shown, this requests page 2.
        activity.pageIndex++;
        activity.presenter.getMessage(activity.inquiryId, doctorId, activity.pageIndex);
    }
}
