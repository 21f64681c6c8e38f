package level;

/**
 * A level node's place on the level road (scaled to the page): its left and top, and its kind
 * (type 1 is a level with rights, drawn with the bigger icon; any other type is a plain level).
 */
public class LevelPoint {
    public float x;
    public float y;
    public int type;
}
