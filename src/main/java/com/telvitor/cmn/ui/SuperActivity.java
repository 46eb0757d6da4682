/*
 * Empty shared base activity that the app's screens extend.
 */
package com.telvitor.cmn.ui;

import android.app.Activity;

public class SuperActivity extends Activity {
}
