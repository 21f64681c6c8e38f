// Stand-in for AndroidLame's builder (no registry serves AndroidLame), with the member names that
// the callers use: input rate E, channels J, bit rate I (kbit/s), output rate K, build a().
package com.naman14.androidlame;

public class LameBuilder {
    int inSampleRate = 44100;
    int outChannels = 1;
    int outBitrate = 128;
    int outSampleRate = 0;

    public LameBuilder E(int sampleRate) {
        this.inSampleRate = sampleRate;
        return this;
    }

    public LameBuilder J(int channels) {
        this.outChannels = channels;
        return this;
    }

    public LameBuilder I(int bitrate) {
        this.outBitrate = bitrate;
        return this;
    }

    public LameBuilder K(int sampleRate) {
        this.outSampleRate = sampleRate;
        return this;
    }

    public AndroidLame a() {
        return new AndroidLame(this);
    }
}
