/*
 * Encodes a 7- or 8-digit EAN-8 string into a 67-element module array. Seven digits get a computed
 * check digit appended, and eight digits must already pass the checksum. Any other length or
 * failed check throws IllegalArgumentException. Bars are then written left to right: guard, four
 * digits, middle pattern, four digits, guard.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import java.util.Collections;
import java.util.Set;

/**
 * This object renders an EAN8 code as a row of bars.
 */
public final class Ean8Writer extends UpcEanWriterBase {

  @Override
  public final Set supportedFormats() {
    return Collections.singleton(BarcodeFormat.EAN_8);
  }

  @Override
  public final boolean[] encodeContents(String contents) {
    int length = contents.length();
    switch (length) {
      case 7:
        // No check digit present, calculate it and add it
        int check;
        try {
          check = UpcEanPatterns.computeChecksum(contents);
        } catch (FormatException fe) {
          throw new IllegalArgumentException(fe);
        }
        // The int is appended as decimal text, so 1234567 with a check value of 0 becomes
        // 12345670.
        contents += check;
        break;
      case 8:
        try {
          if (!UpcEanPatterns.hasValidChecksum(contents)) {
            throw new IllegalArgumentException("Contents do not pass checksum");
          }
        } catch (FormatException ignored) {
          throw new IllegalArgumentException("Illegal contents");
        }
        break;
      default:
        throw new IllegalArgumentException(
            "Requested contents should be 7 or 8 digits long, but got " + length);
    }

    LinearBarWriter.requireNumeric(contents);

    // 67 = 3 guard + 4×7 + 5 middle + 4×7 + 3 guard modules under EAN-8 widths.
    boolean[] result = new boolean[67];
    int pos = 0;

    // appendBars returns the width it wrote, so pos always points at the next free module.
    pos += LinearBarWriter.appendBars(result, pos, UpcEanPatterns.START_END_BARS, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += LinearBarWriter.appendBars(result, pos, UpcEanPatterns.DIGIT_BARS[digit], false);
    }

    pos += LinearBarWriter.appendBars(result, pos, UpcEanPatterns.MIDDLE_BARS, false);

    // Right-half digits use the same DIGIT_BARS table as the left, but pass true as the last
    // argument.
    for (int i = 4; i <= 7; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += LinearBarWriter.appendBars(result, pos, UpcEanPatterns.DIGIT_BARS[digit], true);
    }
    // Its width is not added to pos because the array ends here.
    LinearBarWriter.appendBars(result, pos, UpcEanPatterns.START_END_BARS, true);

    return result;
  }

}
