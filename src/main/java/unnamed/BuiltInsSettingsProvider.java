/*
 * Yields the Settings of a JvmBuiltIns instance by running the computation pending in its field f,
 * then clearing f so that the computation runs only once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;

public final class BuiltInsSettingsProvider implements Function0 {

    public final JvmBuiltIns builtIns;

    public BuiltInsSettingsProvider(JvmBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final JvmBuiltIns.Settings invoke() {
        JvmBuiltIns owner = builtIns;
        SettingsComputation computation = owner.f;
        // A second call finds f null and throws, so invoke can succeed at most once per
        // JvmBuiltIns instance.
        if (computation == null) {
            throw new AssertionError("JvmBuiltins instance has not been initialized properly");
        }

        JvmBuiltIns.Settings settings = (JvmBuiltIns.Settings) computation.invoke();
        owner.f = null;
        return settings;
    }
}
