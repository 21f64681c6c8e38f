/*
 * Builds the height animation for a whole RecyclerView row. It measures the row's current and
 * target heights and animates between them, keeps the holder from being recycled while it runs,
 * and restores wrap-content sizing at the end. The two listener classes are the reusable parts of
 * that chain.
 */
package app.comment.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHeightAnimator {

    /**
     * Returns an Animator that animates the height of a RecyclerView ViewHolder's itemView from
     * the current height to its measured height.
     * @param holder the ViewHolder to animate
     * @return an expand height Animator
     */
    public static Animator createExpandAnimator(RecyclerView.ViewHolder holder) {
        // The parent's measured width bounds the remeasure, so an itemView with no parent cannot
        // be measured.
        View recyclerView = (View)holder.itemView.getParent();
        if (recyclerView == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }

        // The start is the last measured height. The measure call with an unbounded height then
        // yields the content height for the current child visibility, for example 120 px before
        // and 300 px after a sub-view is shown.
        int start = holder.itemView.getMeasuredHeight();
        holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(),
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int end = holder.itemView.getMeasuredHeight();

        Animator animator = HeightAnimator.createHeightAnimator(holder.itemView, start, end);
        animator.addListener(new RecyclableListener(holder));

        // Once the animation finishes, reset the itemView to MATCH_PARENT width and WRAP_CONTENT height.
        animator.addListener(new LayoutSizeListener(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    /**
     * Writes fixed layout width and height into the view's params when the animation ends,
     * replacing the pixel height set by the updates.
     */
    public static class LayoutSizeListener extends AnimatorListenerAdapter {
        public final View view;
        public final int width;
        public final int height;

        public LayoutSizeListener(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Marks the holder non-recyclable from start until end or cancel, so RecyclerView does not
     * rebind it while it is animating.
     */
    public static class RecyclableListener extends AnimatorListenerAdapter {
        public final RecyclerView.ViewHolder holder;

        public RecyclableListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            holder.setIsRecyclable(false);
        }
    }
}
