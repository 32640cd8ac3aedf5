/*
 * Describes a date-time field: whether it is date or time based, whether a temporal supports it,
 * its valid range, reading its value, writing a new value, and resolving parsed field values under
 * a resolver style.
 */
package unnamed;

import java.util.Map;

import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ValueRange;

public interface TemporalField {

    boolean isDateBased();

    boolean isTimeBased();

    boolean isSupportedBy(TemporalFieldReader temporal);

    ValueRange range();

    ValueRange rangeRefinedBy(TemporalFieldReader temporal);

    long getFrom(TemporalFieldReader temporal);

    <R extends Temporal> R adjustInto(R temporal, long newValue);

    TemporalFieldReader resolve(
            Map<TemporalField, Long> fieldValues,
            TemporalFieldReader partialTemporal,
            ResolverStyle resolverStyle);

}
