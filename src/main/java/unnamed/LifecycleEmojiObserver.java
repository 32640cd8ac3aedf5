/*
 * Lifecycle callback that, on its owner event, posts an EmojiCompatInitializer.c task to the main
 * thread 500 ms later and then calls the lifecycle's c method with itself.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.Lifecycle;

public final class LifecycleEmojiObserver implements LifecycleCallbacks {
    public final Lifecycle lifecycle;

    public LifecycleEmojiObserver(EmojiCompatInitializer emojiCompatInitializer, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override // unnamed.LifecycleCallbacks
    public void onOwnerEvent(@NonNull LifecycleHost lifecycleHost) {
        Looper mainLooper = Looper.getMainLooper();
        // On API 28 and above the handler comes from AsyncHandlers.create; older versions use a
        // plain main-looper Handler.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(mainLooper) : new Handler(mainLooper);
        handler.postDelayed(new EmojiCompatInitializer.c(), 500L);
        this.lifecycle.c(this);
    }
}
