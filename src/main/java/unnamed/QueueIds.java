/*
 * Integer resource identifiers for the banner queue and carousel articles entries.
 */
package unnamed;

public final class QueueIds
{
  public static final int bannerQueue = 2131886080;
  public static final int carouselArticles = 2131886081;
}
