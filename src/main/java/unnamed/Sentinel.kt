/*
 * A marker interface whose Default implementation is exposed as a static `instance`.
 */
package unnamed

public interface Sentinel {
    public class Default : Sentinel {
        public companion object {
            @JvmField
            public val instance: Default = Default()
        }
    }
}
