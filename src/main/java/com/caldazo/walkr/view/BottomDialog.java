/*
 * Each SwipeActivity hook is forwarded unchanged: getDialogLayoutId returns getLayoutId, and
 * initViews calls initView, so subclasses implement only those two.
 */
package com.caldazo.walkr.view;

import com.caldazo.walkr.base.SwipeActivity;

/**
 * The swipe-to-dismiss bottom dialog under the names its subclasses use.
 */
public abstract class BottomDialog extends SwipeActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected int getDialogLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void initViews() {
        initView();
    }
}
