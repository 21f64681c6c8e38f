/*
 * Guess variant of the post component card: it supplies a vote option adapter and routes option
 * taps to the card's shared click listener. createAdapter builds the adapter once, seeded with an
 * empty list and the component style (0 when the component or its style is null), and returns the
 * same instance on every later refresh. configureAdapter, run by the base class after the items
 * are replaced, sets the option listener, reapplies the current style as display mode and turns on
 * the two-line option name check.
 */
package com.veldato.maiduidui.view.post.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.poll.option.BaseListAdapter;
import app.poll.option.VoteOptionAdapter;
import app.poll.option.VoteOptionStyler;

import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SimplePostGuessComponentView extends SimplePostComponentView {
    public SimplePostGuessComponentView(@NotNull Context context) {
        super(context);
    }

    public SimplePostGuessComponentView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SimplePostGuessComponentView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SimplePostGuessComponentView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Cached adapter; stays null until the first non-empty updateContent calls createAdapter.
     */
    @Nullable
    public VoteOptionAdapter adapter;


    /**
     * The style given to the constructor is read only on first creation; later style changes reach
     * the adapter through setDisplayMode in configureAdapter.
     */
    @Override
    @NotNull
    public BaseListAdapter<PostComponentOptionModel> createAdapter() {
        VoteOptionAdapter voteOptionAdapter;
        VoteOptionAdapter adapter = this.adapter;
        if (adapter == null) {
            Context context = getContext();
            ArrayList<PostComponentOptionModel> items = new ArrayList<>();
            PostComponentModel componentData = getComponentData();
            Integer componentStyle;
            int style = (componentData == null || (componentStyle = componentData.getComponentStyle()) == null) ? 0 : componentStyle.intValue();
            VoteOptionAdapter createdAdapter = new VoteOptionAdapter(context, items, false, style, CollectionsKt.emptyList());
            this.adapter = createdAdapter;
            voteOptionAdapter = createdAdapter;
        } else {
            voteOptionAdapter = adapter;
        }
        return voteOptionAdapter;
    }

    @Override
    public void configureAdapter() {
        VoteOptionStyler optionStyler = this.adapter;
        if (optionStyler != null) {
            optionStyler.setListener(
                    postComponentOptionModel -> onOptionSelected(this, postComponentOptionModel)
            );
        }

        VoteOptionAdapter modeAdapter = this.adapter;
        if (modeAdapter != null) {
            PostComponentModel componentData = getComponentData();
            Integer componentStyle;
            modeAdapter.setDisplayMode((componentData == null || (componentStyle = componentData.getComponentStyle()) == null) ? 0 : componentStyle.intValue());
        }
        // This early return is taken only if configureAdapter runs before createAdapter has built
        // the adapter.
        VoteOptionAdapter twoLineAdapter = this.adapter;
        if (twoLineAdapter == null) {
            return;
        }
        twoLineAdapter.checkTwoLineOptionNameMode(true);
    }

    /**
     * Ignores which option was tapped and calls componentClick with this view, as a card tap does
     * but without the analytics report; with no listener set it does nothing.
     */
    public static final void onOptionSelected(SimplePostGuessComponentView view, PostComponentOptionModel it) {
        if (view.getComponentClick() != null) {
            View.OnClickListener componentClick = view.getComponentClick();
            if (componentClick != null) {
                componentClick.onClick(view);
                return;
            }
            return;
        }
    }
}
