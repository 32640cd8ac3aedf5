/*
 * Reads bit fields of 1 to 32 bits from a byte array, most significant bit first. bytePos and
 * bitPos form a cursor, so each readBits call continues where the last one ended.
 */
package unnamed;

public final class BitReader {
  public final byte[] data;
  public int bytePos;
  public int bitPos;

  public BitReader(byte[] data) {
    this.data = data;
  }

  public final int readBits(int numBits) {
    if (numBits < 1 || numBits > 32 || numBits > bitsLeft()) {
      throw new IllegalArgumentException(String.valueOf(numBits));
    }

    int result = 0;

    // First, read remainder from current byte
    if (bitPos > 0) {
      int bitsLeft = 8 - bitPos;
      int toRead = Math.min(numBits, bitsLeft);
      int bitsToNotRead = bitsLeft - toRead;
      int mask = (0xFF >> (8 - toRead)) << bitsToNotRead;
      // Example: with byte 0xB4, bitPos 3 and 2 bits wanted, the mask is 0x18 and the result is 2,
      // taken from the fourth and fifth bits.
      result = (data[bytePos] & mask) >> bitsToNotRead;
      numBits -= toRead;
      bitPos += toRead;
      if (bitPos == 8) {
        bitPos = 0;
        bytePos++;
      }
    }

    // Next read whole bytes
    if (numBits > 0) {
      while (numBits >= 8) {
        result = (result << 8) | (data[bytePos] & 0xFF);
        bytePos++;
        numBits -= 8;
      }

      // Finally read a partial byte
      if (numBits > 0) {
        // bitPos is 0 at this point, so this takes the top numBits of a fresh byte and leaves
        // bytePos on that byte.
        int bitsToNotRead = 8 - numBits;
        int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
        result = (result << numBits) | ((data[bytePos] & mask) >> bitsToNotRead);
        bitPos += numBits;
      }
    }

    return result;
  }

  public final int bitsLeft() {
    return ((data.length - bytePos) * 8) - bitPos;
  }
}
