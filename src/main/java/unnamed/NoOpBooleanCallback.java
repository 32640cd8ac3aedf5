package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBooleanCallback implements Function1 {
  @Override
  public final Object invoke(Object p1) {
    // Unboxing fails fast on a null argument.
    ((Boolean) p1).booleanValue();
    return Unit.INSTANCE;
  }
}
