/*
 * Turns a list of call event records into per-phase timestamps, then derives durations and failure
 * flags for the DNS, TLS, TCP, request and response phases. The constructor copies each record's
 * time into the field named by its type. Every getter then works only on those fields, with 0
 * standing for an event that never arrived. MileTorManager's chain listener builds one from a
 * finished call's records and logs its toString.
 */
package app.miletor;

import androidx.annotation.NonNull;

import java.util.List;

public class ChainTimings {
    /**
     * Each field holds a wall-clock millisecond timestamp, or 0 when that event was not recorded;
     * every later check relies on 0 meaning absent.
     */
    public long callStart,dnsStart,dnsEnd,connectStart,
            secureConnectStart,secureConnectEnd
            ,connectEnd,connectFailed,requestHeadersStart
            ,requestHeadersEnd,requestBodyStart,requestBodyEnd
            ,responseHeadersStart,responseHeadersEnd
            ,responseBodyStart,responseBodyEnd,callEnd
            ,callFailed;
    /**
     * A null or empty list leaves every field at 0. When a type appears more than once, as with a
     * connect retried on another route, the later record overwrites the earlier one, so the field
     * holds the last occurrence. Unknown types fall through the switch and are ignored.
     */
    public ChainTimings(List<ChainRecord> events){
        if (events==null || events.isEmpty()){
            return;
        }
        for (ChainRecord event : events) {
            switch (event.getType()){
                case ChainEventNames.CALL_START:
                    callStart=event.getTimeMillis();
                    break;
                case ChainEventNames.DNS_START:
                    dnsStart=event.getTimeMillis();
                    break;
                case ChainEventNames.DNS_END:
                    dnsEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.CONNECT_START:
                    connectStart=event.getTimeMillis();
                    break;
                case ChainEventNames.SECURE_CONNECT_START:
                    secureConnectStart=event.getTimeMillis();
                    break;
                case ChainEventNames.SECURE_CONNECT_END:
                    secureConnectEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.CONNECT_END:
                    connectEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.CONNECT_FAILED:
                    connectFailed=event.getTimeMillis();
                    break;
                case ChainEventNames.REQUEST_HEADERS_START:
                    requestHeadersStart=event.getTimeMillis();
                    break;
                case ChainEventNames.REQUEST_HEADERS_END:
                    requestHeadersEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.REQUEST_BODY_START:
                    requestBodyStart=event.getTimeMillis();
                    break;
                case ChainEventNames.REQUEST_BODY_END:
                    requestBodyEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.RESPONSE_HEADERS_START:
                    responseHeadersStart=event.getTimeMillis();
                    break;
                case ChainEventNames.RESPONSE_HEADERS_END:
                    responseHeadersEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.RESPONSE_BODY_START:
                    responseBodyStart=event.getTimeMillis();
                    break;
                case ChainEventNames.RESPONSE_BODY_END:
                    responseBodyEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.CALL_END:
                    callEnd=event.getTimeMillis();
                    break;
                case ChainEventNames.CALL_FAILED:
                    callFailed=event.getTimeMillis();
                    break;
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Summarises each phase as a duration followed by its failure flag. Request body and
        // response body have no flag of their own because their failure is folded into the header
        // checks.
        return "DNS 耗时："+getDnsDuration()+"，是否失败了："+isDnsFailed()+
                "\n，TSL 耗时："+getSecureConnectDuration()+"，是否失败了："+isSecureConnectFailed()+
                "\n，TCP 耗时："+getConnectDuration()+"，是否失败了："+isConnectFailed()+
                "\n，request head 耗时："+getRequestHeadersDuration()+"，是否失败了："+isRequestHeadersFailed()+
                "\n，request body 耗时："+getRequestBodyDuration()+
                "\n，response head 耗时："+getResponseHeadersDuration()+"，是否失败了："+isResponseHeadersFailed()+
                "\n，response body 耗时："+getResponseBodyDuration()+
                "\n, 请求耗时:"+getCallDuration()+"，是否失败了："+isRequestFailed();
    }

    /**
     * Failed when callFailed was recorded or when callEnd never arrived, so a call still in
     * progress also reads as failed.
     */
    public boolean isRequestFailed(){
        if (callFailed!=0){
            return true;
        }
        return callEnd==0;
    }

    /**
     * DNS, TLS and TCP count as failed only when the whole call failed and their own end event is
     * missing. Each also needs its own start event to have been recorded.
     */
    public boolean isDnsFailed(){
        return dnsStart!=0 && dnsEnd==0 && callFailed!=0;
    }
    public boolean isSecureConnectFailed(){
        return secureConnectStart!=0 && secureConnectEnd==0 && callFailed!=0;
    }
    public boolean isConnectFailed(){
        return connectStart!=0 && connectEnd==0 && callFailed!=0;
    }
    /**
     * True in three cases: no request header or body event at all, headers started without ending,
     * or body started without ending. For example, headersStart=100, headersEnd=105, bodyStart=106
     * and bodyEnd=0 returns true from the last check.
     */
    public boolean isRequestHeadersFailed(){
        if (requestHeadersStart==0 && requestHeadersEnd==0 && requestBodyStart==0 && requestBodyEnd==0){
            return true;
        }
        if (requestHeadersEnd ==0 && requestHeadersStart !=0){
            return true;
        }
        return requestBodyEnd == 0 && requestBodyStart != 0;
    }
    /**
     * Applies the same three-case rule as the request check to the response headers and body, so a
     * call with no response events at all reads as failed.
     */
    public boolean isResponseHeadersFailed(){
        if (responseHeadersEnd ==0 && responseHeadersStart ==0 && responseBodyStart ==0 && responseBodyEnd ==0){
            return true;
        }
        if (responseHeadersEnd ==0 && responseHeadersStart !=0){
            return true;
        }
        return responseBodyEnd == 0 && responseBodyStart != 0;
    }

    /**
     * Measured to callFailed when that was recorded, otherwise to callEnd; for instance
     * callStart=1000 and callEnd=1350 give 350 ms.
     */
    public long getCallDuration(){
        return callFailed!=0?callFailed-callStart:callEnd-callStart;
    }
    /**
     * Returns 0 when neither DNS event exists. With dnsStart=1000 and dnsEnd=1040 the result is
     * 40. If dnsEnd is missing and callFailed=1500, the duration runs to the failure and gives
     * 500.
     */
    public long getDnsDuration(){
        if (dnsStart ==0 && dnsEnd ==0){
            return 0;
        }
        return dnsEnd ==0?callFailed - dnsStart :dnsEnd - dnsStart;
    }
    /**
     * Follows the DNS rule: 0 with no TLS events, otherwise end minus start, or callFailed minus
     * start when the end is missing.
     */
    public long getSecureConnectDuration(){
        if (secureConnectStart ==0 && secureConnectEnd ==0){
            return 0;
        }
        return secureConnectEnd ==0?callFailed - secureConnectStart :secureConnectEnd - secureConnectStart;
    }
    /**
     * Unlike DNS and TLS, a missing connectEnd is measured against connectFailed rather than
     * callFailed, so connectStart=2000 and connectFailed=2300 give 300.
     */
    public long getConnectDuration(){
        if (connectStart ==0 && connectEnd ==0){
            return 0;
        }
        return connectEnd ==0?connectFailed - connectStart :connectEnd - connectStart;
    }
    /**
     * Header and body durations need both their start and their end; if either is missing the
     * result is 0, so an interrupted phase reports no time rather than a partial one.
     */
    public long getRequestHeadersDuration(){
        return (requestHeadersStart ==0 || requestHeadersEnd ==0)?0: requestHeadersEnd - requestHeadersStart;
    }
    public long getRequestBodyDuration(){
        return (requestBodyStart==0 || requestBodyEnd==0)?0:requestBodyEnd-requestBodyStart;
    }
    public long getResponseHeadersDuration(){
        return (responseHeadersStart ==0 || responseHeadersEnd ==0)?0: responseHeadersEnd - responseHeadersStart;
    }
    public long getResponseBodyDuration(){
        return (responseBodyStart==0 || responseBodyEnd==0)?0:responseBodyEnd-responseBodyStart;
    }

    /**
     * The getters below return raw timestamps, which are 0 when the event was absent.
     */
    public long getCallEnd() {
        return callEnd;
    }

    public long getCallFailed() {
        return callFailed;
    }

    public long getConnectEnd() {
        return connectEnd;
    }

    public long getConnectFailed() {
        return connectFailed;
    }

    public long getConnectStart() {
        return connectStart;
    }

    public long getDnsEnd() {
        return dnsEnd;
    }

    public long getDnsStart() {
        return dnsStart;
    }

    public long getRequestBodyEnd() {
        return requestBodyEnd;
    }

    public long getRequestBodyStart() {
        return requestBodyStart;
    }

    public long getRequestHeadersEnd() {
        return requestHeadersEnd;
    }

    public long getRequestHeadersStart() {
        return requestHeadersStart;
    }

    public long getResponseBodyEnd() {
        return responseBodyEnd;
    }

    public long getResponseBodyStart() {
        return responseBodyStart;
    }

    public long getResponseHeadersEnd() {
        return responseHeadersEnd;
    }

    public long getResponseHeadersStart() {
        return responseHeadersStart;
    }

    public long getSecureConnectEnd() {
        return secureConnectEnd;
    }

    public long getSecureConnectStart() {
        return secureConnectStart;
    }

    public long getCallStart() {
        return callStart;
    }
}
