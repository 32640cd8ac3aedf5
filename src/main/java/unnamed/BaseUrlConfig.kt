/*
 * Holds a public base URL, constructed together with a filename provider.
 */
package unnamed

public class BaseUrlConfig(
    public val baseUrl: String,
    filenameProvider: FilenameProvider,
)
