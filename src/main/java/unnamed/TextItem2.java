/*
 * Plain mutable holder whose getters return the text and subtitle fields exactly as assigned, null
 * until set.
 */
package unnamed;

public final class TextItem2 implements TextSource2 {
    public String subtitle;
    public String text;

    @Override // unnamed.TextSource2
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override // unnamed.TextSource2
    public final String getText() {
        return this.text;
    }
}
