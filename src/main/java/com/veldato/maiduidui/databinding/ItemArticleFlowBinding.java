/*
 * Binds the item_article_flow layout, whose root is an ArticlePostItemView, and exposes three
 * required children (a LinearLayout, a TagFlowLayout and a TextView) as final fields. Both inflate
 * overloads create the view tree and then call bind, which looks each child up in a fixed order.
 * It returns a binding only when all three are found, so a layout missing one fails as soon as it
 * is inflated rather than when the field is first used.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ArticlePostItemView;
import com.veldato.maiduidui.view.TagFlowLayout;

public final class ItemArticleFlowBinding implements ViewBinding {
    @NonNull
    private final ArticlePostItemView rootView;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TagFlowLayout tagFlow;

    @NonNull
    public final TextView textLikeNum;

    private ItemArticleFlowBinding(@NonNull ArticlePostItemView rootView,
                                   @NonNull LinearLayout likeLayout,
                                   @NonNull TagFlowLayout tagFlow,
                                   @NonNull TextView textLikeNum) {
        this.rootView = rootView;
        this.likeLayout = likeLayout;
        this.tagFlow = tagFlow;
        this.textLikeNum = textLikeNum;
    }

    @Override
    @NonNull
    public ArticlePostItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArticleFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleFlowBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed only so the root gets layout params built for it, and attaching is
        // always deferred to the next step.
        View root = inflater.inflate(R.layout.item_article_flow, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArticleFlowBinding bind(@NonNull View rootView) {
        // This is reassigned before each lookup, so after a failed lookup it holds the first
        // missing ID; for example, if tag_flow is absent the error names tag_flow and
        // text_like_num is never searched.
        int id;
        {
            id = R.id.like_layout;
            LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeLayout != null) {
                id = R.id.tag_flow;
                TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
                if (tagFlow != null) {
                    id = R.id.text_like_num;
                    TextView textLikeNum = ViewBindings.findChildViewById(rootView, id);
                    if (textLikeNum != null) {
                        // Reached only when all three lookups returned non-null, so every field of
                        // the new binding is set.
                        return new ItemArticleFlowBinding((ArticlePostItemView) rootView, likeLayout, tagFlow, textLikeNum);
                    }
                }
            }
        }
        // getResourceName turns the int ID into its "package:type/entry" form so that the error
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
