package unnamed;

/**
 * Style resource ids.
 */
public final class WheelStyleIds
{
  public static final int WheelDefault = 2132083618;
}
