package com.veldato.maiduidui.view.swipeBack.app;

import com.veldato.maiduidui.base.BaseActivity;

/**
 * Base of the pages that can be closed with a swipe (article detail, theme article list). Its
 * subclasses only use what BaseActivity gives them.
 */
public class SwipeBackActivity extends BaseActivity {
}
