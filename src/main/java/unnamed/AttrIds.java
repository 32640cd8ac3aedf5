/*
 * Integer identifier constants, one per attribute name, gathered in one class so other code can
 * refer to the attributes by name instead of by raw number.
 */
package unnamed;

public final class AttrIds {

	public static final int alpha = 2130968637;
	/**
	 * Blank final set in the static block below, so unlike the other fields it is not a
	 * compile-time constant and readers fetch it at run time instead of inlining it.
	 */
	public static final int drawerLayoutStyle;
	public static final int elevation = 2130969169;
	public static final int font = 2130969297;
	public static final int fontProviderAuthority = 2130969299;
	public static final int fontProviderCerts = 2130969300;
	public static final int fontProviderFetchStrategy = 2130969302;
	public static final int fontProviderFetchTimeout = 2130969303;
	public static final int fontProviderPackage = 2130969304;
	public static final int fontProviderQuery = 2130969305;
	public static final int fontStyle = 2130969307;
	public static final int fontVariationSettings = 2130969308;
	public static final int fontWeight = 2130969309;
	public static final int ttcIndex = 2130970416;

	static {
		drawerLayoutStyle = 2130969154;
	}
}
