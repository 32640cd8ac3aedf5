/*
 * Read-only access to a date-time's fields: values as int or long, support checks, valid ranges
 * and generic queries.
 */
package unnamed;

import org.threeten.bp.temporal.ValueRange;

public interface TemporalFieldReader {
    int get(TemporalField field);

    long getLong(TemporalField field);

    boolean isSupported(TemporalField field);

    <R> R query(Transformer2<R> query);

    ValueRange range(TemporalField field);

}
