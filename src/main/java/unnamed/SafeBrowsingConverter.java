/*
 * Wraps a webkit-to-compat boundary converter that turns an InvocationHandler into the platform
 * SafeBrowsingResponse.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class SafeBrowsingConverter
{
	public final WebkitToCompatConverterBoundaryInterface converter;

	public SafeBrowsingConverter(WebkitToCompatConverterBoundaryInterface webkitToCompatConverterBoundaryInterface)
	{
		converter = webkitToCompatConverterBoundaryInterface;
	}

	public final SafeBrowsingResponse toSafeBrowsingResponse(InvocationHandler invocationHandler)
	{
		// The cast throws ClassCastException if the converter returns anything other than a
		// SafeBrowsingResponse.
		return (SafeBrowsingResponse) converter.convertSafeBrowsingResponse(invocationHandler);
	}
}
