/*
 * Holds int codes for player kind and page kind, with checks and display labels for logging. The
 * defaults are PLAYER_TYPE_UNKNOWN and PAGE_TYPE_LIST, and setPlayerByFlag can only choose
 * PLAYER_TYPE_MAIDUI or PLAYER_TYPE_TENCENT.
 */
package app.player;

/**
 * VideoView配置：播放器类型和页面类型
 */
public class VideoViewConfig {

	public static final int PLAYER_TYPE_UNKNOWN = 0;
	public static final int PLAYER_TYPE_MAIDUI = 1;
	public static final int PLAYER_TYPE_TENCENT = 2;


	public static final int PAGE_TYPE_UNKNOWN = 0;
	public static final int PAGE_TYPE_DRAMA = 1;
	public static final int PAGE_TYPE_LIST = 2;
	public static final int PAGE_TYPE_CACHE = 3;
	public static final int PAGE_TYPE_SHORT = 4;

	public int playerType = 0;
	public int pageType = 2;


	public void setPlayerByFlag(boolean useMaiDui) {
		if (useMaiDui) {
			this.playerType = PLAYER_TYPE_MAIDUI;
		} else {
			this.playerType = PLAYER_TYPE_TENCENT;
		}
	}


	public boolean isListPage() {
		return this.pageType == PAGE_TYPE_LIST;
	}

	public boolean isMaiduiPlayer() {
		return this.playerType == PLAYER_TYPE_MAIDUI;
	}

	public boolean isCachePage() {
		return this.pageType == PAGE_TYPE_CACHE;
	}

	public boolean isDramaPage() {
		return this.pageType == PAGE_TYPE_DRAMA;
	}


	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public void setPlayerType(int playerType) {
		this.playerType = playerType;
	}

	public int getPageType() {
		return pageType;
	}

	public int getPlayerType() {
		return playerType;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("MddVideoViewConfig");
		s.append("{");
		s.append("usePlayerType=");
		// Each field has only two branches: any player type other than PLAYER_TYPE_TENCENT,
		// unknown included, prints the other label, and any page type other than list prints the
		// drama label.
		if (playerType == PLAYER_TYPE_TENCENT) {
			s.append("腾讯");
		} else {
			s.append("埋堆堆");
		}
		s.append(", ");
		s.append("pageType=");
		if (pageType == PAGE_TYPE_LIST) {
			s.append("列表");
		} else {
			s.append("剧集");
		}
		s.append('}');
		return s.toString();
	}

	/**
	 * 页面类型名称
	 */
	public static String getPageName(int pageType) {
		// Values outside 0 to 4 fall through to the same unknown-page label as 0.
		switch (pageType) {
			case PAGE_TYPE_UNKNOWN:
				return "未知页面";
			case PAGE_TYPE_DRAMA:
				return "剧集详情";
			case PAGE_TYPE_LIST:
				return "列表播放";
			case PAGE_TYPE_CACHE:
				return "缓存播放";
			case PAGE_TYPE_SHORT:
				return "短视频合集";
		}
		return "未知页面";
	}

	public static String getPlayerName(int playerType) {
		switch (playerType) {
			case PLAYER_TYPE_MAIDUI:
				return "埋堆堆播放器";
			case PLAYER_TYPE_TENCENT:
				return "腾讯播放器";
			// Unknown breaks out to the shared fallback, which also covers any unlisted value.
			case PLAYER_TYPE_UNKNOWN:
				break;
		}
		return "未知播放器";
	}


	/**
	 * True for PAGE_TYPE_SHORT or PAGE_TYPE_DRAMA; this is a static check on a plain int, not on
	 * an instance.
	 */
	public static boolean isDramaOrShort(int pageType) {
		return PAGE_TYPE_SHORT == pageType || PAGE_TYPE_DRAMA == pageType;
	}
}
