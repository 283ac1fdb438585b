/*
 * Handles taps in the chat-history list. Only the video picture view counts, and only for a
 * message of type "4".
 */
package com.company.linquan.app.moduleWork.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.company.linquan.app.R;
import com.company.linquan.app.bean.MessageBean;

/**
 * A tap on a video message's picture plays that message's video in a viewer; other taps do nothing.
 */
class MessageHistoryItemClickListener implements MessageHistoryList2Activity.ItemClickListener {

    private final MessageHistoryList2Activity activity;

    MessageHistoryItemClickListener(MessageHistoryList2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, MessageHistoryList2Activity.ViewName name, int pos) {
        // Other views, and positions outside the activity's current message list, return at once.
        if (view.getId() != R.id.list_item_video || pos < 0 || pos >= activity.messages.size()) {
            return;
        }
        MessageBean message = activity.messages.get(pos);
        if ("4".equals(message.getMessageType())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // contentChat is parsed as the video's URI, and the system picks the app that shows
            // it.
            intent.setDataAndType(Uri.parse(message.getContentChat()), "video/*");
            activity.startActivity(intent);
        }
    }
}
