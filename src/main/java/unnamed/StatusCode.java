/*
 * Concrete status code that passes its string and int straight to StatusCodeBase.
 */
package unnamed;

public final class StatusCode extends StatusCodeBase {

    public StatusCode(String str, int i) {
        super(str, i);
    }
}
