package com.netease.nim.uikit.business.session.moduleAddDocAdvice;

import com.company.linquan.app.base.BaseActivity;

/** The list of doctor's advice to add; its content is not part of this code. */
public class DocAdviceListActivity extends BaseActivity {
}
