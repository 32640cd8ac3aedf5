/*
 * Two mutable public strings, initialized so that neither starts out null.
 */
package unnamed;

public final class StringPair2 {

    public String first = "";
    public String second = "";
}
