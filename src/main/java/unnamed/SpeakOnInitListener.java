package unnamed;

import android.speech.tts.TextToSpeech;

/**
 * Speaks the waiting message once the newly created engine is ready; an engine that failed to
 * start stays silent.
 */
public final class SpeakOnInitListener implements TextToSpeech.OnInitListener {
    public final String text;

    public SpeakOnInitListener(String text) {
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        // The engine is read when it reports, not when the listener is made; if it is null,
        // nothing is spoken.
        TextToSpeech tts = TextToSpeechUtil.tts;
        if (status == TextToSpeech.SUCCESS && tts != null) {
            // QUEUE_FLUSH drops anything still queued, so only this message is heard.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }
}
