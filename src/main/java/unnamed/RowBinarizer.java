/*
 * Holds per-instance fields and a static estimateBlackPoint that picks a threshold from a
 * luminance histogram, throwing NotFoundException when no two separate peaks exist.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class RowBinarizer {
  public static final byte[] EMPTY = new byte[0];
  public ta0 each;
    public final vh5 qrCode;
  public byte[] extracodeword;
  public final int[] kilo;

    public RowBinarizer(vh5 ingredient) {
      this.qrCode = ingredient;
      this.extracodeword = EMPTY;
      // kilo starts as 32 zeroed ints; extracodeword starts as the shared empty array.
      this.kilo = new int[32];
    }
  /**
   * The tallest bucket is the first peak; the second maximises count times squared distance from
   * it, so a smaller but distant bucket can win. The result is the bucket between them that scores
   * highest on squared distance from the lower peak, distance to the upper peak and depth below
   * the maximum count.
   */
  public static int estimateBlackPoint(int[] luminances) {
    int numBuckets = luminances.length;
    int maxBucketCount = 0;
    int firstPeak = 0;
    int firstPeakSize = 0;
    for (int x = 0; x < numBuckets; x++) {
      // Ties keep the lowest index because the test is strict.
      if (luminances[x] > firstPeakSize) {
        firstPeak = x;
        firstPeakSize = luminances[x];
      }
      if (luminances[x] > maxBucketCount) {
        maxBucketCount = luminances[x];
      }
    }
    int secondPeak = 0;
    int secondPeakScore = 0;
    for (int x = 0; x < numBuckets; x++) {
      int distanceToFirstPeak = x - firstPeak;
      int score = luminances[x] * distanceToFirstPeak * distanceToFirstPeak;
      if (score > secondPeakScore) {
        secondPeak = x;
        secondPeakScore = score;
      }
    }
    if (firstPeak > secondPeak) {
      int temp = firstPeak;
      firstPeak = secondPeak;
      secondPeak = temp;
    }
    // With 32 buckets, peaks two or fewer apart throw; an empty array also throws, as both peaks
    // stay at 0.
    if (secondPeak - firstPeak <= numBuckets / 16) {
      // NotFoundException is checked; it is thrown without being declared.
      throw RowBinarizer.<RuntimeException>sneakyThrow(NotFoundException.getNotFoundInstance());
    }
    int bestValley = secondPeak - 1;
    int bestValleyScore = -1;
    for (int x = secondPeak - 1; x > firstPeak; x--) {
      int fromFirst = x - firstPeak;
      int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - luminances[x]);
      if (score > bestValleyScore) {
        bestValley = x;
        bestValleyScore = score;
      }
    }
    // Shifts the bucket index left by 3, so bucket 12 gives 96.
    return bestValley << (8 - 5);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
