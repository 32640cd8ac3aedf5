package unnamed;

/**
 * An item shown as a main text with a subtitle, such as a chip of the invite screen.
 */
public interface TextSource2 {
    String getSubtitle();

    String getText();
}
