/*
 * Wraps text in Unicode directional marks and embeddings so it displays correctly inside a
 * surrounding left-to-right or right-to-left context. There are two shared instances, one per
 * context, and getLocaleInstance picks between them from the default locale. unicodeWrap estimates
 * the text's direction, then uses getEntryDirection and getExitDirection, which scan the text
 * through TextCursor, to decide whether a mark is needed before and after it. Directions are -1
 * for left-to-right, 1 for right-to-left and 0 when undecided.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class TextDirectionFormatter {
    public static final TextDirectionFormatter rtlContext;
    /**
     * Character 8206 is U+200E, the Unicode left-to-right mark, added around text shown in a
     * left-to-right context.
     */
    public static final String ltrMark = Character.toString((char) 8206);
    public static final TextDirectionFormatter ltrContext;
    /**
     * Character 8207 is U+200F, the right-to-left mark, used in a right-to-left context.
     */
    public static final String rtlMark = Character.toString((char) 8207);
    /**
     * Direction of the context. It decides which mark unicodeWrap adds and whether the text needs
     * an embedding.
     */
    public final boolean isRtl;

    /**
     * Walks a CharSequence one code point at a time, keeping the index in position and the last
     * char read in currentChar. getEntryDirection moves it forward inline, and
     * previousDirectionality moves it backward.
     */
    public static final class TextCursor {
        /**
         * Caches Character.getDirectionality for every char below 1792, so common chars skip the
         * library call; higher chars are looked up directly.
         */
        public static final byte[] directionTable = new byte[1792];
        public char currentChar;
        public final int length;
        public int position;
        public final CharSequence text;

        static {
            for (int i = 0; i < 1792; i++) {
                directionTable[i] = Character.getDirectionality(i);
            }
        }

        public TextCursor(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Steps position back by one code point and returns its directionality, so position must
         * be above 0. A low surrogate means a pair ends here: the whole code point is read with
         * codePointBefore and position drops by 2.
         */
        public final byte previousDirectionality() {
            int index = this.position - 1;
            CharSequence charSequence = this.text;
            char charAt = charSequence.charAt(index);
            this.currentChar = charAt;
            if (Character.isLowSurrogate(charAt)) {
                int codePointBefore = Character.codePointBefore(charSequence, this.position);
                this.position -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.position--;
            char c = this.currentChar;
            return c < 1792 ? directionTable[c] : Character.getDirectionality(c);
        }
    }

    static {
        DirectionHeuristics.Heuristic heuristic = DirectionHeuristics.FIRSTSTRONG_LTR;
        ltrContext = new TextDirectionFormatter(false);
        rtlContext = new TextDirectionFormatter(true);
    }

    public TextDirectionFormatter(boolean isRtl) {
        DirectionHeuristics.Heuristic heuristic = DirectionHeuristics.LTR;
        this.isRtl = isRtl;
    }

    /** Direction of the first strong character, taking explicit embeddings into account. */
    public static int getEntryDirection(CharSequence charSequence) {
        TextCursor textCursor = new TextCursor(charSequence);
        textCursor.position = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        // Forward pass. It stops at the first strong character outside any embedding, or at the
        // first non-neutral character inside one, and records that level in firstNonEmptyLevel.
        // The cases are Character directionality values: 0 left-to-right, 1 and 2 right-to-left, 9
        // boundary neutral, 14 and 15 LRE/LRO, 16 and 17 RLE/RLO, 18 pop directional format.
        while (textCursor.position < textCursor.length && firstNonEmptyLevel == 0) {
            CharSequence text = textCursor.text;
            char charAt = text.charAt(textCursor.position);
            textCursor.currentChar = charAt;
            byte directionality;
            // A high surrogate starts a pair, so the full code point is read and position advances
            // by 2.
            if (Character.isHighSurrogate(charAt)) {
                int codePointAt = Character.codePointAt(text, textCursor.position);
                textCursor.position += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            } else {
                textCursor.position++;
                char c = textCursor.currentChar;
                directionality = c < 1792 ? TextCursor.directionTable[c] : Character.getDirectionality(c);
            }
            switch (directionality) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    embeddingLevel++;
                    embeddingDirection = -1;
                    break;
                case 16:
                case 17:
                    embeddingLevel++;
                    embeddingDirection = 1;
                    break;
                case 18:
                    embeddingLevel--;
                    embeddingDirection = 0;
                    break;
                default:
                    // Weak or neutral characters at level 0 leave firstNonEmptyLevel at 0, so the
                    // scan continues. Inside an embedding they end it.
                    firstNonEmptyLevel = embeddingLevel;
                    break;
            }
        }
        // Returns 0 when the text is empty or holds only neutrals at level 0.
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // If the last embedding control seen was an opener, its direction is the answer. For RLE
        // followed by 'a', the level is 1, 'a' stops the scan, and 1 is returned even though 'a'
        // is left-to-right.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // After a PDF, a backward scan finds the opener of the level that holds the first content.
        // Trace LRE, RLE, PDF, x: the forward pass ends at level 1 with firstNonEmptyLevel 1.
        // Backward, PDF raises the level to 2, RLE lowers it to 1, and LRE at level 1 returns -1.
        while (textCursor.position > 0) {
            switch (textCursor.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /** Direction of the last strong character, scanning backwards. */
    public static int getExitDirection(CharSequence charSequence) {
        TextCursor textCursor = new TextCursor(charSequence);
        textCursor.position = textCursor.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        // Backward pass. A strong character at level 0 answers at once. Inside embeddings, the
        // level of the last content in the text is kept in lastNonEmptyLevel, and the opener
        // reached at that level gives the direction. PDF raises the level because scanning
        // backward enters an embedding. Trace 'abc', RLE, 'x', PDF: PDF sets level 1, 'x' records
        // 1, and RLE at level 1 returns 1.
        while (textCursor.position > 0) {
            switch (textCursor.previousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
            }
        }
        // Returns 0 when no strong character or opener decides, as with empty or all-neutral text.
        return 0;
    }

    public static TextDirectionFormatter getLocaleInstance() {
        // Layout direction 1 is the right-to-left result of TextUtils.getLayoutDirectionFromLocale
        // and selects rtlContext; any other value gives ltrContext.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? rtlContext : ltrContext;
    }

    /**
     * Returns null for null input. Otherwise it builds an optional leading mark, then the text,
     * wrapped in an embedding when its estimated direction differs from the context, then an
     * optional trailing mark.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        DirectionHeuristics.FirstStrong firstStrong = DirectionHeuristics.FIRSTSTRONG_LTR;
        if (str == null) {
            return null;
        }
        // True when the FIRSTSTRONG_LTR heuristic judges the text to be right-to-left.
        boolean booleanValue = Boolean.valueOf(firstStrong.isRtl(str.length(), str)).booleanValue();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean booleanValue2 = Boolean.valueOf((booleanValue ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(str.length(), str)).booleanValue();
        String rtl = rtlMark;
        String ltr = ltrMark;
        // Leading mark. In a left-to-right context an LRM is added when booleanValue2 holds or the
        // entry direction is right-to-left (1). In a right-to-left context an RLM is added when
        // booleanValue2 is false or the entry direction is left-to-right (-1). Otherwise nothing
        // is added.
        spannableStringBuilder.append((this.isRtl || !(booleanValue2 || getEntryDirection(str) == 1)) ? (!this.isRtl || (booleanValue2 && getEntryDirection(str) != -1)) ? "" : rtl : ltr);
        // Text whose direction differs from the context is enclosed in U+202B (right-to-left
        // embedding) or U+202A (left-to-right embedding), closed by U+202C, the pop directional
        // formatting character.
        if (booleanValue != this.isRtl) {
            spannableStringBuilder.append(booleanValue ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(str);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(str);
        }
        boolean booleanValue3 = Boolean.valueOf((booleanValue ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(str.length(), str)).booleanValue();
        // The trailing mark mirrors the leading one but uses the exit direction. So text ending in
        // right-to-left characters inside a left-to-right context gets an LRM after it.
        spannableStringBuilder.append((this.isRtl || !(booleanValue3 || getExitDirection(str) == 1)) ? (!this.isRtl || (booleanValue3 && getExitDirection(str) != -1)) ? "" : rtl : ltr);
        return spannableStringBuilder;
    }
}
