/*
 * Turns JSON text into a DnsResult. It keeps the raw text and copies the domain, device_sp and
 * each entry of the dns array into a record.
 */
package dns;

import dns.model.DnsResult;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DnsResultParser {
    DnsResult parse(String content) throws Exception;

    class JsonResultParser implements DnsResultParser {
        @Override
        public DnsResult parse(String content) throws Exception {
            DnsResult result = new DnsResult();

            JSONObject jsonObject = new JSONObject(content);

            result.raw = content;

            // A missing key or a wrong type throws a JSONException out of parse, so no partly
            // filled result is returned.
            result.domain = jsonObject.getString("domain");
            result.deviceSp = jsonObject.getString("device_sp");
            JSONArray dnsArray = jsonObject.getJSONArray("dns");

            // The record array is sized from the dns list, one record per entry. ip, ttl and
            // priority are all kept as strings.
            result.records = new DnsResult.DnsRecord[dnsArray.length()];
            for (int i = 0; i < result.records.length; i++){
                JSONObject item = new JSONObject(dnsArray.getString(i));
                result.records[i] = new DnsResult.DnsRecord();
                result.records[i].ip = item.getString("ip");
                result.records[i].ttl = item.getString("ttl");
                result.records[i].priority = item.getString("priority");
            }

            return result;
        }
    }
}
