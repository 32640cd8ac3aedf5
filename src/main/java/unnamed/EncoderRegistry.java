/*
 * Builds a shared EncoderConfig once, at class load, mapping seven types to their object encoders,
 * alongside a value-encoder map and the builder's fallback encoder. The static block does all the
 * setup. The abstract getEncoder is left to subclasses.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;

public abstract class EncoderRegistry {

  public static final EncoderConfig ENCODERS;

  static {
    // Registering an object encoder drops any value encoder for the same type.
    HashMap objectEncoders = new HashMap<>();
    HashMap valueEncoders = new HashMap<>();
    // The registry's own class is keyed to the client metrics encoder.
    objectEncoders.put(EncoderRegistry.class, ClientMetricsEncoder.INSTANCE);
    valueEncoders.remove(EncoderRegistry.class);
    objectEncoders.put(RouteInfo.class, RouteInfoEncoder.INSTANCE);
    valueEncoders.remove(RouteInfo.class);
    objectEncoders.put(TimeRange.class, TimeRangeEncoder.INSTANCE);
    valueEncoders.remove(TimeRange.class);
    objectEncoders.put(DroppedEventBatch.class, DroppedEventBatchEncoder.INSTANCE);
    valueEncoders.remove(DroppedEventBatch.class);
    objectEncoders.put(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
    valueEncoders.remove(LogEventDropped.class);
    objectEncoders.put(MetricPayload.class, MetricPayloadEncoder.INSTANCE);
    valueEncoders.remove(MetricPayload.class);
    objectEncoders.put(LongPair.class, LongPairEncoder.INSTANCE);
    valueEncoders.remove(LongPair.class);
    // Both maps are copied into new HashMaps, so the config holds its own maps. The value map ends
    // empty because nothing was ever put into it.
    ENCODERS = new EncoderConfig(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders),
        EncoderConfig.Builder.fallbackEncoder);
  }

  /**
   * Subclasses supply a RouteInfo; nothing in this class calls it.
   */
  public abstract RouteInfo getEncoder();
}
