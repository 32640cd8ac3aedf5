/*
 * Abstract base that requires a non-null Context and describes itself through three abstract
 * accessors.
 */
package unnamed;

import android.content.Context;

public abstract class PluginInfo
{
    public final Context context;

    public PluginInfo(Context context)
    {
        // A null context fails at construction with IllegalArgumentException.
        if (context == null)
        {
            throw new IllegalArgumentException("Context must not be null");
        }

        this.context = context;
    }

    // Attribute access
    abstract public String getName3();

    abstract public String getVersion();

    abstract public boolean isEnabled();

    @Override
    final public String toString()
    {
        // Final, so every subclass prints the same shape, such as "[class=a.B, name=x, version=1,
        // enabled=true]".
        final String className = this.getClass().getName();
        final String name       = this.getName3();
        final String version   = this.getVersion();
        final boolean enabled  = this.isEnabled();

        return "[class=" + className +
               ", name=" + name +
               ", version=" + version +
               ", enabled=" + enabled +
               "]";
    }
}
