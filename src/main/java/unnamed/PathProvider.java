/*
 * Shape content that exposes its outline as an android Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathProvider extends ShapeContent
{
    Path getPath();
}
