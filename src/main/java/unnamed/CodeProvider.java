/*
 * Abstract supplier of an Integer code that subclasses define.
 */
package unnamed;

public abstract class CodeProvider {
  public abstract Integer getCode();
}
