/*
 * A process-wide static TextToSpeech slot, null until something assigns it.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class TtsHolder {
    public static TextToSpeech tts;
}
