/*
 * Callbacks for touch gestures: swipe start, move and end, drag start and end, tap-up, single tap,
 * double tap with a left-side flag, and scale end.
 */
package app.player3;

public interface GestureListener {

    void onSwipeStart(int direction);

    void onSwipeMove(int deltaX);

    void onSwipeEnd();

    void onDragStart();

    void onDragEnd();

    void onTapUp();

    void onSingleTap();

    void onDoubleTap(boolean isLeft);

    void onScaleEnd();
}
