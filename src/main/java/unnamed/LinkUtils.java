/*
 * Static helpers: lengthSum adds two ints to a text's length, so (2, 3, "ab") gives 7, and
 * getNoFollowLinks returns NOFOLLOW_LINKS.
 */
package unnamed;

import java.nio.file.LinkOption;

public final class LinkUtils {

    public static int lengthSum(int first, int second, String text) {
        return text.length() + first + second;
    }

    public static LinkOption getNoFollowLinks() {
        return LinkOption.NOFOLLOW_LINKS;
    }
}
