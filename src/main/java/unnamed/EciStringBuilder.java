/*
 * Builds a decoded string from bytes that may use several character sets. Bytes go into buffer as
 * ISO-8859-1 chars. Each charset switch, and each toString() call, flushes the buffer into result,
 * decoded in the charset then current. setEncoding must come before the bytes it applies to,
 * because it first flushes the earlier bytes under the old charset.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 实现 QR Code 解码过程中的 ECI（扩展通道标识符）编码支持，用于处理多编码字符集的转换和拼接。
 *
 */
public final class EciStringBuilder
{
    /**
     * Null until the first non-empty flush; toString() returns an empty string in that case.
     */
    public StringBuilder result;
    /**
     * Starts as ISO-8859-1, whose segments flushSegment appends without decoding them again.
     */
    public Charset charset = StandardCharsets.ISO_8859_1;
    public StringBuilder buffer;

    /**
     * 向内部缓冲区追加一个字符。
     *
     * @param value 要追加的字符。
     */
    public final void appendChar(char value)
    {
        // Only the low 8 bits are kept, so each char holds exactly one byte; for example, 0x1A3 is
        // stored as 0xA3.
        this.buffer.append((char) (value & 255));
    }

    /**
     * 设置当前的编码字符集。
     *
     * @param value 字符集的 ECI 值。
     */
    public final void setEncoding(int value)
    {
        try
        {
            flushSegment();
            CharacterSetECI characterSetECIByValue = CharacterSetECI.getCharacterSetECIByValue(value);
            // An ECI value with no known charset fails with a FormatException, after the preceding
            // segment has already been flushed.
            if (characterSetECIByValue == null) throw FormatException.getFormatInstance();

            this.charset = characterSetECIByValue.getCharset();
        }
        catch (Throwable throwable)
        {
            // Rethrows without wrapping, so callers get the FormatException itself even though the
            // method declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 将当前缓冲区中的数据根据当前编码字符集进行处理，并追加到结果中。
     * 如果当前字符集为 ISO-8859-1，则直接将缓冲区内容追加到结果；
     * 否则使用指定字符集解码后再追加。
     */
    public final void flushSegment()
    {
        if (this.charset.equals(StandardCharsets.ISO_8859_1))
        {
            if (this.buffer.length() > 0)
            {
                StringBuilder stringBuilder = this.result;
                if (stringBuilder == null)
                {
                    // On the first segment the buffer itself becomes result and a fresh buffer is
                    // started, so no copy is made.
                    this.result = this.buffer;
                    this.buffer = new StringBuilder();
                    return;
                }
                stringBuilder.append(this.buffer);
                this.buffer = new StringBuilder();
            }
        }
        else if (this.buffer.length() > 0)
        {
            // Encoding as ISO-8859-1 turns each char back into its exact byte, and those bytes are
            // then decoded in the chosen charset.
            byte[] bytes = this.buffer.toString().getBytes(StandardCharsets.ISO_8859_1);
            this.buffer = new StringBuilder();
            StringBuilder stringBuilder = this.result;
            if (stringBuilder == null)
            {
                this.result = new StringBuilder(new String(bytes, this.charset));
                return;
            }
            String str = new String(bytes, this.charset);
            stringBuilder.append(str);
        }
    }

    @Override
    public final String toString()
    {
        // Flushes first, so bytes appended since the last charset switch are included.
        flushSegment();
        StringBuilder stringBuilder = this.result;
        return stringBuilder == null ? "" : stringBuilder.toString();
    }

    public EciStringBuilder() { this.buffer = new StringBuilder(); }

    public EciStringBuilder(int capacity) { this.buffer = new StringBuilder(capacity); }

    // 在不声明受检异常的情况下重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
