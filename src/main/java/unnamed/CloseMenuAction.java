/*
 * Kotlin no-argument function that closes the held menu object each time it is invoked and then
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseMenuAction implements Function0
{
	public final androidx.compose.foundation.text.contextmenu.provider.a.a_2 menu;

	public CloseMenuAction( final androidx.compose.foundation.text.contextmenu.provider.a.a_2 menu )
	{
		this.menu = menu;
	}

	@Override
	public final Object invoke()
	{
		menu.close();
		return Unit.INSTANCE;
	}
}
