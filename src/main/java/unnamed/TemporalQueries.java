/*
 * Defines the standard temporal queries as shared singletons. The date, time and offset queries
 * build their values directly from the fields they read: EPOCH_DAY, NANO_OF_DAY and
 * OFFSET_SECONDS. They return null when the temporal does not support that field. The precision,
 * zone-id and chronology queries pass themselves to temporal.query, so the temporal answers with
 * its own value. The zone query runs ZONE_ID_QUERY first and falls back to OFFSET_QUERY.
 */
package unnamed;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;

public final class TemporalQueries {
    /**
     * Day 0 is 1970-01-01, so an EPOCH_DAY of 1 gives 1970-01-02.
     */
    public static final Transformer2 LOCAL_DATE_QUERY = new Transformer2() {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            ChronoField field = ChronoField.EPOCH_DAY;
            if (temporal.isSupported(field)) {
                return LocalDate.ofEpochDay(temporal.getLong(field));
            }
            return null;
        }
    };
    /**
     * A NANO_OF_DAY of 3,600,000,000,000 gives 01:00.
     */
    public static final Transformer2 LOCAL_TIME_QUERY = new Transformer2() {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            ChronoField field = ChronoField.NANO_OF_DAY;
            if (temporal.isSupported(field)) {
                return LocalTime.ofNanoOfDay(temporal.getLong(field));
            }
            return null;
        }
    };
    /**
     * Uses the int get because offsets are whole seconds within a small range; an OFFSET_SECONDS
     * of 3600 gives +01:00.
     */
    public static final Transformer2 OFFSET_QUERY = new Transformer2() {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            ChronoField field = ChronoField.OFFSET_SECONDS;
            if (temporal.isSupported(field)) {
                return ZoneOffset.ofTotalSeconds(temporal.get(field));
            }
            return null;
        }
    };
    public static final ZoneIdQuery ZONE_ID_QUERY = new ZoneIdQuery();
    public static final ChronologyQuery CHRONOLOGY_QUERY = new ChronologyQuery();
    /**
     * Has no default of its own: a temporal that does not handle this query itself decides what is
     * returned.
     */
    public static final Transformer2 PRECISION_QUERY = new Transformer2() {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            return (TemporalUnit) temporal.query(this);
        }
    };
    /**
     * Yields a region zone when the temporal has one, else its fixed offset; both casts work
     * because ZoneOffset is a ZoneId.
     */
    public static final Transformer2 ZONE_QUERY = new Transformer2() {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            ZoneId zoneId = (ZoneId) temporal.query(TemporalQueries.ZONE_ID_QUERY);
            if (zoneId != null) {
                return zoneId;
            }
            return (ZoneId) temporal.query(TemporalQueries.OFFSET_QUERY);
        }
    };

    /**
     * Kept as a named class so the zone query above can pass this exact instance to query.
     */
    public static final class ZoneIdQuery implements Transformer2 {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            return (ZoneId) temporal.query(this);
        }
    }

    public static final class ChronologyQuery implements Transformer2 {
        @Override
        public final Object transform(TemporalFieldReader temporal) {
            return (Chronology) temporal.query(this);
        }
    }
}
