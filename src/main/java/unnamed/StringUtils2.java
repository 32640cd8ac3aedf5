package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.zzoz;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class StringUtils2 implements ValueSupplier {

  public static final StringUtils2 INSTANCE = new StringUtils2();

  /** Returns the index of the first line break at or after startIndex, or the length if there is none. */
  public static final int findLineEnd(int startIndex, @NotNull CharSequence string) {
    int stringLength = string.length();
    int i = startIndex;
    for (; i < stringLength; i++) {
      if (string.charAt(i) == '\n') {
        return i;
      }
    }

    return string.length();
  }

  /** Returns the index of the first character of the line ending at endIndex. */
  public static final int findLineStart(int endIndex, @NotNull CharSequence string) {
    int i = endIndex;
    // Scanning back from endIndex, the first '\n' found marks the previous line's end.
    for (; i > 0; i--) {
      if (string.charAt(i - 1) == '\n') {
        // `i` points to the line start, not the previous line's end
        return i;
      }
    }
    return 0;
  }

  /**
   * Appends the map to {@code sb} as a JSON object with quoted string values.
   * @param sb StringBuilder to append the map to.
   */
  public static void appendJsonMap(@NonNull StringBuilder sb, @NonNull HashMap map) {
    sb.append("{");
    boolean isFirst = true;
    Set<String> keys = map.keySet();
    // Order follows HashMap iteration and is not stable between maps.
    for (String key : keys) {
      String val = (String) map.get(key);
      if (!isFirst) {
        sb.append(",");
      }
      isFirst = false;

      MessageBuilders.appendAll(sb, "\"", key, "\":");
      // A null value becomes a JSON null literal, not the string "null".
      if (val == null) {
        sb.append("null");
      } else {
        MessageBuilders.appendAll(sb, "\"", val, "\"");
      }
    }
    sb.append("}");
  }

    @Override
    public Object get() {
        // Reading this field makes sure its class is initialized.
        List flags = FlagRegistry.flags;
        return zzoz.zza();
    }
}
