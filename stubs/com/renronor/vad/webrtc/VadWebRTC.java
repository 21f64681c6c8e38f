// Stand-in for the WebRTC voice activity detector (the project's renamed vendor package; no
// registry serves the native library): a small energy detector in its place. A frame counts as
// voiced when its level passes the mode's threshold; speech starts after speechDurationMs of
// voiced frames and ends after silenceDurationMs of unvoiced ones.
package com.renronor.vad.webrtc;

import com.renronor.vad.webrtc.config.FrameSize;
import com.renronor.vad.webrtc.config.Mode;
import com.renronor.vad.webrtc.config.SampleRate;

public class VadWebRTC {
    /** Voiced-frame threshold in dBFS for each mode, from NORMAL to VERY_AGGRESSIVE. */
    private static final double[] THRESHOLD_DBFS = {-50, -45, -40, -35};

    private final int frameSize;
    private final double threshold;
    private final int speechFrames;
    private final int silenceFrames;
    private int voicedRun;
    private int unvoicedRun;
    private boolean speech;
    private boolean closed;

    VadWebRTC(SampleRate sampleRate, FrameSize frameSize, Mode mode, int silenceDurationMs, int speechDurationMs) {
        this.frameSize = frameSize.getValue();
        this.threshold = THRESHOLD_DBFS[mode.getValue()];
        int frameMs = Math.max(1, frameSize.getValue() * 1000 / sampleRate.getValue());
        this.speechFrames = Math.max(1, speechDurationMs / frameMs);
        this.silenceFrames = Math.max(1, silenceDurationMs / frameMs);
    }

    /** Feeds one frame (frameSize samples) and answers whether speech is going on. */
    public boolean isSpeech(short[] frame) {
        if (closed) {
            throw new IllegalStateException("VAD is closed");
        }
        if (frame == null || frame.length < frameSize) {
            throw new IllegalArgumentException("frame must hold " + frameSize + " samples");
        }
        if (level(frame) >= threshold) {
            voicedRun++;
            unvoicedRun = 0;
            if (voicedRun >= speechFrames) {
                speech = true;
            }
        } else {
            unvoicedRun++;
            voicedRun = 0;
            if (unvoicedRun >= silenceFrames) {
                speech = false;
            }
        }
        return speech;
    }

    public void close() {
        closed = true;
    }

    private double level(short[] frame) {
        double sum = 0;
        for (int i = 0; i < frameSize; i++) {
            sum += (double) frame[i] * frame[i];
        }
        double rms = Math.sqrt(sum / frameSize) / 32768.0;
        return rms <= 0 ? -120 : 20 * Math.log10(rms);
    }
}
