/*
 * Horizontal strip of cards. The constructor builds a RecyclerView in code with a horizontal
 * LinearLayoutManager, an adapter over this view's own cards list and item spacing. setData
 * refills that list and notifies the adapter, or hides the strip when given nothing. Card and
 * follow clicks are forwarded to onCardClickListener, read at click time, so it can be set or
 * changed after construction. The log object goes to the adapter on each non-empty setData.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.adapter.CommunityCardAdapter;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.log.VideoPlayActivityLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmOverloads;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 社区引用卡片列表
 */
public final class CommunityCardSectionView extends FrameLayout {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CommunityCardAdapter adapter;

    @NotNull
    public final ArrayList<PostInteractiveContentModel> cards = new ArrayList<>();

    public final void initRecyclerView() {
        recyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 14dp gap above the strip.
        layoutParams.topMargin = DisplayUtils.dpToPxCompat(getContext(), 14);
        addView(recyclerView, layoutParams);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityCardAdapter(cards);
        adapter.setOnCardClickListener(
                new CommunityCardAdapter.OnCardClickListener() {
                    @Override
                    public void onCardClick(@NotNull PostInteractiveContentModel card) {
                        // Read at click time; with no listener set the click is ignored.
                        CommunityCardAdapter.OnCardClickListener cardClickListener = onCardClickListener;
                        if (cardClickListener != null) {
                            cardClickListener.onCardClick(card);
                        }
                    }

                    @Override
                    public void onFollowClick(@NotNull PostInteractiveContentModel card) {
                        CommunityCardAdapter.OnCardClickListener cardClickListener = onCardClickListener;
                        if (cardClickListener != null) {
                            cardClickListener.onFollowClick(card);
                        }
                    }
                }
        );
        recyclerView.setAdapter(adapter);
        // Turns off the edge glow when scrolling past either end.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.addItemDecoration(
                new SpacesItemDecoration(
                        DisplayUtils.dpToPxCompat(getContext(), 10),
                        0,
                        0
                )
        );
    }

    public final void setData(@Nullable List<PostInteractiveContentModel> cards) {
        // Null or empty input only hides the strip; the previous cards stay in the list, and the
        // log is not passed on.
        if (cards == null || cards.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // Passed on every non-empty call, so setLog must come before setData to reach the adapter.
        adapter.setLog(log);
        recyclerView.setVisibility(View.VISIBLE);
        this.cards.clear();
        this.cards.addAll(cards);
        // A full refresh, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    public VideoPlayActivityLog log;

    @JvmOverloads
    public CommunityCardSectionView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public CommunityCardSectionView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CommunityCardSectionView(
            @NotNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // Runs from every constructor, so recyclerView and adapter exist before setData can be
        // called.
        initRecyclerView();
    }

    @Nullable
    public CommunityCardAdapter.OnCardClickListener onCardClickListener;


    @Nullable
    public final VideoPlayActivityLog getLog() {
        return log;
    }

    public final void setLog(@Nullable VideoPlayActivityLog log) {
        this.log = log;
    }

    public final void setOnCardClickListener(@Nullable CommunityCardAdapter.OnCardClickListener listener) {
        this.onCardClickListener = listener;
    }
}
