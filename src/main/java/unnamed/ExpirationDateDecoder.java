/*
 * Decodes a fixed-length barcode data field into bracketed application identifier text. decode
 * checks the input length, appends a GTIN and a padded value through the parent, then reads a
 * 16-bit date and writes it as two-digit year, month and day. appendDataValue and decodeValue
 * split one number into an identifier suffix and a value.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class ExpirationDateDecoder
  extends NumericFieldDecoder
{
  public final String dateAi;
  public final String weightAi;
  
  public ExpirationDateDecoder(OutputSink paramOutputSink, String paramString1, String paramString2)
  {
    super(paramOutputSink);
    this.dateAi = paramString2;
    this.weightAi = paramString1;
  }
  
  public final String decode()
  {
    try
    {
      // Input of any length other than 84 is rejected with NotFoundException.
      if (this.output.length != 84) {
        throw NotFoundException.getNotFoundInstance();
      }
      StringBuilder localStringBuilder = new StringBuilder();
      appendGtin(8, localStringBuilder);
      appendPaddedValue(localStringBuilder, 48, 20);
      // A value of 38400 means no date, so the date part is left out. Example: 7749 gives day 7749
      // % 32 = 5, then 242 gives month 1 + 242 % 12 = 3 and year 242 / 12 = 20, written as 200305.
      int i = com.google.zxing.oned.rss.expanded.decoders.a.c(68, 16, this.generalDecoder.a);
      if (i != 38400)
      {
        localStringBuilder.append('(');
        localStringBuilder.append(this.dateAi);
        localStringBuilder.append(')');
        int j = i % 32;
        i /= 32;
        int k = 1 + i % 12;
        int m = i / 12;
        if (m / 10 == 0) {
          localStringBuilder.append('0');
        }
        localStringBuilder.append(m);
        if (k / 10 == 0) {
          localStringBuilder.append('0');
        }
        localStringBuilder.append(k);
        if (j / 10 == 0) {
          localStringBuilder.append('0');
        }
        localStringBuilder.append(j);
      }
      return localStringBuilder.toString();
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  public final void appendDataValue(int paramInt, StringBuilder paramStringBuilder)
  {
    paramStringBuilder.append('(');
    paramStringBuilder.append(this.weightAi);
    // Example: 312345 appends weightAi then 3, and decodeValue keeps 12345.
    paramStringBuilder.append(paramInt / 100000);
    paramStringBuilder.append(')');
  }
  
  public final int decodeValue(int paramInt)
  {
    return paramInt % 100000;
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
