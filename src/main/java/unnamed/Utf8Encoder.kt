/*
 * Encodes text[start, end) as UTF-8 into the buffer with absolute puts, writing from index offset
 * and stopping before limit. It returns the number of chars consumed and bytes written, packed
 * into one Int. A pure-ASCII loop runs first, then a loop that writes without bound checks while
 * four bytes of room remain, then a tail loop that measures each sequence and stops at the first
 * one that does not fit. For example, 3 chars read and 5 bytes written return 0x00030005.
 */
package unnamed

import java.nio.ByteBuffer

fun ByteBuffer.encodeUTF8(text: CharSequence, start: Int, end: Int, offset: Int, limit: Int): Int {
    // Reads at most 65535 chars so that the count fits in 16 bits; start 10 and end 100000 give
    // 65545.
    val lastCharIndex = minOf(end, start + 0xffff)
    // Writes stop below buffer index 65535 whatever limit is passed, which keeps the byte count
    // within 16 bits.
    val resultLimit = minOf(limit, 0xffff)
    var i = start
    var resultPosition = offset

    // ASCII fast path
    while (resultPosition < resultLimit && i < lastCharIndex) {
        val c = text[i].code and 0xffff
        // 0xff80 keeps the bits above the low seven, so 'A' (65) passes, while 'é' (233) gives 128
        // and ends the fast path.
        if ((c and 0xff80) != 0) break
        put(resultPosition, c.toByte())
        resultPosition++
        i++
    }

    // Keeps room for a 4-byte sequence, so the writes below need no bound check
    val stage1Limit = resultLimit - 3
    // Runs while resultPosition + 4 <= resultLimit; with a resultLimit of 100, the last pass
    // starts at 96.
    while (stage1Limit - resultPosition > 0 && i < lastCharIndex) {
        val nextIndex = i + 1
        var codePoint = text[i].code
        if (Character.isHighSurrogate(codePoint.toChar())) {
            // Comparing with lastCharIndex keeps the low-surrogate read inside the range.
            if (nextIndex != lastCharIndex && Character.isLowSurrogate(text[nextIndex])) {
                i += 2
                // Combines the pair into one code point: D83D DE00 gives (55357 - 55232) shl 10 =
                // 128000, OR 512, which is 128512 (U+1F600).
                codePoint = ((codePoint - 55232) shl 10) or (text[nextIndex].code - 56320)
            } else {
                i = nextIndex
                // An unpaired high surrogate consumes only one char and is written as '?'.
                codePoint = '?'.code
            }
        } else {
            i = nextIndex
        }
        val plusLength = if (codePoint in 0 until 128) {
            put(resultPosition, codePoint.toByte())
            1
        } else if (codePoint in 128 until 2048) {
            // Two-byte form: 233 gives 0xC0 or 3 and 0x80 or 41, which are the bytes C3 A9.
            put(resultPosition, ((codePoint shr 6) and 0x1f or 0xc0).toByte())
            put(resultPosition + 1, (codePoint and 0x3f or 0x80).toByte())
            2
        } else if (codePoint in 2048 until 65536) {
            put(resultPosition, ((codePoint shr 12) and 0xf or 0xe0).toByte())
            put(resultPosition + 1, ((codePoint shr 6) and 0x3f or 0x80).toByte())
            put(resultPosition + 2, (codePoint and 0x3f or 0x80).toByte())
            3
        } else {
            if (codePoint !in 65536 until 1114112) {
                malformedCodePoint(codePoint)
            }
            put(resultPosition, ((codePoint shr 18) and 7 or 0xf0).toByte())
            put(resultPosition + 1, ((codePoint shr 12) and 0x3f or 0x80).toByte())
            put(resultPosition + 2, ((codePoint shr 6) and 0x3f or 0x80).toByte())
            put(resultPosition + 3, (codePoint and 0x3f or 0x80).toByte())
            4
        }
        resultPosition += plusLength
    }

    // The tail phase runs only when the bulk loop stopped exactly at stage1Limit.
    if (resultPosition == stage1Limit) {
        // Near the end of the buffer: check the room for each sequence before writing it
        while (resultLimit - resultPosition > 0 && i < lastCharIndex) {
            val remaining = resultLimit - resultPosition
            val nextIndex = i + 1
            var codePoint = text[i].code
            if (!Character.isHighSurrogate(codePoint.toChar())) {
                i = nextIndex
            } else if (nextIndex != lastCharIndex && Character.isLowSurrogate(text[nextIndex])) {
                i += 2
                codePoint = ((codePoint - 55232) shl 10) or (text[nextIndex].code - 56320)
            } else {
                i = nextIndex
                codePoint = '?'.code
            }
            // Code point 0 takes the one-byte branch, as in the loops above.
            val size = if (codePoint in 0 until 128) {
                1
            } else if (codePoint in 128 until 2048) {
                2
            } else if (codePoint in 2048 until 65536) {
                3
            } else {
                if (codePoint !in 65536 until 1114112) {
                    malformedCodePoint(codePoint)
                }
                4
            }
            // With 2 bytes left, a 3-byte char such as 0x4E2D undoes its i step and ends the loop,
            // so the returned count covers only the chars actually written.
            if (size > remaining) {
                // Steps back over both chars of a surrogate pair that did not fit.
                i -= if (size == 4) 2 else 1
                break
            }
            val plusLength = if (codePoint in 0 until 128) {
                put(resultPosition, codePoint.toByte())
                1
            } else if (codePoint in 128 until 2048) {
                put(resultPosition, ((codePoint shr 6) and 0x1f or 0xc0).toByte())
                put(resultPosition + 1, (codePoint and 0x3f or 0x80).toByte())
                2
            } else if (codePoint in 2048 until 65536) {
                put(resultPosition, ((codePoint shr 12) and 0xf or 0xe0).toByte())
                put(resultPosition + 1, ((codePoint shr 6) and 0x3f or 0x80).toByte())
                put(resultPosition + 2, (codePoint and 0x3f or 0x80).toByte())
                3
            } else {
                if (codePoint !in 65536 until 1114112) {
                    malformedCodePoint(codePoint)
                }
                put(resultPosition, ((codePoint shr 18) and 7 or 0xf0).toByte())
                put(resultPosition + 1, ((codePoint shr 12) and 0x3f or 0x80).toByte())
                put(resultPosition + 2, ((codePoint shr 6) and 0x3f or 0x80).toByte())
                put(resultPosition + 3, (codePoint and 0x3f or 0x80).toByte())
                4
            }
            resultPosition += plusLength
        }
    }
    // characters read in the high 16 bits, bytes written in the low 16 bits
    return (((i - start) and 0xffff) shl 16) or ((resultPosition - offset) and 0xffff)
}

@PublishedApi
internal fun malformedCodePoint(codePoint: Int): Nothing {
    throw IllegalArgumentException("Malformed code-point $codePoint found")
}
