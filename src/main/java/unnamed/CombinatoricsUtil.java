/*
 * Integer combinatorics: binomial computes n choose r, and countSequences uses it to add up,
 * position by position, how many width sequences with the same total take a smaller width there.
 * The count follows a per-element width cap and an optional rule about width-1 elements.
 */
package unnamed;

public final class CombinatoricsUtil {
    /**
     * Multiplies n down to the larger of r and n-r while dividing by 1, 2, ... up to the smaller;
     * each division is exact because a product of k consecutive integers is divisible by k!.
     * Example binomial(5,2): after the swap, 5/1=5, then 5*4/2=10.
     */
    public static int binomial(int n, int r) {
        // Swap so r holds the larger factor, which means fewer multiplications and divisions.
        int minFactor = n - r;
        if (minFactor > r) {
            int swap = minFactor;
            minFactor = r;
            r = swap;
        }
        int divisor = 1;
        int result = 1;
        while (n > r) {
            result *= n;
            if (divisor <= minFactor) {
                result /= divisor;
                divisor++;
            }
            n--;
        }
        // Finishes any divisions left when the multiplications ran out first.
        while (divisor <= minFactor) {
            result /= divisor;
            divisor++;
        }
        return result;
    }

    /**
     * For each element but the last, and each width from 1 up to one below its actual width, adds
     * the number of ways the remaining total can be split over the remaining elements. total
     * shrinks by each element's actual width as the loop advances.
     */
    public static int countSequences(int[] widths, int maxWidth, boolean noNarrow) {
        int value = 0;
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int bar = 0;
        int narrowMask = 0;
        int elementWidth;
        while (bar < widths.length - 1) {
            int barBit = 1 << bar;
            narrowMask |= barBit;
            for (elementWidth = 1; elementWidth < widths[bar]; elementWidth++) {
                int rest = total - elementWidth;
                int barsLeft = widths.length - bar;
                // Number of ways to split rest into barsLeft-1 positive parts.
                int count = binomial(rest - 1, barsLeft - 2);
                // With noNarrow, once neither the candidate width nor any earlier actual width is
                // 1 (mask clear), this removes the splits where every remaining part is at least
                // 2, so only sequences with some width-1 element stay counted.
                if (noNarrow && narrowMask == 0 && rest - (barsLeft - 1) >= barsLeft - 1) {
                    count -= binomial(rest - barsLeft, barsLeft - 2);
                }
                // With one element left its width is rest itself, so only that single case is
                // dropped when rest exceeds maxWidth.
                if (barsLeft - 1 <= 1) {
                    if (rest > maxWidth) {
                        count--;
                    }
                } else {
                    int minRest = barsLeft - 2;
                    int tooWide = 0;
                    // Counts the splits in which one chosen remaining element is wider than
                    // maxWidth, then multiplies by the number of elements that could be that one.
                    for (int over = rest - minRest; over > maxWidth; over--) {
                        tooWide += binomial((rest - over) - 1, barsLeft - 3);
                    }
                    count -= (widths.length - 1 - bar) * tooWide;
                }
                value += count;
                // Clears this element's bit after its width-1 try, so the mask stays set only for
                // a width-1 candidate or for an earlier element whose actual width was 1.
                narrowMask &= ~barBit;
            }
            // After the inner loop elementWidth equals widths[bar], so total drops by the
            // element's actual width.
            total -= elementWidth;
            bar++;
        }
        return value;
    }
}
