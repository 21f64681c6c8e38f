/*
 * Locates four corner points of the black shape around the middle of a BitMatrix. findRange
 * measures one row or column as a black run grown both ways from a midpoint, bridging short white
 * gaps. scanCorner applies it line after line while stepping away from the center, and turns the
 * last run it found into a point. findCorners chains five scans, each bounded by what the earlier
 * ones found.
 */
package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * 角点检测器
 *
 */
@Deprecated
public final class CornerFinder {
    public static final int MAX_SEARCH = 32;
    public final BitMatrix matrix;

    public CornerFinder(final BitMatrix matrix) {
        this.matrix = matrix;
    }

    /**
     * 以 start 和 end 的中点为起点，向两端寻找某一行（horizontal 为 true）或者某一列上黑色像素的范围，
     * 中间允许有长度不超过 error 的白色间隙。
     * 范围太小时返回 null。
     */
    public final int[] findRange(int curr, int error, int start, int end, boolean horizontal) {
        // Example: black pixels 3 to 8 in a row, start 0, end 12, error 0. From mid 6 the left
        // walk halts at white 2 with no black below, and the right walk halts at white 9 with none
        // up to 11, giving [3, 8].
        int mid = (start + end) / 2;

        int startBound = mid;
        while (startBound >= start) {
            if (horizontal ? matrix.get(startBound, curr) : matrix.get(curr, startBound)) {
                startBound--;
                continue;
            }
            // 跳过白色间隙，寻找下一个黑色像素
            int whiteEnd = startBound;
            while (--whiteEnd >= start) {
                if (horizontal ? matrix.get(whiteEnd, curr) : matrix.get(curr, whiteEnd)) {
                    break;
                }
            }
            // A gap is bridged only when black lies beyond it and the gap holds at most error
            // white pixels.
            if (whiteEnd < start || startBound - whiteEnd > error) {
                break;
            }
            startBound = whiteEnd;
        }
        ++startBound;

        int endBound = mid;
        while (endBound < end) {
            if (horizontal ? matrix.get(endBound, curr) : matrix.get(curr, endBound)) {
                endBound++;
                continue;
            }
            // 跳过白色间隙，寻找下一个黑色像素
            int whiteEnd = endBound;
            while (++whiteEnd < end) {
                if (horizontal ? matrix.get(whiteEnd, curr) : matrix.get(curr, whiteEnd)) {
                    break;
                }
            }
            if (whiteEnd >= end || whiteEnd - endBound > error) {
                break;
            }
            endBound = whiteEnd;
        }
        --endBound;

        // The walks halt on a white pixel or just outside the range, hence the step back on each
        // side; a single-pixel run, or a white midpoint with no bridged gap, makes the bounds meet
        // or cross and gives null.
        return endBound > startBound ? new int[]{startBound, endBound} : null;
    }

    public ResultPoint[] findCorners() throws NotFoundException {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        int centerY = height / 2;
        int centerX = width / 2;

        int deltaY = Math.max(1, height / 256); // deltaY 是矩阵高度的  1/256
        int deltaX = Math.max(1, width / 256); // deltaX 是矩阵宽度的  1/256

        // The upward scan fixes top, the leftward scan below top fixes left, the rightward scan
        // from left fixes right, and the downward scan between them fixes bottom; each bound is
        // pushed one pixel outward.
        int top = (int) scanCorner(centerX, 0, 0, width, centerY, -deltaY, 0, height, centerX / 2).getY() - 1;
        ResultPoint pointB = scanCorner(centerX, -deltaX, 0, width, centerY, 0, top, height, centerY / 2);
        int left = (int) pointB.getX() - 1;
        ResultPoint pointD = scanCorner(centerX, deltaX, left, width, centerY, 0, top, height, centerY / 2);
        int right = (int) pointD.getX() + 1;
        ResultPoint pointC = scanCorner(centerX, 0, left, right, centerY, deltaY, top, height, centerX / 2);
        int bottom = (int) pointC.getY() + 1;

        return new ResultPoint[] {
            scanCorner(centerX, 0, left, right, centerY, -deltaY, top, bottom, centerX / 4),
            pointB,
            pointD,
            pointC
        };
    }

    // 从中心按 (deltaX, deltaY) 移动，直到某一行或某一列找不到黑色范围，返回上一次范围的端点
    public final ResultPoint scanCorner(int centerX, int deltaX, int left, int right, int centerY, int deltaY, int top, int bottom, int error) throws NotFoundException {
        int[] m = null;
        int[] t;
        int x = centerX;
        int y = centerY;
        while (y < bottom && y >= top && x < right && x >= left) {
            t = deltaX == 0 ? findRange(y, error, left, right, true) : findRange(x, error, top, bottom, false);
            if (t != null) {
                y += deltaY;
                x += deltaX;
                m = t;
                continue;
            }

            if (m == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Rows are scanned when stepping vertically. A run straddling centerX gives its left
            // end going down and its right end going up; a run wholly left of centerX gives its
            // left end, otherwise its right end.
            if (deltaX == 0) {
                int lastY = y - deltaY;
                return m[0] < centerX
                    ? (m[1] > centerX ? new ResultPoint(m[deltaY > 0 ? 0 : 1], lastY) : new ResultPoint(m[0], lastY))
                    : new ResultPoint(m[1], lastY);
            }

            // Columns are scanned when stepping horizontally, and y is chosen the same way around
            // centerY: the top end going left, the bottom end going right.
            int lastX = x - deltaX;
            return m[0] < centerY
                ? (m[1] > centerY ? new ResultPoint(lastX, m[deltaX < 0 ? 0 : 1]) : new ResultPoint(lastX, m[0]))
                : new ResultPoint(lastX, m[1]);
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
