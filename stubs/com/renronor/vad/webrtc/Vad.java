// Stand-in for the WebRTC VAD library's builder (the project's renamed vendor package; no registry
// serves the library).
package com.renronor.vad.webrtc;

import com.renronor.vad.webrtc.config.FrameSize;
import com.renronor.vad.webrtc.config.Mode;
import com.renronor.vad.webrtc.config.SampleRate;

public final class Vad {
    private Vad() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SampleRate sampleRate = SampleRate.SAMPLE_RATE_16K;
        private FrameSize frameSize = FrameSize.FRAME_SIZE_320;
        private Mode mode = Mode.VERY_AGGRESSIVE;
        private int silenceDurationMs = 300;
        private int speechDurationMs = 50;

        public Builder setSampleRate(SampleRate sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setFrameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setSilenceDurationMs(int silenceDurationMs) {
            this.silenceDurationMs = silenceDurationMs;
            return this;
        }

        public Builder setSpeechDurationMs(int speechDurationMs) {
            this.speechDurationMs = speechDurationMs;
            return this;
        }

        public VadWebRTC build() {
            return new VadWebRTC(sampleRate, frameSize, mode, silenceDurationMs, speechDurationMs);
        }
    }
}
