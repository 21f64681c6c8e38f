/*
 * Runs monitored HTTP GET requests over one shared OkHttp client whose event listener is a
 * MddMileTorMonitoring instance, and reports each outcome through a ResultCallback. enqueueRequest
 * sends the call, reads or drains the response body and fills a ChainResult. reportResult then
 * adds the URL, the tag stored through putTag and the event records fetched from chainMonitor for
 * that call. A static ClientCustomizer affects the client only if it is set before the first
 * instance is constructed.
 */
package app.miletor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennerel.monitoring.MddMileTorMonitoring;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MileTorManager {

    public static final String TAG = "MddMileTorMonitoring";
    /**
     * Body size cap of 10 × 1024 × 1024 = 10,485,760 bytes; it decides whether a body with a code
     * other than 200 or 206 is read as text, and where draining stops.
     */
    public static int maxBodyBytes = 10 * 1024 * 1024;
    /**
     * Checked before each log call in enqueueRequest and at the top of the chain listener.
     */
    public static boolean debugEnabled=true;

    public static MileTorManager instance;
    public MddMileTorMonitoring chainMonitor=new MddMileTorMonitoring();
    /**
     * Maps a host key to the addresses to use for it; matchHostOverride matches by substring,
     * while getHostAddresses needs the exact key.
     */
    public Map<String,List<InetAddress>> hostOverrides=new HashMap<>();
    public OkHttpClient client;

    /**
     * The next constructor run applies it and then clears it, so it shapes only one client.
     */
    public static ClientCustomizer customizer;

    public interface ClientCustomizer {
        void customize(OkHttpClient.Builder builder);
    }

    public static void setCustomizer(ClientCustomizer customizer) {
        MileTorManager.customizer = customizer;
    }

    public static MileTorManager getInstance() {
        if (instance==null){
            instance=new MileTorManager();
        }
        return instance;
    }



    /**
     * Sets 30-second connect and read timeouts and installs chainMonitor as the event listener
     * before the customizer runs, so a customizer can replace either. The client is built last,
     * and builder changes made after that no longer reach it.
     */
    public MileTorManager() {
        OkHttpClient.Builder _builder = new OkHttpClient.Builder().connectTimeout(30 ,TimeUnit.SECONDS )
                .readTimeout(30 ,TimeUnit.SECONDS );;

        _builder.eventListener(chainMonitor);

        if (customizer != null) {
            customizer.customize(_builder);
            customizer = null;
        }
        client = _builder.build();

        // 可选：解析结果回调
        chainMonitor.setCallback(new ChainListener() {
            @Override
            public void onChainComplete(@NonNull String url, @Nullable Object tag, @NonNull List<ChainRecord> records, boolean success) {
                if (!debugEnabled){
                    return;
                }
                logEvent(url+"，是否请求成功："+success );
                for (ChainRecord record : records) {
                    logEvent(record.toString());
                }
                ChainTimings _timings=new ChainTimings(records);
                logEvent(_timings.toString());
            }
        });


    }

    public void addHostOverride(String host,List<InetAddress> list){
        hostOverrides.put(host,list);
    }
    public void putTag(String url,Object tag){
        MddMileTorMonitoring.putExtra(url,tag);
    }

    /**
     * Returns the first override whose key occurs anywhere in host; for example, key example.com
     * matches host api.example.com. When several keys match, HashMap iteration order decides which
     * one wins. A null or empty host, or no match, gives null.
     */
    public List<InetAddress> matchHostOverride(String host){
        if (TextUtils.isEmpty(host)){
            return null;
        }
        if (hostOverrides!=null && !hostOverrides.isEmpty()){
            Set<String> keys = hostOverrides.keySet();
            for (String key:keys){
                if (host.contains(key)){
                    return hostOverrides.get(key);
                }
            }
        }
        return null;
    }
    /**
     * Exact-key lookup, unlike matchHostOverride; returns null when the map is empty or has no
     * entry for host.
     */
    public List<InetAddress> getHostAddresses(@NonNull String host){
        if (hostOverrides!=null && !hostOverrides.isEmpty()){
            return hostOverrides.get(host);
        }
        return null;
    }

    /**
     * With no recorded events, the callback gets the model exactly as the caller built it, without
     * URL, tag or records. Otherwise the caller's success flag is replaced by whether the last
     * record's type is callEnd, and the tag is looked up by URL.
     */
    public final void reportResult(String callId,String url, ResultCallback callback,ChainResult resultModel){
        List<ChainRecord> events = chainMonitor.getEvents(callId);
        if (events==null || events.isEmpty()){
            if (callback!=null){
                callback.onResult(resultModel);
            }
            return;
        }
        resultModel.setUrl(url);
        resultModel.setTag(chainMonitor.getExtra(url));
        resultModel.setChainRecords(events);
        resultModel.setNetSuccess(ChainEventNames.CALL_END.equals(events.get(events.size()-1).getType()));
        if (callback!=null){
            callback.onResult(resultModel);
        }
    }
    public OkHttpClient getClient(){
        return client;
    }

    public Map<String, List<InetAddress>> getHostOverrides() {
        return hostOverrides;
    }



    public interface ResultCallback {
        void onResult(ChainResult result);
    }

    public static void logEvent(String msg) {
    }



    /**
     * Builds a GET request for url with each header added, enqueues it and returns the Call; the
     * callback runs later on OkHttp's dispatcher thread, not on the caller's thread.
     */
    public Call enqueueRequest(String url, Map<String,String> smallHeaders,@Nullable ResultCallback callback) {
        OkHttpClient _client = MileTorManager.getInstance().getClient();
        Request.Builder _requestBuilder = new Request.Builder().url(url);
        if (smallHeaders != null && !smallHeaders.isEmpty()) {
            Set<String> keys = smallHeaders.keySet();
            for (String key : keys) {
                _requestBuilder.addHeader(key, smallHeaders.get(key));
            }
        }
        Request request = _requestBuilder.build();
        Call call = _client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (debugEnabled){
                    logEvent("失败获取:"+e.toString());
                }
                ChainResult _resultModel=new ChainResult();
                _resultModel.setCode(-1);
                _resultModel.setNetSuccess(false);
                _resultModel.setErrorMsg(e.toString());
                reportResult(MddMileTorMonitoring.getUrl(call), url, callback, _resultModel);
            }
            @Override
            public void onResponse(Call call,@Nullable Response response) throws IOException {
                // 访问结束执行这边。
                if (response==null){
                    return;
                }
                String callId=MddMileTorMonitoring.getUrl(call);
                if (debugEnabled){
                    logEvent("请求开始:"+callId);
                }

                ResponseBody body = response.body();
                // String.valueOf turns a missing media type into the text null.
                String contentType = String.valueOf(body.contentType());
                // OkHttp reports -1 when the length is unknown. The division truncates, so a body
                // of 5,242,880 bytes logs as 5 MB.
                long contentLength = body.contentLength();
                long total = 0;
                if (debugEnabled){
                    logEvent("下载文件大小:"+(contentLength/1024/1024)+"MB");
                }
                int code=response.code();
                // Bodies with code 200 or 206 are treated as file downloads: drained and counted,
                // never kept as text.
                boolean isFile=(code==200 || code==206);
                if (debugEnabled){
                    logEvent("开始写入文件:"+contentLength+" / 错误码: "+code);
                }
                StringBuffer _sb=new StringBuffer();
                try {
                // Other codes are read as text when the declared length is below the cap, and an
                // unknown length of -1 also passes. Lines are joined with no separators and
                // decoded with the platform default charset, and total stays 0 on this path.
                if (!isFile && contentLength<maxBodyBytes ){
                    LineNumberReader _reader=new LineNumberReader(new InputStreamReader(body.byteStream()));
                    String _str="";
                    while ((_str=_reader.readLine())!=null){
                        _sb.append(_str);
                    }
                    _reader.close();
                }else {
                    InputStream _inputStream = response.body().byteStream();
                    // Drains in 1 MiB chunks and discards the bytes, stopping once total passes
                    // the cap, so totalBytesRead can exceed the cap by at most one chunk.
                    byte[] b = new byte[1024 * 1024];
                    int len;
                    while ((len = _inputStream.read(b)) != -1) {
                        total += len;
                        if (total > maxBodyBytes) {
                            break;
                        }
                    }
                    _inputStream.close();
                }
                } catch (IOException e) {
                    if (debugEnabled){
                        logEvent("失败获取:"+e.toString());
                    }
                    ChainResult _errorModel=new ChainResult();
                    _errorModel.setCode(code);
                    _errorModel.setNetSuccess(false);
                    _errorModel.setErrorMsg(e.toString());
                    reportResult(callId, url, callback, _errorModel);
                    return;
                } finally {
                response.body().close();
                }

                ChainResult _resultModel=new ChainResult();
                _resultModel.setContentLength(contentLength);
                _resultModel.setTotalBytesRead(total);
                _resultModel.setNetSuccess(true);
                _resultModel.setCode(code);
                _resultModel.setContentType(contentType);
                // When the code is not 200 or 206 and fewer than maxBodyBytes were drained,
                // errorMsg receives the collected text URL-encoded, which is empty if the body was
                // drained. ChainResult.toString decodes it again.
                if (total<maxBodyBytes && !isFile){
                    _resultModel.setErrorMsg(URLEncoder.encode(String.valueOf(_sb)));
                }
                reportResult(callId,url,callback,_resultModel);
            }
        });
        return call;
    }
}
