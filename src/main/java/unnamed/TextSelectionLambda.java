/*
 * Compose restart lambda that calls TextFieldComposables.render again with the captured arguments.
 * It passes the new composer and the captured flags with bit 0 set, routed through
 * ComposeUtils.withChangedFlags.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextSelectionLambda implements Function2
{
	public final uo6 state;
	public final boolean enabled;
	public final ResolvedTextDirection direction;
	public final boolean readOnly;
	public final long offset;
	public final float size;
	public final androidx.compose.ui.b_2 modifier;
	public final int flags;

	public TextSelectionLambda( final uo6 state, final boolean enabled, final ResolvedTextDirection direction, final boolean readOnly, final long offset, final float size, final androidx.compose.ui.b_2 modifier, final int flags )
	{
		this.state = state;
		this.enabled = enabled;
		this.direction = direction;
		this.readOnly = readOnly;
		this.offset = offset;
		this.size = size;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke( final Object composerArg, final Object changedArg )
	{
		final tn1 composer = (tn1) composerArg;
		((Integer) changedArg).getClass();
		TextFieldComposables.render( state, enabled, direction, readOnly, offset, size, modifier, composer, ComposeUtils.withChangedFlags( flags | 0x1 ) );
		return Unit.INSTANCE;
	}
}
