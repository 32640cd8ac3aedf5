package unnamed;

import com.google.zxing.pdf417.PDF417Common;

public final class TransitionTable {
  /**
   * One row per entry of PDF417Common.SYMBOL_TABLE; 8 columns of run lengths.
   */
  public static final float[][] table = new float[2787][8];

  // For each value, the lengths of its runs of equal bits (lowest bits first), divided by 17,
  // stored from the last column backwards.
  static {
    int[] values = PDF417Common.SYMBOL_TABLE;
    for (int i = 0; i < 2787; ++i) {
      int bits = values[i];
      int previous = bits & 1;
      for (int j = 0; j < 8; ++j) {
        float count = (float) 0;
        do {
          int t = bits & 1;
          if (t != previous) {
            previous = t;
            break;
          }

          ++count;
          bits >>= 1;
        } while (true);

        // Example: bits ...0110 give a zero run of 1, so 1/17 in column 7, then a run of 2 ones,
        // so 2/17 in column 6.
        float last = count / (float) (8 + 8 + 1);
        Float v = last;
        table[i][7 - j] = v;
      }
    }
  }
}
