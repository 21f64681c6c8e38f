/*
 * Draws a level road as a curved path through road points and animates a highlighted progress
 * stroke along it. buildPath must run first: it takes the points from LevelIconProvider, joins
 * them with lines or cubic curves and records the path length at each level node. animateBetween
 * then runs a ValueAnimator between two of those stored lengths, and each update sets progress.
 * onDraw uses progress to cut the highlighted segment from the full path. When a callback is set,
 * each update also reports the moving point's position and each level node passed, using
 * currentIndex as the shared cursor.
 */
package com.veldato.maiduidui.view.levelroad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import levelpath.AnimatorBase;
import level.LevelIconProvider;

/**
 * 等级路径及进度动画
 */
public class PlatformLevelRoadView extends View {
    /**
     * The road is drawn twice, with a wide solid stroke and a thin dashed stroke on top; the
     * progress segment uses the same two-layer scheme.
     */
    private Paint roadPaint;
    private Paint roadDashPaint;
    private Paint progressPaint;
    private Paint progressDashPaint;
    public Path path = new Path();
    public Path pathProgress = new Path();
    /**
     * After buildPath it measures the whole path, and both onDraw and the update listener read
     * lengths and positions from it.
     */
    private PathMeasure pathMeasure = new PathMeasure();
    /**
     * Distance along the path, in path length units, up to which the progress stroke is drawn; 0
     * draws nothing.
     */
    private float progress;
    public List<AnimatorBase> points = new ArrayList<>();
    /**
     * Horizontal shift of the curve control points; buildPath replaces this default with a scaled
     * value.
     */
    public int controlOffset = 120;
    /**
     * Reused buffer that getPosTan fills with the x and y of the current point.
     */
    private float[] position = new float[2];

    /**
     * Maps a level to the path length from the start to its node, with level 0 at 0. If two points
     * share a level, the later point's length is kept.
     */
    HashMap<Integer, Float> nodeDistances = new HashMap<>();
    RoadViewCallback callback;
    /**
     * The node the animation leaves from; the listener skips reporting it.
     */
    private int startIndex = 0;
    /**
     * Next level the listener checks against progress.
     */
    private int currentIndex = 0;
    private ValueAnimator animator;
    private float targetProgress;

    public PlatformLevelRoadView(Context context) {
        super(context);
        initPaints();
    }

    public PlatformLevelRoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PlatformLevelRoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Scans the road points after the first one and returns the y of the first point with this
     * level, or 0 when none matches.
     */
    public float getNodeY(int levelIndex) {
        for (int i = 1; i < points.size(); i++) {
            AnimatorBase point = points.get(i);
            if (point.level == levelIndex) {
                return point.y;
            }
        }
        return 0;
    }

    /**
     * An unknown level gives 0, so an animation from or to it starts or ends at the path start.
     */
    private float getNodeDistance(int levelIndex) {
        Float distance = nodeDistances.get(levelIndex);
        if (distance != null) {
            return distance;
        }
        return 0f;
    }

    /**
     * Needs LevelIconProvider metrics and at least one road point, otherwise get(0) throws. The
     * path is appended to, not reset, so it should be built once.
     */
    public void buildPath() {
        controlOffset = LevelIconProvider.getInstance().scaleWidth(120);
        roadPaint.setStrokeWidth(LevelIconProvider.getInstance().scaleHeight(60));
        progressPaint.setStrokeWidth(LevelIconProvider.getInstance().scaleHeight(60));

        int dashMeasure = LevelIconProvider.getInstance().scaleWidth(18);
        PathEffect dashEffect = new DashPathEffect(new float[]{dashMeasure, dashMeasure}, 0);
        roadDashPaint.setPathEffect(dashEffect);
        roadDashPaint.setStrokeWidth(LevelIconProvider.getInstance().scaleHeight(9));
        PathEffect dashEffect1 = new DashPathEffect(new float[]{dashMeasure, dashMeasure}, 0);
        progressDashPaint.setPathEffect(dashEffect1);
        progressDashPaint.setStrokeWidth(LevelIconProvider.getInstance().scaleHeight(9));

        LevelIconProvider.getInstance().fillRoadPoints(points);


        AnimatorBase startPoint = points.get(0);
        path.moveTo(startPoint.x, startPoint.y);


        nodeDistances.put(0, 0f);

        for (int i = 1; i < points.size(); i++) {
            AnimatorBase presenter = points.get(i);
            // Type 0 joins with a straight line, type 2 bows the curve to the right and type 1
            // bows it to the left. A point of any other type adds no segment, but its level still
            // gets the current length.
            if (presenter.type == 0) {
                path.lineTo(presenter.x, presenter.y);
            } else if (presenter.type == 2) {
                AnimatorBase prePresenter = points.get(i - 1);
                path.cubicTo(
                        prePresenter.x + controlOffset, prePresenter.y,
                        presenter.x + controlOffset, presenter.y,
                        presenter.x, presenter.y
                );
            } else if (presenter.type == 1) {
                AnimatorBase prePresenter = points.get(i - 1);
                path.cubicTo(
                        prePresenter.x - controlOffset, prePresenter.y,
                        presenter.x - controlOffset, presenter.y,
                        presenter.x, presenter.y
                );
            }
            if (presenter.level > 0) {
                // Re-measuring the path built so far gives the cumulative distance to this node:
                // after segments of 300 and 200 units, the node gets 500.
                pathMeasure.setPath(path, false);
                nodeDistances.put(presenter.level, pathMeasure.getLength());
            }
        }

        // The last points may carry no level, so the whole path is measured again here for drawing
        // and positioning.
        pathMeasure.setPath(path, false);

        pathProgress.moveTo(startPoint.x, startPoint.y);
    }

