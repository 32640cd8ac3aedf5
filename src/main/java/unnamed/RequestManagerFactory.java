/*
 * Caches one GlideRequestBuilder per Lifecycle in a HashMap, creating it on first request and
 * dropping it when that lifecycle reports destroy. getRequestManager asserts the main thread
 * before touching the plain HashMap.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public final class RequestManagerFactory {
    public final HashMap requestManagers = new HashMap();

    @NonNull
    public final RequestRetriever.Factory factory;

    public RequestManagerFactory(@NonNull RequestRetriever.Factory factory) {
        this.factory = factory;
    }

    public final GlideRequestBuilder getRequestManager(Context context, com.bumptech.glide.a glide, Lifecycle lifecycle, androidx.fragment.app.i fragmentManager, boolean startNow) {
        ThreadChecks.assertMainThread();
        ThreadChecks.assertMainThread();
        HashMap hashMap = this.requestManagers;
        // A cache hit is returned as is, so startNow affects only newly built instances.
        GlideRequestBuilder glideRequestBuilder = (GlideRequestBuilder) hashMap.get(lifecycle);
        if (glideRequestBuilder == null) {
            LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet(lifecycle);
            EmptyTreeNode treeNode = new EmptyTreeNode();
            ((RequestRetriever.DefaultFactory) this.factory).getClass();
            GlideRequestBuilder newRequestBuilder = new GlideRequestBuilder(glide, lifecycleListenerSet, treeNode, context);
            // The builder is cached before its destroy listener is registered and before it is
            // started.
            hashMap.put(lifecycle, newRequestBuilder);
            // Forget the cached instance once its lifecycle is destroyed
            lifecycleListenerSet.addListener(new LifecycleCallbacks() {
                @Override
                public final void onDestroy() {
                    HashMap managers;
                    managers = RequestManagerFactory.this.requestManagers;
                    managers.remove(lifecycle);
                }

                @Override
                public final void onStart() {
                }

                @Override
                public final void onStop() {
                }
            });
            if (startNow) {
                newRequestBuilder.onStart();
            }
            return newRequestBuilder;
        }
        return glideRequestBuilder;
    }

    public final class EmptyTreeNode implements ManagerTreeNode {
    }
}
