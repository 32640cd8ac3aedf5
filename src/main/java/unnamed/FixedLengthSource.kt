package unnamed

import java.io.IOException

/**
 * A source that reads a fixed number of bytes from another source and fails
 * when fewer or more bytes arrive.
 */
class FixedLengthSource(
  delegate: Source,
  val expectedLength: Long,
  val enforceLength: Boolean
) : ForwardingSource(delegate) {
  /**
   * The count of bytes read so far. Incremented as bytes are read.
   */
  var bytesRead = 0L

  override fun read(sink: Buffer, byteCount: Long): Long {
    var byteCount = byteCount
    // Once over the limit, reads ask for zero bytes so the overrun check below throws.
    if (bytesRead > expectedLength) {
      byteCount = 0L
    } else if (enforceLength) {
      val bytesRemaining = expectedLength - bytesRead
      if (bytesRemaining == 0L) return -1 // Exhausted stream.
      // With enforcement, a read never asks past the expected length, so only an early end of
      // stream can fail.
      byteCount = minOf(byteCount, bytesRemaining)
    }
    val result: Long = super.read(sink, byteCount)
    if (result != -1L) {
      bytesRead += result
    }
    // Fails when the source ends short or delivers more than expected.
    if ((bytesRead < expectedLength && result == -1L) || bytesRead > expectedLength) {
      // Too many bytes were received or not enough were received
      if (result > 0 && bytesRead > expectedLength) {
        // Drop the bytes past the expected length from the sink
        val fixedDataLen = (sink.size - (bytesRead - expectedLength))
        val tempBuffer = Buffer()
        tempBuffer.writeAll(sink)
        sink.write(tempBuffer, fixedDataLen)
        tempBuffer.clear()
      }
      throw IOException("expected " + expectedLength + " bytes but got " + bytesRead)
    }
    return result
  }
}
