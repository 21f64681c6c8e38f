/*
 * Holds a process-wide P2P configuration. init creates the single instance once, and getInstance
 * throws until then. The instance supplies host names and builds upgrade and library download
 * URLs. Host failover goes through hostList, which replaceHostByIndex walks as a ring by retry
 * count.
 */
package app.log;

import app.util5.StringUtils2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * p2p相关配置
 * 
 * 
 */
public class P2pConfig {

	public static final String SLB_HOST = "slb-p2p.example";
	public static final String SLB_HOST_ALT = "slb-p2p.example";
	public static final String CONFIG_HOST = "config-p2p.example";
	public static final String CONFIG_HOST_ALT = "config-p2p.example";
	public static final String CONFIG_HOST_FALLBACK = "config-p2p.example";
	public static final String SO_URL_FORMAT = "http://resource-p2p.example/Android/P2P/so/%s/%s/libkcg.so.%s.gz";

	public static P2pConfig instance;
	public String currentConfigHost = CONFIG_HOST_FALLBACK;
	public String upgradeHost = CONFIG_HOST_FALLBACK;
	public boolean enabled;
	public final List<String> hostList = new ArrayList<>();

	public P2pConfig(HashMap<String, String> params) {
		// hostList order is currentConfigHost, SLB_HOST, SLB_HOST_ALT, and the retry rotation
		// follows this order.
		hostList.add(currentConfigHost);
		hostList.add(SLB_HOST);
		hostList.add(SLB_HOST_ALT);
	}

	public static P2pConfig getInstance() {
		if (instance == null) {
			throw new IllegalStateException("Not initialized");
		}
		return instance;
	}

	public static void init(HashMap<String, String> params) {
		if (instance == null) {
			synchronized (P2pConfig.class) {
				// Checked again under the lock so that two threads racing past the first check
				// create only one instance.
				if (instance == null) {
					instance = new P2pConfig(params);
				}
			}
		}
	}

	public String adaptUrl(String mediaUrl) {
		return mediaUrl;
	}

	/**
	 * 把url中第二个"/"后的参数替换
	 */
	public static String replaceSecondPathSegment(String src, String param) {
		if (src == null || TextUtils.isEmpty(src.trim()) || param == null
				|| TextUtils.isEmpty(param.trim())) {
			return src;
		}
		String[] temp = src.split("\\?");
		String[] urlPart = temp[0].split("/");
		StringBuilder sb = new StringBuilder();
		for (int i = 0, count = 0; i < urlPart.length; i++) {
			if (!TextUtils.isEmpty(urlPart[i]) && !"/".equals(urlPart[i])) {
				if (count == 1) {
					sb.append("/").append(param);
				} else {
					sb.append(urlPart[i]);
				}
				sb.append("/");
				count++;
			}
		}
		// Drops the trailing / appended after the last segment.
		sb.setLength(sb.length() - 1);
		if (temp.length > 1) {// 期望保留query部分
			sb.append("?").append(temp[1]);
		}
		return sb.toString();
	}

	/**
	 * 替换域名
	 */
	public String replaceHostByIndex(String url, int tryCount) {
		if (StringUtils2.isEmpty(url) || tryCount <= 0) {
			return url;
		}

		String ret = url;
		// 按配置序列来替换
		ret = ret.replace(hostList.get((tryCount - 1) % hostList.size()),
				hostList.get(tryCount % hostList.size()));
		return ret;
	}

	public String getDefaultPath() {
		return "";
	}

	/**
	 * 构建升级地址
	 */
	public String buildUpgradeUrl() {
		return String.format("http://%s/upgrade?", upgradeHost);
	}

	/**
	 * 构建下载更新so的地址
	 */
	public String buildSoUrl(String pv, String apiVer) {
		// The CpuUtils type fills the last placeholder, after pv and apiVer.
		return String.format(SO_URL_FORMAT, pv, apiVer, CpuUtils.getCpuType());
	}

	/**
	 * 获取当前使用的域名
	 */
	public String getCurrentConfigHost() {
		return currentConfigHost;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 域名数量
	 */
	public int getHostCount(){
		return hostList.size();
	}
}
