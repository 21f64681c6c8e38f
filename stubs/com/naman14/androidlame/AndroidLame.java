// Stand-in for AndroidLame, the native LAME MP3 encoder (no registry serves it): hands on to
// jump3r, a served Java port of LAME. Member names are the callers': encode b, flush d, close a.
package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class AndroidLame {
    private final LameEncoder encoder;
    private final int channels;

    AndroidLame(LameBuilder builder) {
        this.channels = builder.outChannels;
        AudioFormat pcm = new AudioFormat(builder.inSampleRate, 16, builder.outChannels, true, false);
        int mode = builder.outChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO;
        this.encoder = new LameEncoder(pcm, builder.outBitrate, mode, LameEncoder.QUALITY_MIDDLE, false);
    }

    /**
     * Encodes {@code samples} samples per channel of 16-bit PCM into {@code mp3Buffer}; returns the
     * number of MP3 bytes written. With one channel only {@code left} is read.
     */
    public int b(short[] left, short[] right, int samples, byte[] mp3Buffer) {
        byte[] pcm = new byte[samples * channels * 2];
        int p = 0;
        for (int i = 0; i < samples; i++) {
            p = put(pcm, p, left[i]);
            if (channels > 1) {
                p = put(pcm, p, right[i]);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3Buffer);
    }

    /** Writes the encoder's last frames into {@code mp3Buffer}; returns the number of bytes. */
    public int d(byte[] mp3Buffer) {
        return encoder.encodeFinish(mp3Buffer);
    }

    public void a() {
        encoder.close();
    }

    private static int put(byte[] pcm, int p, short sample) {
        pcm[p] = (byte) sample;
        pcm[p + 1] = (byte) (sample >> 8);
        return p + 2;
    }
}