    private void initPaints() {
        roadPaint = new Paint();
        roadPaint.setAntiAlias(true);
        roadPaint.setStyle(Paint.Style.STROKE);
        roadPaint.setColor(Color.parseColor("#6692E2B7"));
        roadPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#FFFFF2CE"));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);


        roadDashPaint = new Paint();
        roadDashPaint.setAntiAlias(true);
        roadDashPaint.setStyle(Paint.Style.STROKE);
        roadDashPaint.setColor(Color.parseColor("#99FFFFFF"));
        roadDashPaint.setStrokeCap(Paint.Cap.ROUND);

        progressDashPaint = new Paint();
        progressDashPaint.setAntiAlias(true);
        progressDashPaint.setStyle(Paint.Style.STROKE);
        progressDashPaint.setColor(Color.parseColor("#FFFFD86E"));
        progressDashPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, roadPaint);
        canvas.drawPath(path, roadDashPaint);

        // getSegment appends to its destination, so the segment is cleared each frame; passing
        // true makes it begin with a move to its start.
        pathProgress.reset();
        pathMeasure.getSegment(0, progress, pathProgress, true);
        canvas.drawPath(pathProgress, progressPaint);
        canvas.drawPath(pathProgress, progressDashPaint);
    }


    /**
     * Stops the animation where it is; progress keeps its last value, so the partial stroke stays
     * drawn.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    private void resumeAnimation() {
        if (animator != null) {
            animator.start();
            animator.setCurrentPlayTime((long) progress);
        }
    }

    public void animateBetween(int start, int end) {
        if (start < 0 || end < 0) {
            return;
        }
        startIndex = start;
        currentIndex = start;
        // Animates the drawn length from the start node's stored distance to the end node's.
        animator = ValueAnimator.ofFloat(getNodeDistance(start), getNodeDistance(end));
        targetProgress = getNodeDistance(end);
        animator.addUpdateListener(animatorUpdateListener);
        // 600 ms per level step, so start 2 to end 5 runs for 1800 ms.
        int duration = (end - start) * 600;
        animator.setDuration(duration);
        animator.start();
    }

    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // progress is set first, so the position and node checks below use this frame's value.
            progress = (float) animator.getAnimatedValue();

            if (callback != null) {
                // Converts the distance into the point on the path at that length.
                pathMeasure.getPosTan(progress, position, null);
                callback.onPositionChanged(position[0], position[1]);
                // currentIndex advances past every node that progress has reached in this update,
                // up to the node holding the target distance. The starting node is never reported.
                // onFinished fires at that node, also when the final value rounds just below it.
                Float nodeDistance = nodeDistances.get(currentIndex);
                boolean done = animation.getAnimatedFraction() >= 1f;
                while (nodeDistance != null
                        && (progress >= nodeDistance || (done && nodeDistance <= targetProgress))) {
                    // 点亮一次当前层级
                    if (currentIndex != startIndex) {
                        callback.onNodeReached(currentIndex);
                        if (nodeDistance >= targetProgress) {
                            callback.onFinished(currentIndex);
                        }
                    }
                    currentIndex++;
                    if (nodeDistance >= targetProgress) {
                        break;
                    }
                    nodeDistance = nodeDistances.get(currentIndex);
                }
            }

            // The redraw happens on every update, even without a callback, so the stroke grows in
            // either case.
            invalidate();
        }
    };

    public void setOnRoadViewCallback(RoadViewCallback roadCallback) {
        this.callback = roadCallback;
    }

    /**
     * Receives the animation events, all called from the update listener.
     */
    public interface RoadViewCallback {
        void onPositionChanged(float posX, float posY);

        void onNodeReached(int levelIndex);

        void onFinished(int levelIndex);
    }
}
