package unnamed;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screens' own Resources over the app's assets, display metrics and configuration, so the
 * font scale that BaseActivity2 limits applies to everything a screen inflates.
 */
public final class ConfigResources extends Resources {

    /**
     * Adds no behaviour of its own: any font scale limit must already be set in the given config.
     */
    public ConfigResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }
}
