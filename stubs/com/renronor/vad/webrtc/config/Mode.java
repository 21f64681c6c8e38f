// Stand-in for the WebRTC VAD library's aggressiveness modes (the project's renamed vendor
// package; no registry serves the library). A more aggressive mode asks for louder speech.
package com.renronor.vad.webrtc.config;

public enum Mode {
    NORMAL(0),
    LOW_BITRATE(1),
    AGGRESSIVE(2),
    VERY_AGGRESSIVE(3);

    private final int value;

    Mode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
