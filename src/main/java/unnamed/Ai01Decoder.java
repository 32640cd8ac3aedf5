/*
 * Decodes a fixed-layout numeric field into text, and refuses any sink whose type is not 60.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public abstract class Ai01Decoder extends NumericFieldDecoder {

  public Ai01Decoder(OutputSink information) {
    super(information);
  }

  @Override
  public final String decode() throws NotFoundException {
    // Any other type yields the shared not-found instance rather than a partial result.
    if (sink.type != 60) {
      throw NotFoundException.getNotFoundInstance();
    }
    StringBuilder buf = new StringBuilder();
    appendDataValue(5, buf);
    appendPaddedValue(buf, 45, 15);
    return buf.toString();
  }
}
