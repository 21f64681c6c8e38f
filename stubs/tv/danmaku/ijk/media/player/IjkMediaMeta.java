// Stand-in for ijkplayer (no registry serves it): the native player is not rebuilt; it plays nothing.
// The media's metadata: none is known, since nothing is opened.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;

import java.util.ArrayList;

public class IjkMediaMeta {
    public Bundle mMediaMeta = new Bundle();
    public String mFormat;
    public long mDurationUS;
    public long mStartUS;
    public long mBitrate;
    public int colorSpace;
    public int colorPrimaries;
    public int colorTransfer;
    public final ArrayList<IjkStreamMeta> mStreams = new ArrayList<>();
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;

    public static class IjkStreamMeta {
        public final int mIndex;
        public String mType;
        public String mLanguage;
        public String mCodecName;
        public String mCodecProfile;
        public String mCodecLongName;
        public long mBitrate;
        public int mWidth;
        public int mHeight;
        public int mFpsNum;
        public int mFpsDen;
        public int mTbrNum;
        public int mTbrDen;
        public int mSarNum;
        public int mSarDen;
        public int mSampleRate;
        public long mChannelLayout;

        public IjkStreamMeta(int index) {
            this.mIndex = index;
        }
    }
}
