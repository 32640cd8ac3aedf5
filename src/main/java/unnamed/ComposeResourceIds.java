/*
 * Holds the one integer resource id named compose_prefetch_scheduler.
 */
package unnamed;

public final class ComposeResourceIds {
    public static final int compose_prefetch_scheduler = 2131427867;
}
