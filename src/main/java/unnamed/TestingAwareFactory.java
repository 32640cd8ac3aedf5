package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

/**
 * Builds a CallCarApi service. Each of the two given providers is wrapped in a DelegatingProvider
 * and then a SingleInstanceProvider. The app's meta-data entry "local_testing_dir" is read: when
 * it is absent the local provider is used, otherwise the remote one. The result passes through
 * NullChecks.check before it is returned.
 */
public final class TestingAwareFactory implements SdkConfigSource {
    public final SdkConfigOwner contextProvider;
    public final SingleInstanceProvider localProvider;
    public final SingleInstanceProvider remoteProvider;

    public TestingAwareFactory(SdkConfigOwner contextProvider, SingleInstanceProvider localProvider, SingleInstanceProvider remoteProvider) {
        this.contextProvider = contextProvider;
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public final Object create() {
        // contextProvider.value must be a ContextHolder3, or the cast throws ClassCastException.
        Context context = ((ContextHolder3) contextProvider.value).context;
        DelegatingProvider wrapper = new DelegatingProvider(localProvider);
        SingleInstanceProvider localInstanceProvider = new SingleInstanceProvider(wrapper);
        wrapper = new DelegatingProvider(remoteProvider);
        SingleInstanceProvider remoteInstanceProvider = new SingleInstanceProvider(wrapper);
        // The "local_testing_dir" meta-data entry selects which provider is used.
        String dir;
        try {
            // 128 is PackageManager.GET_META_DATA; without it, metaData would not be filled in.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            BaseBundle metaData = appInfo.metaData;
            dir = metaData == null ? null : metaData.getString("local_testing_dir");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the code acts as if no directory were set and uses
            // the local provider.
            dir = null;
        }
        CallCarApi service;
        // Only the chosen wrapper's get is called, and its result is cast to CallCarApi.
        if (dir == null) {
            service = (CallCarApi) localInstanceProvider.get();
        } else {
            service = (CallCarApi) remoteInstanceProvider.get();
        }
        NullChecks.check(service);
        return service;
    }
}
