package levelpath;

/**
 * A point of the level road's path (scaled to the page): the segment to it from the previous point
 * (type 0 straight, 1 bulging left, 2 bulging right), and the level index it sits at (0 at the
 * start and for a point between levels).
 */
public class AnimatorBase {
    public float x;
    public float y;
    public int type;
    public int level;
}
