/*
 * Returns one of three values by index: 0 gives AuthorSubtype.a(), 1 a list serializer for
 * CreditPayInfo, and any other index a wrapper pairing the string serializer with a serializer for
 * Object that takes no type arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import zendesk.conversationkit.android.model.AuthorSubtype;

public final class LazyProvider3
  implements Function0
{
  public final int index;
  
  public LazyProvider3(int paramInt)
  {
    this.index = paramInt;
  }
  
  public final Object invoke()
  {
    switch (this.index)
    {
    case 0: 
      return AuthorSubtype.a();
    case 1: 
      return new ListSerializer(CreditPayInfo.InfoSerializer.INSTANCE);
    default: 
      return new SerializerWrapper(StringSerializer.INSTANCE, new ClassSerializer(Reflection.getOrCreateKotlinClass(Object.class), new Serializer[0]));
    }
  }
}
