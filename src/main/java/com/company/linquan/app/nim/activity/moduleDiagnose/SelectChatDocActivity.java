/*
 * Lets the doctor pick one of an inquiry's doctors: it fetches the list through
 * DiagnosePresenterImp.request, shows the names, and returns the tapped doctor's id. Names and ids
 * are kept in two lists filled side by side, so one position means the same doctor in both.
 */
package com.company.linquan.app.nim.activity.moduleDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.company.linquan.app.R;
import com.company.linquan.app.base.BaseActivity;
import com.company.linquan.app.nim.presenter.DiagnosePresenterImp;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the doctors of the inquiry in extra "inquiryId"; a tap returns that doctor's id as extra
 * "docId" with RESULT_OK.
 */
public class SelectChatDocActivity extends BaseActivity {

    /**
     * Runs parallel to the adapter: entry i is the id of the name shown at row i.
     */
    private final ArrayList<String> docIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_select_chat_doc);
        // Starts empty; rows appear when the reply arrives, because ArrayAdapter.add notifies the
        // list.
        final ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.member_list_recycler);
        list.setAdapter(names);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes docIds directly, which holds as long as the two lists grow
                // together.
                setResult(RESULT_OK, new Intent().putExtra("docId", docIds.get(position)));
                finish();
            }
        });
        // A missing inquiryId is sent as an empty parameter, since encode turns null into "".
        DiagnosePresenterImp.request("inquiry/doctors?inquiryId="
                + DiagnosePresenterImp.encode(getIntent().getStringExtra("inquiryId")),
                new DiagnosePresenterImp.Reply() {
                    @Override
                    public void onData(Object data) {
                        // Runs on the main thread; data that is not an array ends in onError with
                        // the format-error message.
                        JSONArray doctors = (JSONArray) data;
                        for (int i = 0; i < doctors.length(); i++) {
                            JSONObject doctor = doctors.optJSONObject(i);
                            docIds.add(doctor.optString("docId"));
                            names.add(doctor.optString("docName"));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The screen stays open with whatever rows it has, and the error shows as
                        // a short toast.
                        ToastUtil.show(SelectChatDocActivity.this, message, Toast.LENGTH_SHORT);
                    }
                });
    }
}
