/*
 * An edit text that tells registered listeners when the user picks cut, copy or paste from the
 * text context menu. onTextContextMenuItem notifies the listeners first and only then lets the
 * base class perform the action, so listeners run before the text or clipboard changes.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class ClipControlEditText extends AppCompatEditText {
    /**
     * Listeners are notified in insertion order. The same listener added twice is called twice,
     * and there is no way to remove one.
     */
    private ArrayList<ClipControlListener> listeners = new ArrayList<>();
    public ClipControlEditText(Context context) {
        super(context);
    }

    public ClipControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipControlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(ClipControlListener listener) {
        try {
            listeners.add(listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.cut:
                onTextCut();
                break;
            case android.R.id.copy:
                onTextCopy();
                break;
            case android.R.id.paste:
                onTextPaste();
                break;
            default:
                break;
        }
        // Every menu id, including ones not matched above, still goes to the base class, so the
        // normal behaviour and return value are kept.
        return super.onTextContextMenuItem(id);
    }

    public void onTextCopy() {
        if (null != listeners) {
            for (ClipControlListener listener : listeners) {
                listener.onCopy();
            }
        }
    }
    public void onTextCut() {
        if (null != listeners) {
            for (ClipControlListener listener : listeners) {
                listener.onCut();
            }
        }
    }
    public void onTextPaste() {
        if (null != listeners) {
            for (ClipControlListener listener : listeners) {
                listener.onPaste();
            }
        }
    }

    /**
     * The callbacks carry no text. A listener that needs the content must read it from the view or
     * the clipboard itself.
     */
    public interface ClipControlListener {
        void onCut();
        void onCopy();
        void onPaste();
    }
}
