/*
 * Static helpers. appendChar adds c to the list as a one-character string and returns i plus j,
 * for example 2 and 3 give 5, whatever the list holds.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.ArrayList;

public final class MiscUtils {
    public static int appendChar(char c, ArrayList list, int i, int j)
    {
        list.add(String.valueOf(c));
        return j + i;
    }

    public static StringBuilder concat(String s, String s1)
    {
        return (new StringBuilder()).append(s).append(s1);
    }

    public static void setColorMode(Configuration configuration, int i)
    {
        configuration.colorMode = i;
    }
}
