/*
 * Holds three integer resource ids as compile-time constant fields.
 */
package unnamed;

public final class AutofillTooltipResIds
{
    public static final int autofill = 2132017238;
    public static final int tooltip_description = 2132019640;
    public static final int tooltip_label = 2132019641;
}
