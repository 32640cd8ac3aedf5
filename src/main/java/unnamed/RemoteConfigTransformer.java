package unnamed;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

/**
 * Firebase Remote Config's component factory (R8 had merged it into ServiceFeeCallback). It uses
 * the library's obfuscated internals, so it stays out of the build.
 */
public final class RemoteConfigTransformer implements Transformer {
    public final Object owner;

    public RemoteConfigTransformer(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object transform(TransformInput transformInput) {
        // The owner is cast to TypeKey here, so building it with any other owner fails only at
        // this call.
        return RemoteConfigRegistrar.a((TypeKey) this.owner, transformInput);
    }
}
