/*
 * Receives the built location request, or null when no fix exists.
 */
package com.myapp.youxin.listener;

import com.myapp.youxin.action.Action;

public interface LocationListener {
    void onLocate(Action action);
}
