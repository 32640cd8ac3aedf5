package unnamed;

/**
 * Read-only indexed access to characters, code points, length and subsequences.
 */
public interface TextSource {
    boolean isValidIndex(int index);

    int codePointAt(int index);

    char charAt(int index);

    int length();

    CharSequence subSequence(int start, int end);
}
