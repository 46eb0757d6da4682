/*
 * Empty app-level base activity that inherits everything from SuperActivity.
 */
package com.myapp.youxin.ui.common;

import com.telvitor.cmn.ui.SuperActivity;

public class BaseActivity extends SuperActivity {
}
