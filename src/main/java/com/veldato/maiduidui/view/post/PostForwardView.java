/*
 * Displays a forwarded-content preview: the three-argument constructor inflates the forward layout
 * into this view, and bindViews looks up the icon, title, repostUserName and desc views. setType
 * records a Type and sets the visibility of repostUserName and desc, while the setters write text
 * into the views bindViews found.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;

public class PostForwardView extends FrameLayout {

    public ImageView ivIcon;
    public TextView repostUserName;
    public TextView title;
    public TextView desc;
    /**
     * Null until setType is first called.
     */
    public Type type;

    public enum Type {
        VOTE, POST
    }

    /**
     * Needs the views from bindViews; either Type value makes repostUserName and desc visible,
     * which reveals the desc that construction hid.
     */
    public void setType(Type newType) {
        type = newType;
        if (Type.VOTE == type) {
            repostUserName.setVisibility(View.VISIBLE);
            desc.setVisibility(VISIBLE);
        } else {
            repostUserName.setVisibility(View.VISIBLE);
            desc.setVisibility(VISIBLE);
        }
    }

    /**
     * Both shorter constructors chain into the three-argument one, so inflation happens once per
     * instance.
     */
    public PostForwardView(Context context) {
        this(context, null);
    }

    public PostForwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostForwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the returned view is this one, so bindViews searches the freshly
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_post_forwad_content, this, true);
        bindViews(view);
    }

    public final void bindViews(View view) {
        ivIcon = view.findViewById(R.id.send_post_forwarding_iv_icon);
        title = view.findViewById(R.id.send_post_forwarding_tv_title);
        repostUserName = view.findViewById(R.id.tv_flod_vote_desc_prefix);
        desc = view.findViewById(R.id.tv_flod_vote_desc);

        // Runs from the constructor while type is still null, so the else branch applies and desc
        // starts GONE.
        if (Type.VOTE == type) {
            repostUserName.setVisibility(View.VISIBLE);
            desc.setVisibility(VISIBLE);
        } else {
            repostUserName.setVisibility(View.VISIBLE);
            desc.setVisibility(GONE);
        }
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public void setDesc(String tv) {
        desc.setText(tv);
    }

    public void setFowardViewTitle(String title) {
        this.title.setText(title);
    }

    public void setRepostUserName(String name) {
        this.repostUserName.setText(name);
    }
}
