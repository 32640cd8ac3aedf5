/*
 * Contract for the destination of an asynchronous image load. It reports its size through
 * callbacks, receives start, failure, clear and ready notifications with drawables or the loaded
 * resource, and holds the current request handle.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface ImageTarget<R> extends LifecycleCallbacks {
    RequestHandle getRequest();

    void getSize(@NonNull SizeCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(@NonNull R resource, Transition<? super R> transition);

    void removeCallback(@NonNull SizeCallback callback);

    void setRequest(RequestHandle request);
}
