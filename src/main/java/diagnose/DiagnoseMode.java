package diagnose;

/**
 * 诊断模式
 */
public class DiagnoseMode {

    // 0.主用
    public final static int MODE_PRIMARY = 0;

    // 1.辅用
    public static final int MODE_SECONDARY = 1;

}
