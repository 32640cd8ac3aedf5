package unnamed;

import com.obtetec.gettaxi.favorite.FavoritePlace;

/**
 * Receives the company favorite fetched for the favorite list: marks the group as fetched and, for a
 * member, stores its first entry; counts the list's latch down on every result, even a failed one.
 */
public final class FavoriteCompanyCallback extends FavoriteGroupCallback {
    public FavoriteCompanyCallback(FavoritePlace activity, FavoriteDao dao) {
        // This key differs from the home group's, so each group is marked as fetched on its own.
        super(activity, dao, "is_get_company_favorite");
    }
}
