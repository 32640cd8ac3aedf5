/*
 * Supplies a serializer chosen by an int kind when invoked as a no-argument function. Kind 0
 * builds a sealed serializer for the conversation library's message content type over its eight
 * subclasses, and every other kind yields an enum serializer over TimeUnit's values.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ContentSerializerProvider
  implements Function0
{
  public final int kind;
  
  public ContentSerializerProvider(int paramInt)
  {
    this.kind = paramInt;
  }
  
  public final Object invoke()
  {
    switch (this.kind)
    {
    case 0: 
      Object localObject = Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.class);
      // This subclass array and the serializer array on the next line are paired by index, so both
      // must keep the same length and order; for example the first class, k.a, is handled by the
      // first serializer.
      KClass[] arrayOfKClass = { Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.a.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.c.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.d.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.e.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.f.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.g.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.h.class), Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.k.i.class) };
      Serializer[] arrayOfSerializer = { zendesk.conversationkit.android.model.k.a.a_2.a_4, zendesk.conversationkit.android.model.k.c.a.a, zendesk.conversationkit.android.model.k.d.a.a, zendesk.conversationkit.android.model.k.e.a.a, zendesk.conversationkit.android.model.k.f.a.a, zendesk.conversationkit.android.model.k.g.a.a, zendesk.conversationkit.android.model.k.h.a.a, zendesk.conversationkit.android.model.k.i.a.a };
      Annotation[] arrayOfAnnotation = new Annotation[0];
      return new SealedSerializer("zendesk.conversationkit.android.model.MessageContent", (KClass)localObject, arrayOfKClass, arrayOfSerializer, arrayOfAnnotation);
    default: 
      // Any kind other than 0, including negative values, reaches this branch.
      return SerializerFactory.enumSerializer("java.util.concurrent.TimeUnit", TimeUnit.values());
    }
  }
}
