/*
 * Inflates the item_article_empty layout and wraps its ArticlePostItemView root in a binding that
 * looks up no children. Both inflate overloads end in bind, and callers holding an existing view
 * can call bind on it directly.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ArticlePostItemView;

public final class ItemArticleEmptyBinding implements ViewBinding {
    @NonNull
    private final ArticlePostItemView rootView;

    private ItemArticleEmptyBinding(@NonNull ArticlePostItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ArticlePostItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArticleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_article_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleEmptyBinding bind(@NonNull View rootView) {
        // This gives a NullPointerException with the message "rootView" before the cast below is
        // reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ArticlePostItemView throws ClassCastException here.
        return new ItemArticleEmptyBinding((ArticlePostItemView) rootView);
    }
}
