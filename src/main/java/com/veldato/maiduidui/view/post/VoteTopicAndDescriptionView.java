/*
 * Vote header with a topic field and a description field. The description field stays hidden
 * behind an "add description" row until that row is tapped. After that the row is gone for good,
 * as nothing shown makes it visible again. Callers read both fields through the getters.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veldato.maiduidui.R;

import views.AnimUtils;

public class VoteTopicAndDescriptionView extends LinearLayout {

    public LinearLayout addDescriptionLayout;

    public EditText descriptionView;
    public EditText topicView;

    public VoteTopicAndDescriptionView(Context context) {
        this(context, null);
    }

    public VoteTopicAndDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteTopicAndDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this view, and root is
        // this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_vote_topic_and_description, this, true);
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams lp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
        topicView = (EditText) AnimUtils.findView(root, R.id.tv_vote_topic);
        addDescriptionLayout = (LinearLayout) AnimUtils.findView(root, R.id.ll_vote_add_description);
        descriptionView = (EditText) AnimUtils.findView(root, R.id.et_vote_description);

        // One-way toggle: the tap swaps the add row for the description field.
        addDescriptionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteTopicAndDescriptionView.this.addDescriptionLayout.setVisibility(View.GONE);
                VoteTopicAndDescriptionView.this.descriptionView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the field's live Editable, so later typing shows in it and changes to it show in the
     * field.
     */
    public Editable getDescription() {
        return descriptionView.getText();
    }

    /**
     * Returns the topic text as it is when called; an empty field gives an empty sequence.
     */
    public CharSequence getVoteTopicText() {
        return topicView.getText();
    }

    public EditText getVoteTopicView() {
        return topicView;
    }
}
