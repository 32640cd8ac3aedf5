package unnamed;

import android.speech.tts.TextToSpeech;

/**
 * The one text-to-speech engine of the app, created on the first spoken trip message and kept for
 * the later ones.
 */
public final class TextToSpeechUtil {
    /**
     * Null until first assigned. Being static, the engine outlives every screen of the process.
     */
    public static TextToSpeech tts;

    private TextToSpeechUtil() {
    }
}
