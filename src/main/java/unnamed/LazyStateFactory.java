/*
 * Function0 that makes a ListSerializer whose element serializer depends on kind, chosen once at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory implements Function0 {
  public final int kind;

  public LazyStateFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return new ListSerializer<>(SerializableElement.ElementSerializer.INSTANCE);
      // Any kind other than 0, including negative values, gets the ChannelIntegration serializer.
      default:
        return new ListSerializer<>(ChannelIntegration.ChannelIntegrationSerializer.INSTANCE);
    }
  }
}
