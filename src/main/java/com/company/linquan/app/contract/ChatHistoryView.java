/*
 * Lets the presenter drive the chat-history screen through callbacks alone; DiagnosePresenterImp
 * calls dismissDialog before each result or error it delivers.
 */
package com.company.linquan.app.contract;

import android.content.Context;

import com.company.linquan.app.bean.MessageBean;

import java.util.ArrayList;

/**
 * The chat-history screen as its presenter sees it. The presenter calls these on the main thread.
 */
public interface ChatHistoryView {

    void showToast(String str);

    void dismissDialog();

    void addGroupInfoResult(String groupId);

    /**
     * Receives the server's isFirstVisitState text, or "" when it is absent.
     */
    void getIsFirstVisit(String isFirstVisitState);

    /** One page of messages, newest first. */
    void reloadMessage(ArrayList<MessageBean> messages);

    Context getContext();
}
