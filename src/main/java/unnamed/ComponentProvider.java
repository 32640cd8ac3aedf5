/*
 * Provider whose get passes the owner's primaryFactory to gx.b and then returns that same object.
 */
package unnamed;

public final class ComponentProvider implements ab3
{
	public final AuthDependencies owner;

	public ComponentProvider(AuthDependencies owner)
	{
		this.owner = owner;
	}

	@Override
	public final Object get()
	{
		Provider3 obj = owner.primaryFactory;
		gx.b(obj);
		return obj;
	}
}
