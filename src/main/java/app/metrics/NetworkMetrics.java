/*
 * Holds one network request's outcome and timing as an immutable MetricsData value with Kotlin
 * data-class semantics. The constructor rejects null strings. equals and hashCode cover all 19
 * fields in constructor order, so two records are equal only when every field matches. componentN
 * returns the Nth constructor argument, for destructuring. copy builds a changed record, and
 * copyWithDefaults lets a bit mask choose, field by field, whether the original value or the
 * passed value is used. The outer class has no fields besides its shared INSTANCE.
 */
package app.metrics;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkMetrics {

    /**
     * Single shared instance of the outer class, which has no state of its own; all data lives in
     * MetricsData objects.
     */
    @NotNull
    public static final NetworkMetrics INSTANCE = new NetworkMetrics();

    /**
     * Value object whose fields are all final, so a record never changes after construction; use
     * copy or copyWithDefaults to derive a changed one.
     */
    public static final class MetricsData {
        /**
         * The five string fields are non-null because both the constructor and copy check them;
         * hashCode relies on this when it calls hashCode on each string without a null guard.
         */
        @NotNull
        public final String url;
        @NotNull
        public final String requestType;
        @NotNull
        public final String finishedReason;
        @NotNull
        public final String httpCode;
        @NotNull
        public final String protocol;
        /**
         * Two request flags, stored as given and compared directly in equals.
         */
        public final boolean isConnectReuse;
        public final boolean isCacheHit;
        /**
         * Raw timestamps are stored exactly as passed, with no unit or ordering check; the class
         * computes no durations, so a caller takes differences itself, e.g. dnsQueryStart 100 and
         * dnsQueryEnd 130 give a DNS phase of 30 in whatever unit the producer used.
         */
        public final long startTime;
        public final long dnsQueryStart;
        public final long dnsQueryEnd;
        public final long connectStart;
        public final long sslHandshakeStart;
        public final long sslHandshakeEnd;
        public final long connectEnd;
        public final long sendStart;
        public final long sendEnd;
        public final long responseStart;
        public final long responseEnd;
        public final long endTime;

        /**
         * Parameter order here defines componentN numbering, the mask bits of copyWithDefaults,
         * and the field order of equals, hashCode and toString, so reordering it changes all of
         * them.
         */
        public MetricsData(@NotNull String url, @NotNull String requestType, @NotNull String finishedReason, @NotNull String httpCode, @NotNull String protocol, boolean isConnectReuse, boolean isCacheHit, long startTime, long dnsQueryStart, long dnsQueryEnd, long connectStart, long sslHandshakeStart, long sslHandshakeEnd, long connectEnd, long sendStart, long sendEnd, long responseStart, long responseEnd, long endTime) {
            // Each check throws an exception naming the parameter when that string is null; url is
            // checked first, so it is the one reported when several are null.
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(requestType, "requestType");
            Intrinsics.checkNotNullParameter(finishedReason, "finishedReason");
            Intrinsics.checkNotNullParameter(httpCode, "httpCode");
            Intrinsics.checkNotNullParameter(protocol, "protocol");
            this.url = url;
            this.requestType = requestType;
            this.finishedReason = finishedReason;
            this.httpCode = httpCode;
            this.protocol = protocol;
            this.isConnectReuse = isConnectReuse;
            this.isCacheHit = isCacheHit;
            this.startTime = startTime;
            this.dnsQueryStart = dnsQueryStart;
            this.dnsQueryEnd = dnsQueryEnd;
            this.connectStart = connectStart;
            this.sslHandshakeStart = sslHandshakeStart;
            this.sslHandshakeEnd = sslHandshakeEnd;
            this.connectEnd = connectEnd;
            this.sendStart = sendStart;
            this.sendEnd = sendEnd;
            this.responseStart = responseStart;
            this.responseEnd = responseEnd;
            this.endTime = endTime;
        }

        @NotNull
        public final String getFinishedReason() {
            return this.finishedReason;
        }

        @NotNull
        public final String getHttpCode() {
            return this.httpCode;
        }

        @NotNull
        public final String getProtocol() {
            return this.protocol;
        }

        @NotNull
        public final String getRequestType() {
            return this.requestType;
        }

        public final long getResponseEnd() {
            return this.responseEnd;
        }

        public final long getResponseStart() {
            return this.responseStart;
        }

        public final long getSendEnd() {
            return this.sendEnd;
        }

        public final long getSendStart() {
            return this.sendStart;
        }

        public final long getSslHandshakeEnd() {
            return this.sslHandshakeEnd;
        }

        public final long getSslHandshakeStart() {
            return this.sslHandshakeStart;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        @NotNull
        public final String getUrl() {
            return this.url;
        }

        public final boolean isCacheHit() {
            return this.isCacheHit;
        }

        public final boolean isConnectReuse() {
            return this.isConnectReuse;
        }

        /**
         * componentN follows constructor position, not position in this file: component1 is url,
         * component6 isConnectReuse, component8 startTime, component10 dnsQueryEnd and component19
         * endTime.
         */
        @NotNull
        public final String component1() {
            return this.url;
        }

        public final long component10() {
            return this.dnsQueryEnd;
        }

        public final long component11() {
            return this.connectStart;
        }

        public final long component12() {
            return this.sslHandshakeStart;
        }

        public final long component13() {
            return this.sslHandshakeEnd;
        }

        /**
         * Returns false at the first field that differs, working in constructor order; any object
         * that is not a MetricsData, including null, fails the instanceof test.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MetricsData)) {
                return false;
            }
            MetricsData metricsData = (MetricsData) other;
            // Intrinsics.areEqual is a null-tolerant equals, here applied to strings that the
            // constructor has already made non-null.
            if (!Intrinsics.areEqual(this.url, metricsData.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.requestType, metricsData.requestType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.finishedReason, metricsData.finishedReason)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.httpCode, metricsData.httpCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.protocol, metricsData.protocol)) {
                return false;
            }
            // Booleans and longs are compared by value, so records differing in a single timestamp
            // are unequal.
            if (this.isConnectReuse != metricsData.isConnectReuse) {
                return false;
            }
            if (this.isCacheHit != metricsData.isCacheHit) {
                return false;
            }
            if (this.startTime != metricsData.startTime) {
                return false;
            }
            if (this.dnsQueryStart != metricsData.dnsQueryStart) {
                return false;
            }
            if (this.dnsQueryEnd != metricsData.dnsQueryEnd) {
                return false;
            }
            if (this.connectStart != metricsData.connectStart) {
                return false;
            }
            if (this.sslHandshakeStart != metricsData.sslHandshakeStart) {
                return false;
            }
            if (this.sslHandshakeEnd != metricsData.sslHandshakeEnd) {
                return false;
            }
            if (this.connectEnd != metricsData.connectEnd) {
                return false;
            }
            if (this.sendStart != metricsData.sendStart) {
                return false;
            }
            if (this.sendEnd != metricsData.sendEnd) {
                return false;
            }
            if (this.responseStart != metricsData.responseStart) {
                return false;
            }
            if (this.responseEnd != metricsData.responseEnd) {
                return false;
            }
            return this.endTime == metricsData.endTime;
        }

        public final long component14() {
            return this.connectEnd;
        }

        public final long component15() {
            return this.sendStart;
        }

        public final long component16() {
            return this.sendEnd;
        }

        /**
         * Folds the same 19 fields as equals into one int, multiplying the running value by 31
         * before adding each field's hash, e.g. url hash 1 and requestType hash 2 give 1*31+2 = 33
         * before the next step; int overflow simply wraps, and equal records always hash alike.
         */
        public int hashCode() {
            return (((((((((((((((((((((((((((((((((((this.url.hashCode() * 31) + this.requestType.hashCode()) * 31) + this.finishedReason.hashCode()) * 31) + this.httpCode.hashCode()) * 31) + this.protocol.hashCode()) * 31) + Boolean.hashCode(this.isConnectReuse)) * 31) + Boolean.hashCode(this.isCacheHit)) * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.dnsQueryStart)) * 31) + Long.hashCode(this.dnsQueryEnd)) * 31) + Long.hashCode(this.connectStart)) * 31) + Long.hashCode(this.sslHandshakeStart)) * 31) + Long.hashCode(this.sslHandshakeEnd)) * 31) + Long.hashCode(this.connectEnd)) * 31) + Long.hashCode(this.sendStart)) * 31) + Long.hashCode(this.sendEnd)) * 31) + Long.hashCode(this.responseStart)) * 31) + Long.hashCode(this.responseEnd)) * 31) + Long.hashCode(this.endTime);
        }

        public final long component17() {
            return this.responseStart;
        }

        public final long component18() {
            return this.responseEnd;
        }

        public final long component19() {
            return this.endTime;
        }

        @NotNull
        public final String component2() {
            return this.requestType;
        }

        @NotNull
        public final String component3() {
            return this.finishedReason;
        }

        @NotNull
        public final String component4() {
            return this.httpCode;
        }

        @NotNull
        public final String component5() {
            return this.protocol;
        }

        public final boolean component6() {
            return this.isConnectReuse;
        }

        public final boolean component7() {
            return this.isCacheHit;
        }

        public final long component8() {
            return this.startTime;
        }

        public final long component9() {
            return this.dnsQueryStart;
        }

        public final long getConnectEnd() {
            return this.connectEnd;
        }

        public final long getConnectStart() {
            return this.connectStart;
        }

        public final long getDnsQueryEnd() {
            return this.dnsQueryEnd;
        }

        public final long getDnsQueryStart() {
            return this.dnsQueryStart;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        /**
         * Returns a new record and leaves this one untouched; it runs the same null checks as the
         * constructor before delegating to it.
         */
        @NotNull
        public final MetricsData copy(@NotNull String url, @NotNull String requestType, @NotNull String finishedReason, @NotNull String httpCode, @NotNull String protocol, boolean isConnectReuse, boolean isCacheHit, long startTime, long dnsQueryStart, long dnsQueryEnd, long connectStart, long sslHandshakeStart, long sslHandshakeEnd, long connectEnd, long sendStart, long sendEnd, long responseStart, long responseEnd, long endTime) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(requestType, "requestType");
            Intrinsics.checkNotNullParameter(finishedReason, "finishedReason");
            Intrinsics.checkNotNullParameter(httpCode, "httpCode");
            Intrinsics.checkNotNullParameter(protocol, "protocol");
            return new MetricsData(url, requestType, finishedReason, httpCode, protocol, isConnectReuse, isCacheHit, startTime, dnsQueryStart, dnsQueryEnd, connectStart, sslHandshakeStart, sslHandshakeEnd, connectEnd, sendStart, sendEnd, responseStart, responseEnd, endTime);
        }

        /**
         * Prints every field as name=value in constructor order, wrapped in MetricsData(...).
         */
        @NotNull
        public String toString() {
            return "MetricsData(url=" + this.url + ", requestType=" + this.requestType + ", finishedReason=" + this.finishedReason + ", httpCode=" + this.httpCode + ", protocol=" + this.protocol + ", isConnectReuse=" + this.isConnectReuse + ", isCacheHit=" + this.isCacheHit + ", startTime=" + this.startTime + ", dnsQueryStart=" + this.dnsQueryStart + ", dnsQueryEnd=" + this.dnsQueryEnd + ", connectStart=" + this.connectStart + ", sslHandshakeStart=" + this.sslHandshakeStart + ", sslHandshakeEnd=" + this.sslHandshakeEnd + ", connectEnd=" + this.connectEnd + ", sendStart=" + this.sendStart + ", sendEnd=" + this.sendEnd + ", responseStart=" + this.responseStart + ", responseEnd=" + this.responseEnd + ", endTime=" + this.endTime + ')';
        }

        // 掩码中置位的参数取原对象的值
        public static MetricsData copyWithDefaults(MetricsData metricsData, String url, String requestType, String finishedReason, String httpCode, String protocol, boolean isConnectReuse, boolean isCacheHit, long startTime, long dnsQueryStart, long dnsQueryEnd, long connectStart, long sslHandshakeStart, long sslHandshakeEnd, long connectEnd, long sendStart, long sendEnd, long responseStart, long responseEnd, long endTime, int mask, Object marker) {
            // Bit k of mask selects the original value for the (k+1)th constructor parameter: bit
            // 0 (1) is url, and so on up to bit 18 (262144) for endTime. For example, mask 3 keeps
            // the original url and requestType and takes every other value from the arguments.
            // Bits above 18 have no effect, and metricsData must be non-null because copy is
            // called on it.
            return metricsData.copy((mask & 1) != 0 ? metricsData.url : url, (mask & 2) != 0 ? metricsData.requestType : requestType, (mask & 4) != 0 ? metricsData.finishedReason : finishedReason, (mask & 8) != 0 ? metricsData.httpCode : httpCode, (mask & 16) != 0 ? metricsData.protocol : protocol, (mask & 32) != 0 ? metricsData.isConnectReuse : isConnectReuse, (mask & 64) != 0 ? metricsData.isCacheHit : isCacheHit, (mask & 128) != 0 ? metricsData.startTime : startTime, (mask & 256) != 0 ? metricsData.dnsQueryStart : dnsQueryStart, (mask & 512) != 0 ? metricsData.dnsQueryEnd : dnsQueryEnd, (mask & 1024) != 0 ? metricsData.connectStart : connectStart, (mask & 2048) != 0 ? metricsData.sslHandshakeStart : sslHandshakeStart, (mask & 4096) != 0 ? metricsData.sslHandshakeEnd : sslHandshakeEnd, (mask & 8192) != 0 ? metricsData.connectEnd : connectEnd, (mask & 16384) != 0 ? metricsData.sendStart : sendStart, (mask & 32768) != 0 ? metricsData.sendEnd : sendEnd, (mask & 65536) != 0 ? metricsData.responseStart : responseStart, (mask & 131072) != 0 ? metricsData.responseEnd : responseEnd, (mask & 262144) != 0 ? metricsData.endTime : endTime);
        }
    }
}
