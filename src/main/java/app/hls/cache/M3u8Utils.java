/*
 * Helpers for fetching and caching HLS playlists. loadPlaylist reads a playlist line by line
 * through a connection from a ConnectionSource, can copy it to a local file, and builds an
 * M3U8Info from it. Variant entries are loaded recursively as children that share the same
 * UrlAdapter and connection source. Every other URI line becomes a segment that carries the last
 * #EXTINF duration. The remaining methods are URL, name, MD5, bandwidth and number helpers, some
 * of them used by that walk, plus file-tree deletion and segment filtering.
 */
package app.hls.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.download4.DownloadConnection;
import app.belbeto.TaskManager;
import bean.M3U8Info;
import bean.M3u8Segment;

public class M3u8Utils {

    /**
     * Deletes children before their directory, because a directory can only be removed once it is
     * empty; a missing path is ignored and delete results are not checked.
     */
    public static void deleteRecursively(File rootFile){
        if(rootFile.exists()) {
            if (rootFile.isFile())
                rootFile.delete();
            else if(rootFile.isDirectory()) {
                File[] files = rootFile.listFiles();
                for (int i = 0; i < files.length; i++)
                    deleteRecursively(files[i]);
                rootFile.delete();
            }
        }
    }

    /**
     * Hashes the bytes of each non-null entry in list order, using the platform default charset,
     * and returns 32 lowercase hex digits with leading zeros kept; a null or empty list, or any
     * failure, gives null.
     */
    public static String tsListMd5(List<String> list) {
        if (list == null || list.isEmpty()) return null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (String path : list) {
                if (path != null) {
                    byte[] b = path.getBytes();
                    md.update(b);
                }
            }
            StringBuilder result = new StringBuilder();
            for (byte aByte : md.digest()) {
                result.append(String.format("%02x", aByte));
            }
            return result.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the BANDWIDTH value of a #EXT-X-STREAM-INF line, or 0 if the line is empty, has
     * another tag, lacks the attribute or holds a non-numeric value. For example,
     * "#EXT-X-STREAM-INF:BANDWIDTH=180000,RESOLUTION=416x234" gives 180000. Only comma pieces with
     * exactly one '=' are tested, and the first BANDWIDTH wins.
     */
    public static long parseBandwidth(String streamInfo){
        if(TextUtils.isEmpty(streamInfo))
            return 0;

        if(!streamInfo.startsWith("#EXT-X-STREAM-INF:"))
            return 0;

        String key = streamInfo.replace("#EXT-X-STREAM-INF:","");
        if(TextUtils.isEmpty(key))
            return 0;

        String[] array = key.split(",");
        if(array!=null && array.length>0){
            String bandwidthStr = null;
            for(String arrayKey : array){
                if(TextUtils.isEmpty(arrayKey))
                    continue;
                String[] values = arrayKey.split("=");
                if(values !=null && values.length==2 &&
                        TextUtils.equals(values[0],"BANDWIDTH")){
                    bandwidthStr = values[1];
                    break;
                }
            }
            if(TextUtils.isEmpty(bandwidthStr))
                return 0;
            long result;
            try{
                result = Long.valueOf(bandwidthStr);
            }catch (Exception e){
                return 0;
            }
            return result;
        }

        return 0;
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns lowercase hex; a null or non-regular
     * file, or any read error, gives null, and the stream is closed in every case.
     */
    public static String fileMd5(File file){
        if(file==null || !file.isFile())
            return null;
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            byte[] digest = md.digest();
            StringBuilder result = new StringBuilder();
            for (byte b : digest) {
                result.append(String.format("%02x", b));
            }
            return result.toString();
        } catch (Exception e) {
            return null;
        }finally {
            if(in!=null){
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public static String resolveFileName(String url,String type,boolean isM3u8){
        String fileName = null;
        String path = getUrlPath(url);
        if(!TextUtils.isEmpty(path)){
            String[] arr = path.split("/");
            if(arr !=null && arr.length>0){
                fileName = arr[arr.length-1];
            }
        }
        if(TextUtils.isEmpty(fileName) && isM3u8){
            if(!TextUtils.isEmpty(type)){
                fileName = "def_"+url.hashCode()+".m3u8";
            }else {
                fileName = "def_"+url.hashCode();
            }
        }
        return fileName;
    }

    /**
     * Has no fallback name: a malformed URL prints its stack trace and returns null. An empty
     * path, or one made only of slashes, also gives null, because split drops trailing empty
     * strings.
     */
    public static String lastPathSegment(String url){
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            // noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
        if(parsedUrl==null)
            return null;
        String path = parsedUrl.getPath();
        if(TextUtils.isEmpty(path))
            return null;
        String[] pathSegments = path.split("/");
        return pathSegments == null || pathSegments.length == 0 ? null : pathSegments[pathSegments.length -1];
    }

    public static List<M3u8Segment> filterSegments(M3U8Info m3u8Info){
        List<M3u8Segment> segments = new ArrayList<>();
        // Compares each segment's duration, not its position, with rangeStart and rangeEnd. A
        // bound outside minAllowed..maxAllowed disables filtering and returns the list that
        // getSegments gives.
        if(m3u8Info.getRangeStart()< m3u8Info.getMinAllowed() ||
                m3u8Info.getRangeEnd()> m3u8Info.getMaxAllowed())
            return m3u8Info.getSegments();
        // Filtering is also skipped when both bounds are -1 or when rangeEnd is not above
        // rangeStart; otherwise a new list is built.
        if(!((m3u8Info.getRangeStart()==-1 && m3u8Info.getRangeEnd()==-1) || (m3u8Info.getRangeEnd() <= m3u8Info.getRangeStart())))
            if(m3u8Info.getRangeStart()==-1 && m3u8Info.getRangeEnd()>-1){
                for (M3u8Segment seg : m3u8Info.getSegments()) {
                    if(seg.getDuration() <= m3u8Info.getRangeEnd())
                        segments.add(seg);
                }
            } else if(m3u8Info.getRangeStart()>-1 && m3u8Info.getRangeEnd()==-1){
                for (M3u8Segment seg : m3u8Info.getSegments()) {
                    if(seg.getDuration() >= m3u8Info.getRangeStart())
                        segments.add(seg);
                }
            }else {
                // Both bounds are inclusive: with start 2 and end 6, durations 2, 4.5 and 6 are
                // kept and 6.5 is dropped.
                for (M3u8Segment seg : m3u8Info.getSegments()) {
                    if(m3u8Info.getRangeStart() <= seg.getDuration() && seg.getDuration() <= m3u8Info.getRangeEnd())
                        segments.add(seg);
                }
            }
        else
            segments = m3u8Info.getSegments();
        return segments;
    }

    /**
     * Returns only the path of a parseable URL, without query or fragment; empty or malformed
     * input gives null.
     */
    public static String getUrlPath(String url){
        if(TextUtils.isEmpty(url))
            return null;
        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
        return u.getPath();
    }

    public static String stripQuery(String url){
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            // noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
        if(parsedUrl==null)
            return null;
        String query = parsedUrl.getQuery();
        url = url.replace("?"+parsedUrl.getQuery(),"");
        return url;
    }

    /**
     * Substring test anywhere in the string, query included, for ".m3u8" or ".M3U8" only; mixed
     * case such as ".M3u8" does not match.
     */
    public static boolean isM3u8Url(String url){
        if(TextUtils.isEmpty(url))
            return false;
        return url.contains(".m3u8") || url.contains(".M3U8");
    }

    /**
     * Uses a connection source that asks TaskManager's provider for getConfig() each time a
     * playlist, nested ones included, is opened.
     */
    public static M3U8Info loadPlaylist(String url, @Nullable File localFile, UrlAdapter urlAdapter) throws IOException {
        return loadPlaylist(url, localFile, urlAdapter, () -> TaskManager.getProvider().getConfig());
    }

    /** Opens the connection for one playlist load; null when none is available. */
    public interface ConnectionSource {
        DownloadConnection open();
    }

    /**
     * The same, with each playlist (the given one and every nested one) read through a connection
     * from connections.
     */
    public static M3U8Info loadPlaylist(String url, @Nullable File localFile, UrlAdapter urlAdapter, ConnectionSource connections) throws IOException {
        // An empty URL returns null before any connection is opened, and a null connection or
        // stream also returns null; in those cases no local file is touched.
        if(TextUtils.isEmpty(url))
            return null;
        final DownloadConnection connection = connections.open();
        if(connection==null)
            return null;
        Map<String,String> headers = urlAdapter!=null?urlAdapter.headersFor(url):null;
        InputStream in = connection.openWithHeaders(url,headers);
        if(in==null)
            return null;
        final String connectionUrl = connection.getUrl();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
        String line;
        long lineNum = 0;
        BufferedWriter writer = null;
        String baseUrl = null;
        if(urlAdapter!=null){
            baseUrl = urlAdapter.adaptUrl(url,connectionUrl);
        }else {
            int index = connectionUrl.lastIndexOf("/") + 1;
            baseUrl = connectionUrl.substring(0, index);
        }
        M3U8Info m3u8Info = new M3U8Info();
        m3u8Info.setUrl(url);
        m3u8Info.setBaseUrl(baseUrl);
        m3u8Info.setContentLength(connection.getContentLength2());
        // When a local copy is wanted, the parent directory is created and any old file is
        // replaced before the writer opens it.
        if(localFile!=null){
            File parent = localFile.getParentFile();
            if(parent!=null && !parent.exists())
                parent.mkdirs();
            if(localFile.exists()){
                localFile.delete();//覆盖
                localFile.createNewFile();
            }
            writer = new BufferedWriter(new FileWriter(localFile));
        }
        float duration = 0f;
        int index = 0;
        String streamInfo = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                lineNum++;
                // Every raw line is copied with a line break before each line except the first, so
                // the copy ends without a trailing newline.
                if (writer != null) {
                    if (lineNum > 1)
                        writer.newLine();
                    writer.write(line);
                }
                // Tag lines only set state for the next URI line, the pending duration and the
                // pending variant attributes; other tags are ignored.
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXTINF:")) {
                        // Commas are removed only after trimming, so "#EXTINF:10.48," yields
                        // 10.48, and an unparsable value yields 0.
                        String durationStr = line.substring(8);//#EXTINF:10.48
                        if(durationStr!=null && durationStr.contains(","))
                            durationStr = durationStr.trim().replace(",","");
                        duration = parseFloatOrZero(durationStr);
                    } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                        //#EXT-X-STREAM-INF:BANDWIDTH=180000,RESOLUTION=416x234,CODECS="avc1.42e00a,mp4a.40.2"
                        streamInfo = line;
                    }
                } else {
                    // A URI line that names a playlist is a variant and is loaded recursively as a
                    // child; any other URI line is a media segment, numbered from 0 in playlist
                    // order.
                    if (isM3u8Url(line)) {
                        File childFile = null;
                        if(localFile!=null) {
                            // The child's local file sits beside this one and is named from the
                            // URL before transformUrl, while the fetch uses the URL after it.
                            String fileName = resolveFileName(baseUrl+line, "m3u8", true);
                            childFile = new File(localFile.getParentFile(), fileName);
                        }
                        String childUrl = baseUrl+line;
                        if(urlAdapter!=null)
                            childUrl = urlAdapter.transformUrl(childUrl);
                        M3U8Info m3u8InfoChild = loadPlaylist(childUrl, childFile, urlAdapter, connections);//递归调
                        // A child that failed to load is dropped without notice; the pending
                        // stream info is cleared either way, so it never carries over to the next
                        // variant.
                        if (m3u8InfoChild != null) {
                            m3u8InfoChild.setLocalFile(childFile);
                            m3u8InfoChild.setStreamInfo(streamInfo);
                            m3u8InfoChild.setBandwidth(parseBandwidth(streamInfo));
                            m3u8Info.addChild(m3u8InfoChild);
                        }
                        streamInfo = null;
                    } else {
                        // Each segment takes the running index and the last #EXTINF duration, or 0
                        // if none came before it.
                        m3u8Info.addSegment(new M3u8Segment(index,line, duration));
                        index++;
                    }
                    // each #EXTINF duration applies to the next entry only
                    duration = 0f;
                }
            }
            if(writer!=null) {
                writer.flush();
                writer.close();
            }
        } catch (Exception e) {
        } catch (Throwable e) {
            bufferedReader.close();
            connection.close();
            throw e;
        }
        bufferedReader.close();
        connection.close();
        if(localFile!=null) {
            try {
                m3u8Info.setFileSize(localFile.length());
            }catch (Exception e){}
        }
        return m3u8Info;
    }

    /**
     * Returns 0 for empty or non-numeric text: "10.48" gives 10.48f and "abc" gives 0.
     */
    public static float parseFloatOrZero(String floatStr) {
        if (TextUtils.isEmpty(floatStr))
            return 0;
        try {
            return Float.parseFloat(floatStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A random UUID without hyphens, always 32 lowercase hex characters.
     */
    public static String randomUuid(){
        return UUID.randomUUID().toString().replaceAll("-","");
    }
}
