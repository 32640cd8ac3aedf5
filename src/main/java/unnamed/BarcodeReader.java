/*
 * Barcode decoding contract: decode an image using hints, or reset the reader.
 */
package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface BarcodeReader {
    DecodeResult decode(BinaryImage image, Map<DecodeHintType, ?> hints);

    void reset();
}
