package com.company.linquan.app.moduleWork.ui;

import com.company.linquan.app.base.BaseActivity;

/** A function screen of the work section; its content is not part of this code. */
public class WorkOperationActivity extends BaseActivity {
}
