/*
 * Function that finishes a Guava ImmutableList.Builder by calling build, returning the built list.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.Function;

public final class BuildImmutableList implements Function
{
	@Override
	public final Object apply(Object obj)
	{
		return ((ImmutableList.Builder) obj).build();
	}
}
