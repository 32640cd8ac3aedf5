/*
 * Static helpers that build strings by appending the parts in order.
 */
package unnamed;

public final class MessageBuilders {

    /**
     * Produces str, then i in decimal, then str2, str3 and str4; for example (5, "a", "b", "c",
     * "d") gives "a5bcd".
     */
    public static StringBuilder buildMessage(int i, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }
}
