/*
 * One Function1 class whose kind picks its behaviour. Kind 0 takes a list and returns Unit. Kind 1
 * configures a JsonBuilder and installs contextual serializers for Date and Any. Any other kind
 * rebuilds a TextStyleSpec from a list of color, offset and float, in that order.
 */
package unnamed

import java.util.Date
import kotlinx.serialization.modules.SerializersModuleBuilder

class SpanMapper(val kind: Int) : Function1<Any,Any>
{
    override fun invoke(p1: Any): Any
    {
        when (kind)
        {
            0 -> {
                val list = p1 as List<*>
                return Unit
            }

            1 -> {
                val jsonBuilder = p1 as JsonBuilder
                // Unknown keys are skipped, default values are written, parsing is strict, and
                // invalid input values are coerced to property defaults.
                jsonBuilder.ignoreUnknownKeys = true
                jsonBuilder.encodeDefaults = true
                jsonBuilder.isLenient = false
                jsonBuilder.coerceInputValues = true
                val moduleBuilder = SerializersModuleBuilder()
                val dateSerializer = DateSerializer
                // Properties marked contextual whose type is Date are handled by DateSerializer;
                // Any maps to AnySerializer the same way.
                moduleBuilder.contextual(Date::class, dateSerializer)
                val anySerializer = AnySerializer
                moduleBuilder.contextual(Any::class, anySerializer)
                val module = moduleBuilder.build()
                jsonBuilder.serializersModule = module
                return Unit
            }

            else -> {
                // The list needs at least three items, or indexing throws.
                val list = p1 as List<Any?>
                val defaultSpec = TextStyleSpec.DEFAULT
                val colorItem = list[0]
                val space = ColorLong.UNSPECIFIED_SPACE
                var fontWeight = androidx.compose.ui.text.l.a_4
                val falseValue = false
                colorItem == falseValue
                var number: Number? = null
                var color: ColorLong? = null
                // A null first item leaves color null, and the !! below then throws
                // NullPointerException.
                if (colorItem != null)
                {
                    // A stored false stands for an unspecified color
                    if (colorItem == false)
                    {
                        val unspecified = ColorLong.UNSPECIFIED
                        val unspecifiedColor = ColorLong(unspecified)
                        color = unspecifiedColor
                    }
                    else
                    {
                        // Any non-false item must be an Int RGB value, which is packed into a
                        // ColorLong.
                        val packedColor = ColorUtils.packRgb(colorItem as Int)
                        val intColor = ColorLong(packedColor)
                        color = intColor
                    }
                }
                val colorValue = color!!.packedValue
                val offsetItem = list[1]
                val accessor = androidx.compose.ui.text.l.t
                offsetItem == falseValue
                var offset: OffsetValue? = null
                if (offsetItem != null)
                {
                    // The second item goes through the accessor's converter and must yield an
                    // OffsetValue. A null item throws at the !! below.
                    val converted = accessor.converter.invoke(offsetItem) as OffsetValue
                    offset = converted
                }
                val spanColor = offset!!.value
                val floatItem = list[2]
                if (floatItem != null)
                {
                    // The third item must be a Float, or the cast throws.
                    number = floatItem as Float
                }
                val floatValue = number!!.toFloat()
                // The arguments are packed color, offset value and float, in that order.
                val accessor2 = TextStyleSpec(colorValue, spanColor, floatValue)
                return accessor2
            }
        }

    }
}
