package com.renronor.vad.webrtc.utils

object AudioUtils {
    /**
     * Converts audio data from bytes to shorts
     * @param audio Audio data to convert
     * @return Converted data
     */
    fun toShortArray(audio: ByteArray): ShortArray {
        val shorts = ShortArray(audio.size / 2)
        for (i in shorts.indices) {
            // This reads 16-bit little-endian samples. The low byte is masked to stop sign
            // extension, and the high byte keeps its sign, so 0x34, 0x12 gives 0x1234. A trailing
            // odd byte is ignored.
            shorts[i] = (audio[i * 2].toInt() and 0xFF or (audio[i * 2 + 1].toInt() shl 8)).toShort()
        }
        return shorts
    }

    /**
     * Converts audio data from floats to shorts
     * @param audio Audio data to convert
     * @return Converted data
     */
    fun toShortArray(audio: FloatArray): ShortArray {
        val shorts = ShortArray(audio.size)
        for (i in shorts.indices) {
            // Input is expected in -1..1, so 1.0 maps to 32767. Values are not clamped, and
            // toShort keeps the low 16 bits, so 1.5 becomes -16386.
            shorts[i] = (audio[i] * Short.MAX_VALUE).toInt().toShort()
        }
        return shorts
    }

    /**
     * Returns the number of frames in audio of the given duration
     * @return Number of frames
     */
    fun getFramesCount(sampleRate: Int, frameSize: Int, durationMs: Int): Int {
        // sampleRate must be at least 1000 and frameSize at least sampleRate/1000, or this divides
        // by zero. For 16000 Hz and 320 samples the frame is 20 ms, so 1000 ms gives 50 frames.
        val frameLength = frameSize / (sampleRate / 1000) // in ms
        return durationMs / frameLength
    }
}
