/*
 * Orders SessionRegistry.SessionInfo entries by comparing their titles with compareTo; an argument
 * of any other type causes a ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SessionRegistry.SessionInfo firstInfo = (SessionRegistry.SessionInfo) first;
        SessionRegistry.SessionInfo secondInfo = (SessionRegistry.SessionInfo) second;
        return firstInfo.getTitle().compareTo(secondInfo.getTitle());
    }
}
