/*
 * Immutable holder of two strings and a flag; the constructor takes them in a different order from
 * the field declarations.
 */
package unnamed;

public final class TextFlagPair {
    public final boolean value;
    public final String displayText;
    public final String fullText;

    public TextFlagPair(String displayText, String fullText, boolean value) {
        this.displayText = displayText;
        this.fullText = fullText;
        this.value = value;
    }
}
