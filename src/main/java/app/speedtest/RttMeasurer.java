package app.speedtest;

public interface RttMeasurer {

	/**
	 * 测试IP的RTT 传入域名返回域名的IP RTT
	 * 
	 * @return RTT值 -1 代表无效 其他值有效
	 */
    int measure(String clientHost, String ip);
	
}
