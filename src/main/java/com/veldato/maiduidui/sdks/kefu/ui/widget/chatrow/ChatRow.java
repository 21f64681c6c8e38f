package com.veldato.maiduidui.sdks.kefu.ui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.Message;

/**
 * One row of the customer-service chat list, showing one message. A row inflates and binds its
 * views when built; setUpView fills them for a message and position, and a tap on the row goes
 * to onRowClick.
 */
public abstract class ChatRow extends LinearLayout {
    protected final LayoutInflater inflater;
    protected Message message;
    protected int position;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        onInflateView();
        onBindViews();
        setOnClickListener(v -> onRowClick());
    }

    public void setUpView(Message message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
        onRefreshView();
    }

    protected abstract void onInflateView();

    protected abstract void onBindViews();

    protected abstract void onRefreshView();

    protected abstract void onRowClick();

    protected abstract void onSetUpView();
}
