/*
 * Casts its two arguments to a String and a StringHandler, then hands the string to that handler.
 */
package unnamed;

public final class StringConsumer implements BiAction {
  @Override
  public void accept(Object left, Object right) {
    final String value = (String)left;
    final StringHandler handler = (StringHandler)right;
    handler.handle(value);
  }
}
