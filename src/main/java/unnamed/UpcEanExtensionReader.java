/*
 * Decodes the five-digit UPC/EAN extension on one barcode row. It reads five digits with L/G
 * patterns and checks their parity pattern against a computed check digit. When the digits encode
 * a price, it adds a suggested retail price. The counters array and decodeBuffer belong to the
 * instance and are reset on each call, so one instance must not decode two rows at once.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;

public final class UpcEanExtensionReader {
    /**
     * Parity masks indexed by check digit. Bit 4 marks the first digit as G-coded and bit 0 the
     * last.
     */
    public static final int[] EXTENSION_CHECK_PATTERNS = new int[]{24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
    public final int[] counters = new int[4];
    public final StringBuilder decodeBuffer = new StringBuilder();

    public UpcEanExtensionReader() {
    }

    public final BarcodeResult decodeExtensionRow(int rowNumber, OutputSink row, int[] extensionStartRange) {
        try {
            StringBuilder stringBuilder2 = this.decodeBuffer;
            stringBuilder2.setLength(0);
            int[] counters = this.counters;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = row.size;
            int rowOffset = extensionStartRange[1];
            int lgPatternFound = 0;

            for (int x = 0; x < 5 && rowOffset < end; x++) {
                int bestMatch = UpcEanDecoder.decodeDigit(row, counters, rowOffset, UpcEanDecoder.L_AND_G_PATTERNS);
                // bestMatch of 10 or more means the second pattern set matched, so % 10 gives the
                // digit value.
                stringBuilder2.append((char) (bestMatch % 10 + 48));
                for (int counter : counters) {
                    rowOffset += counter;
                }
                if (bestMatch >= 10) {
                    // Digit x sets bit 4 - x. For example, the sequence G,L,G,L,L gives 10100,
                    // which is 20.
                    lgPatternFound |= 1 << 4 - x;
                }
                if (x != 4) {
                    // Steps past the separator between digits, landing on the first light module
                    // after its dark bar.
                    rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
                }
            }

            if (stringBuilder2.length() != 5) {
                throw NotFoundException.getNotFoundInstance();
            }

            for (int checkDigit = 0; checkDigit < 10; checkDigit++) {
                if (lgPatternFound == EXTENSION_CHECK_PATTERNS[checkDigit]) {
                    String digits = stringBuilder2.toString();
                    int length = digits.length();
                    int sum = 0;
                    // Digits at indices 1 and 3 weigh 9 and the others weigh 3. For "12345":
                    // (2+4)*3 + 1+3+5 = 27, then 27*3 % 10 = 1. That needs mask 20 at check digit
                    // 1.
                    for (int i = length - 2; i >= 0; i -= 2) {
                        sum += digits.charAt(i) - 48;
                    }
                    int checkParity = sum * 3;
                    for (int i = length - 1; i >= 0; i -= 2) {
                        checkParity += digits.charAt(i) - 48;
                    }
                    // All masks differ, so at most one check digit matches; a mismatched check
                    // value rejects the row.
                    if (checkParity * 3 % 10 != checkDigit) {
                        throw NotFoundException.getNotFoundInstance();
                    }

                    String resultString = stringBuilder2.toString();
                    EnumMap<ResultMetadataType, Object> extensionData;
                    if (resultString.length() == 5) {
                        char leadDigit = resultString.charAt(0);
                        String suggestedPrice;
                        parsePrice:
                        {
                            String currency;
                            // The lead digit sets the currency: 0 gives pound, 5 gives dollar, and
                            // any other digit gives none.
                            if (leadDigit == '0') {
                                currency = "\u00a3";
                            } else if (leadDigit == '5') {
                                currency = "$";
                            } else {
                                currency = "";
                                if (leadDigit == '9') {
                                    // Codes starting with 9 are special: 90000 gives no price,
                                    // 99990 gives "Used", 99991 gives "0.00". Any other 9 code
                                    // falls through to normal parsing.
                                    switch (resultString) {
                                        case "90000":
                                            suggestedPrice = null;
                                            break parsePrice;
                                        case "99990":
                                            suggestedPrice = "Used";
                                            break parsePrice;
                                        case "99991":
                                            suggestedPrice = "0.00";
                                            break parsePrice;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // The last four digits are hundredths, so 51299 gives 1299 and the
                            // price $12.99.
                            int rawAmount = Integer.parseInt(resultString.substring(1));
                            String units = String.valueOf(rawAmount / 100);
                            int hundredths = rawAmount % 100;
                            suggestedPrice = currency + units + "." + (hundredths < 10 ? StringHelper.withPrefix(hundredths, "0") : String.valueOf(hundredths));
                        }
                        if (suggestedPrice != null) {
                            extensionData = new EnumMap<>(ResultMetadataType.class);
                            extensionData.put(ResultMetadataType.SUGGESTED_PRICE, suggestedPrice);
                        } else {
                            extensionData = null;
                        }
                    } else {
                        extensionData = null;
                    }

                    BarcodePoint[] points = new BarcodePoint[2];
                    // The left point is the midpoint of the extension start range and the right
                    // point is where decoding stopped, both on rowNumber.
                    float left = (extensionStartRange[0] + extensionStartRange[1]) / 2.0F;
                    float y = rowNumber;
                    points[0] = new BarcodePoint(left, y);
                    points[1] = new BarcodePoint(rowOffset, y);
                    BarcodeResult extensionResult = new BarcodeResult(resultString, null, points, BarcodeFormat.UPC_EAN_EXTENSION);
                    if (extensionData != null) {
                        extensionResult.putAllMetadata(extensionData);
                    }
                    return extensionResult;
                }
            }

            throw NotFoundException.getNotFoundInstance();
        } catch (Throwable undeclared) {
            // Catching Throwable lets the checked NotFoundException leave a method that has no
            // throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
