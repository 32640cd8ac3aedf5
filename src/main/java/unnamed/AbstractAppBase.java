/*
 * Abstract base type that adds nothing of its own to BaseTaxiAbstract.
 */
package unnamed;

public abstract class AbstractAppBase extends BaseTaxiAbstract {}
