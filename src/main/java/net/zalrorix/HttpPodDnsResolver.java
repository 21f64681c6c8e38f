/*
 * Resolves a host name to IP addresses using an http or https request URL whose base and host
 * encoding follow the static DnsConfig settings. resolve picks the base, which is either the
 * configured API URL or, when custom IP is on, one built from a stored local IP. It appends the
 * host as encoded by DnsCipher.encrypt and takes the entry that resolver returns for that full
 * URL. The entry's data goes through DnsCipher.decrypt and is parsed into a DnsResult with one
 * record per IP. Every failure path invalidates the entry key in DnsStateStore and returns null,
 * and a response parses only when encrypt and decrypt see the same mode and secret.
 */
package net.zalrorix;

import android.text.TextUtils;

import app.util3.DebugLog2;
import app.util3.DnsLog;
import app.util3.DnsTrace;

import dns.DnsConfig;
import dns.DnsProvider;
import dns.cache.DefaultDnsCache;
import dns.cache.DnsCache;
import dns.cache.DnsCacheEntry;
import dns.device.DnsDeviceInfo;
import dns.model.DnsResult;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HttpPodDnsResolver implements DnsProvider {

    /**
     * Mode values compared against DnsConfig.mode: "free" sends the host as plain text, and
     * "https" appends the secret as a token parameter.
     */
    public static final String MODE_FREE	= "free";
    public static final String PROTOCOL_HTTPS	= "https";


    /**
     * Supplies the entry for each request URL; resolve uses the full URL as the key and then
     * decrypts and parses whatever data the entry holds.
     */
    public DnsCache resolver;
    /**
     * Incremented only while DnsTrace is enabled, so it counts traced calls rather than all calls.
     */
    public long requestCount = 0;

    public HttpPodDnsResolver() {
        resolver = new DefaultDnsCache();
    }

    @Override
    public DnsResult resolve(String host) {
        // 优先使用配置的自定义IP
        String dnsUrl = getApiUrl();
        // With custom IP on, a stored local IP replaces the API base only when buildUrl can form a
        // URL for the current mode; in free mode buildUrl returns null and the configured API URL
        // stays.
        if (DnsConfig.customIpEnabled) {
            DnsStateStore storeInstance = DnsStateStore.getInstance();
            String localIp = storeInstance.getLocalIp();
            if (localIp != null) {
                String url = buildUrl(localIp);
                if (!TextUtils.isEmpty(url)) {
                    dnsUrl = url;
                }
            }
        }

        // In AES mode the random IV changes the encoded host on every call, so this URL differs
        // each time; if encryption fails, encrypt returns an empty string and the URL is only the
        // base.
        final String requestUrl = dnsUrl + DnsCipher.encrypt(host);
        if (DnsTrace.enabled) {
            DebugLog2.log(String.format("HttpPodDns run 解析开始(%s) : %s %s", ++requestCount, dnsUrl, host));
        }

        final DnsCacheEntry dnsCacheEntry = resolver.get(requestUrl);
        // In custom IP mode, an invalid or empty entry drops its key from DnsStateStore and
        // returns null without a trace error, unlike the checks below.
        if (DnsConfig.customIpEnabled) {
            if (!dnsCacheEntry.isValid() || TextUtils.isEmpty(dnsCacheEntry.getData())) {
                DnsStateStore storeInstance = DnsStateStore.getInstance();
                storeInstance.invalidate(dnsCacheEntry.getKey());
                return null;
            }
        }

        final String jsonDataStr = dnsCacheEntry.getData();
        if (DnsTrace.enabled) {
            DebugLog2.log(String.format("HttpPodDns run 接口返回 : %s %s", host, jsonDataStr));
        }

        // Each failure from here invalidates the entry key and traces a step code: 0 for an empty
        // response, 1 for empty after decryption, 2 for no comma, 3 for an empty IP or TTL, and 4
        // for a parse exception.
        if (jsonDataStr == null || jsonDataStr.equals("")) {
            DnsStateStore storeInstance = DnsStateStore.getInstance();
            storeInstance.invalidate(dnsCacheEntry.getKey());
            DnsTrace.traceError(host, 0, "jsonDataStr is nul");
            return null;
        }

        // decrypt returns the text unchanged in plain modes and an empty string when decryption
        // fails, which ends at step 1.
        final String jsonData = DnsCipher.decrypt(jsonDataStr);
        if (jsonData == null || jsonData.equals("")) {
            DnsStateStore storeInstance = DnsStateStore.getInstance();
            storeInstance.invalidate(dnsCacheEntry.getKey());
            DnsTrace.traceError(host, 1, "jsonDataStr is nul");
            return null;
        }

        DnsResult dnsPack = new DnsResult();

        try {
            // The body is expected as IPs joined by ';', then a comma, then the TTL: "a;b,300"
            // gives IPs a and b with TTL "300", and any fields after the second are ignored.
            String[] result = jsonData.split(",");
            if (result == null || result.length <= 1) {
                DnsStateStore storeInstance = DnsStateStore.getInstance();
                storeInstance.invalidate(dnsCacheEntry.getKey());
                DnsTrace.traceError(host, 2, "IP_TTL format error : " + jsonData);
                return null;
            } else {
                if (TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])) {
                    DnsStateStore storeInstance = DnsStateStore.getInstance();
                    storeInstance.invalidate(dnsCacheEntry.getKey());
                    DnsTrace.traceError(host, 3, "ip or ttl is null : " + jsonData);
                    return null;
                }
                // 服务器以;做为IP分隔符
                String ips[] = result[0].split(";");
                String ttl = result[1];

                // cacheKey keeps the request URL used for the lookup, and each IP becomes its own
                // record sharing the one TTL and line id "0".
                dnsPack.cacheKey = requestUrl;
                dnsPack.rawData = jsonData;
                dnsPack.host = host;
                dnsPack.deviceId = DnsDeviceInfo.getInstance().getDeviceId();
                dnsPack.records = new DnsResult.DnsRecord[ips.length];
                for (int i = 0; i < ips.length; i++) {
                    dnsPack.records[i] = new DnsResult.DnsRecord();
                    dnsPack.records[i].ip = ips[i];
                    dnsPack.records[i].ttl = ttl;
                    dnsPack.records[i].lineId = "0";
                }
            }
        } catch (Exception ex) {
            // Any exception while parsing leaves dnsPack null, which the check below reports as
            // step 4.
            dnsPack = null;
        }

        if (DnsTrace.enabled) {
            DebugLog2.log("HttpPodDns run 解析结果 : " + dnsPack);
        }

        if (dnsPack != null) {
            DnsTrace.traceResult(host, dnsPack);
        } else {
            DnsStateStore storeInstance = DnsStateStore.getInstance();
            storeInstance.invalidate(dnsCacheEntry.getKey());
            DnsTrace.traceError(host, 4, "dnsPack is null");
        }
        return dnsPack;
    }

    public static final String ALG_DES = "des";
    public static final String ALG_AES = "aes";
    public static final String DNS_URL_HTTP = "http://119.29.29.29/d?ttl=1&dn=";
    public static final String DNS_URL_HTTP_BACKUP = "http://119.29.29.98/d?ttl=1&dn=";
    public static final String DNS_URL_HTTPS = "https://119.29.29.99/d?ttl=1&dn=";

    /**
     * Builds a base URL around a bare host: http for des and aes, https for https mode, and null
     * for an empty IP or any other mode, so resolve keeps the configured API URL.
     */
    public final String buildUrl(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        switch (DnsConfig.mode) {
            case ALG_DES:
            case ALG_AES:
                return "http:" + "//" + ip + "/d?ttl=1&dn=";
            case PROTOCOL_HTTPS:
                return "https:" + "//" + ip + "/d?ttl=1&dn=";
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return DnsConfig.enabled;
    }

    @Override
    public String getApiUrl() {
        return DnsConfig.apiUrl;
    }

    @Override
    public int getPriority() {
        return 8;
    }

    /**
     * Encodes the host for the request and decodes the response according to DnsConfig.mode, using
     * the UTF-8 bytes of DnsConfig.secret as the key.
     */
    public static class DnsCipher {

        /**
         * Decrypts the hex payload for des or aes when accountId and secret are set; empty, https
         * and free modes, or missing credentials, return the input unchanged, while any other mode
         * with credentials, or any exception, gives an empty string.
         */
        public static String decrypt(String dataString) {
            if (TextUtils.isEmpty(DnsConfig.mode)) {
                return dataString;
            }

            if (PROTOCOL_HTTPS.equals(DnsConfig.mode) || MODE_FREE.equals(DnsConfig.mode))
                return dataString;

            if (!TextUtils.isEmpty(DnsConfig.accountId) && !TextUtils.isEmpty(DnsConfig.secret)) {
                String decryptedString = "";
                try {
                    byte abyte[] = hexToBytes(dataString);
                    Cipher decryptCipher = null;
                    if (ALG_DES.equals(DnsConfig.mode)) {
                        // ECB takes no IV, so the whole decoded payload is ciphertext.
                        SecretKeySpec keySpec = new SecretKeySpec(DnsConfig.secret.getBytes("utf-8"), "DES");
                        decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                        decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
                        byte[] decryptedBytes = decryptCipher.doFinal(abyte);
                        decryptedString = new String(decryptedBytes);
                    } else if (ALG_AES.equals(DnsConfig.mode)) {
                        SecretKeySpec keySpec = new SecretKeySpec(DnsConfig.secret.getBytes("utf-8"), "AES");
                        decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");// "算法/模式/补码方式"
                        // The first 16 bytes are the IV that encrypt puts in front and the rest is
                        // ciphertext; a secret that is not 16, 24 or 32 bytes makes init throw,
                        // and the catch returns an empty string.
                        byte[] iv = Arrays.copyOfRange(abyte, 0, 16);
                        decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));

                        byte[] encrypted = Arrays.copyOfRange(abyte, 16, abyte.length);
                        byte[] resultBytes = decryptCipher.doFinal(encrypted);
                        decryptedString = new String(resultBytes);
                    }
                    DnsLog.log("DNSPodCipher", decryptedString);
                } catch (Exception e) {
                    e.printStackTrace();
                    DnsLog.log("DNSPodCipher", "Decryption error: " + e.getMessage());
                    decryptedString = "";
                }
                return decryptedString;
            } else {
                return dataString;
            }
        }

        /**
         * Encodes the host: unchanged in empty or free mode, with a token parameter in https mode,
         * and for des or aes as hex ciphertext followed by id and alg parameters; without
         * accountId or secret it returns the host, and on an exception it returns an empty string.
         */
        public static String encrypt(String dataString) {
            if (TextUtils.isEmpty(DnsConfig.mode)) {
                return dataString;
            }

            if (MODE_FREE.equals(DnsConfig.mode)) {
                return dataString;
            }

            if (PROTOCOL_HTTPS.equals(DnsConfig.mode)) {
                return dataString + "&token=" + DnsConfig.secret;
            }

            if (!TextUtils.isEmpty(DnsConfig.accountId) && !TextUtils.isEmpty(DnsConfig.secret)) {
                String encryptedString = "";

                try {
                    byte[] encryptedBytes = null;
                    if (ALG_DES.equals(DnsConfig.mode)) {
                        SecretKeySpec keySpec = new SecretKeySpec(
                                DnsConfig.secret.getBytes("utf-8"), "DES");

                        Cipher encryptCipher = Cipher
                                .getInstance("DES/ECB/PKCS5Padding");
                        encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
                        byte[] bytesBuf = dataString.getBytes("utf-8");
                        // DES pads to 8-byte blocks, so a 5-byte host such as "a.com" becomes 8
                        // bytes, or 16 hex digits.
                        encryptedBytes = encryptCipher.doFinal(bytesBuf);
                        encryptedString = bytesToHex(encryptedBytes);
                    } else if (ALG_AES.equals(DnsConfig.mode)) {
                        // for aes
                        SecretKeySpec keySpec = new SecretKeySpec(
                                DnsConfig.secret.getBytes("utf-8"), "AES");
                        Cipher encryptCipher = Cipher
                                .getInstance("AES/CBC/PKCS7Padding");// "算法/模式/补码方式"
                        // Get random bytes for IV
                        byte[] iv = new byte[16];

                        // A new IV is drawn on each call and sent ahead of the ciphertext, so
                        // decrypt can take it from the first 16 bytes.
                        SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);

                        // Initialiaze AES encrypting
                        encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec,
                                new IvParameterSpec(iv));
                        byte[] bytesBuf = dataString.getBytes("utf-8");
                        byte[] encrypted = encryptCipher.doFinal(bytesBuf);
                        // IV first, then ciphertext: "a.com" pads to one 16-byte block, and adding
                        // the 16-byte IV gives 32 bytes, or 64 hex digits.
                        encryptedBytes = new byte[encrypted.length + iv.length];
                        System.arraycopy(iv, 0, encryptedBytes, 0, iv.length);
                        System.arraycopy(encrypted, 0, encryptedBytes, iv.length,
                                encrypted.length);
                        encryptedString = bytesToHex(encryptedBytes);
                    }

                    DnsLog.log("DNSPodCipher", encryptedString);
                    // For a mode other than des or aes neither branch runs, so the result is only
                    // the id and alg parameters.
                    return encryptedString + "&id=" + DnsConfig.accountId + "&alg="
                            + DnsConfig.mode;
                } catch (Exception e) {
                    e.printStackTrace();
                    DnsLog.log("DNSPodCipher", "Encryption error: " + e.getMessage());
                }
                return "";
            } else {
                return dataString;
            }
        }


        /**
         * Produces lowercase hex with two digits per byte, and returns null for null or empty
         * input.
         */
        public static String bytesToHex(byte[] bytes) {
            String str = "";
            String tmp = null;
            StringBuilder sb = new StringBuilder(str);
            if (bytes != null && bytes.length > 0) {
                for (int i = 0; i < bytes.length; i++) {
                    // 将每个字节与0xFF进行与运算,然后转化成16进制字符串
                    tmp = Integer.toHexString(255 & bytes[i]);
                    // Masking with 255 maps signed bytes to 0..255, so -1 becomes "ff"; values
                    // under 16 give one digit and get a leading 0, so 10 becomes "0a".
                    if (tmp.length() < 2)
                        sb.append(0);

                    sb.append(tmp);
                }
                return sb.toString();
            } else {
                return null;
            }
        }

        /**
         * Reverses bytesToHex and accepts either case because the input is uppercased first; an
         * odd trailing character is dropped, and null or empty input gives null.
         */
        public static byte[] hexToBytes(String hexString) {
            if (hexString == null || hexString.equals("")) {
                return null;
            } else {
                hexString = hexString.toUpperCase();
                int length = hexString.length() / 2;
                char hexChars[] = hexString.toCharArray();
                byte bytes[] = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    // The first character gives the high nibble and the second the low one, so
                    // "0A" gives 10.
                    bytes[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
                }

                return bytes;
            }
        }

        /**
         * Gives the digit value 0 to 15, or -1 for any character outside 0-9 and A-F.
         */
        public static byte hexCharToByte(char c) {
            return (byte) "0123456789ABCDEF".indexOf(c);
        }

    }
}
