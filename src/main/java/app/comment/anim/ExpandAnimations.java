/*
 * Shows and hides an item's expandable sub-view inside a RecyclerView, optionally animating the
 * row's height so the rows around it move smoothly. expandView and collapseView set visibility and
 * alpha and get the height animation from ItemHeightAnimator. ExpandHelper stores the single
 * expanded adapter position and routes calls to those two methods, collapsing the previously open
 * row when another one opens. Holders must implement Expandable so the helper can reach their
 * expandable view. An animated call needs the holder to be attached, because measuring uses the
 * parent.
 */
package app.comment.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandAnimations {

    /**
     * Implemented by view holders to expose the view that gets shown or hidden.
     */
    public interface Expandable {
        View getExpandView();
    }

    /**
     * When animating, the view is made visible but transparent before the height animator is
     * built, so the measured end height already includes it. The fade-in to full alpha starts only
     * after the height change ends, and its RecyclableListener keeps the holder from being
     * recycled during that second phase.
     */
    public static void expandView(final RecyclerView.ViewHolder holder, final View view, final boolean animate) {
        if (animate) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
            final Animator animator = ItemHeightAnimator.createExpandAnimator(holder);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
                    alphaAnimator.addListener(new ItemHeightAnimator.RecyclableListener(holder));
                    alphaAnimator.start();
                }
            });
            animator.start();
        } else {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
        }
    }

    /**
     * Animated collapse does not fade; it shrinks the row height, then hides the view and resets
     * alpha to 0 on end or cancel, so a later expandView fades in from transparent.
     */
    public static void collapseView(final RecyclerView.ViewHolder holder, final View view, final boolean animate) {
        if (animate) {
            // Measure the target height with the view gone, then keep it visible while the item shrinks
            view.setVisibility(View.GONE);
            Animator animator = ItemHeightAnimator.createExpandAnimator(holder);
            view.setVisibility(View.VISIBLE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setAlpha(0);
                }
            });
            animator.start();
        } else {
            view.setVisibility(View.GONE);
            view.setAlpha(0);
        }
    }

    /**
     * Allows at most one expanded row; expandedPosition holds its adapter position, or NO_POSITION
     * when none is open.
     */
    public static class ExpandHelper<VH extends RecyclerView.ViewHolder & Expandable> {

        public int expandedPosition = RecyclerView.NO_POSITION;

        public ExpandHelper() {
        }

        /**
         * Call while binding so a recycled holder matches the stored position without animation.
         */
        public void bindExpanded(VH holder, int position) {
            if (position == expandedPosition) {
                expandView(holder, holder.getExpandView(), false);
            } else {
                collapseView(holder, holder.getExpandView(), false);
            }
        }

        public void expand(VH holder) {
            expandedPosition = holder.getAdapterPosition();
            expandView(holder, holder.getExpandView(), false);
        }

        /**
         * Clears the stored position first, then collapses whichever holder is currently bound to
         * the old position; if that row is off screen, no holder is found and only the stored
         * state changes.
         */
        public void collapse(VH holder) {
            int prevExpandedPosition = expandedPosition;
            expandedPosition = RecyclerView.NO_POSITION;
            RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
            VH prevExpandedHolder = (VH) recyclerView.findViewHolderForAdapterPosition(prevExpandedPosition);
            if (prevExpandedHolder != null) {
                collapseView(prevExpandedHolder, prevExpandedHolder.getExpandView(), true);
            }
        }

        /**
         * Tapping the open row closes it, and tapping another row opens it and collapses the
         * previous one. For example, with row 3 expanded, a tap on row 5 stores 5, expands row 5
         * and collapses row 3 if it is on screen.
         */
        public void toggle(VH holder) {
            if (expandedPosition == holder.getAdapterPosition()) {
                expandedPosition = RecyclerView.NO_POSITION;
                collapseView(holder, holder.getExpandView(), true);
            } else {
                int prevExpandedPosition = expandedPosition;
                expandedPosition = holder.getAdapterPosition();
                expandView(holder, holder.getExpandView(), true);
                RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                VH prevExpandedHolder = (VH) recyclerView.findViewHolderForAdapterPosition(prevExpandedPosition);
                if (prevExpandedHolder != null) {
                    collapseView(prevExpandedHolder, prevExpandedHolder.getExpandView(), true);
                }
            }
        }

        public void collapseInstant(VH holder) {
            collapseView(holder, holder.getExpandView(), false);
        }

        /**
         * Compares the stored position with the holder's current adapter position.
         */
        public boolean isExpanded(VH holder) {
            return expandedPosition == holder.getAdapterPosition();
        }
    }
}
