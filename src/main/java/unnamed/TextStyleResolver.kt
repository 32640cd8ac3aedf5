/*
 * Fills the unset fields of an iq9's span and paragraph styles with fixed fallbacks and returns a
 * new iq9, passing iq.c through unchanged. Null fields take a default object, while numeric fields
 * holding a marker value take a default constant. The paragraph field b is resolved against
 * layoutDirection.
 */
package unnamed

import androidx.compose.ui.text.i
import androidx.compose.ui.text.m
import androidx.compose.ui.unit.LayoutDirection

object TextStyleResolver {
    @JvmStatic
    fun resolve(iq: iq9, layoutDirection: LayoutDirection): iq9 {
        val spanStyle: m = iq.a_4
        val resolvedSpanStyle = m(
            spanStyle.a_4.c(o69()),
            if ((spanStyle.b and 0xff00000000L) == 0L) p69.a_4 else spanStyle.b,
            spanStyle.c ?: oo3.f,
            mo3(spanStyle.d?.a ?: 0),
            no3(spanStyle.e?.a ?: 65535),
            spanStyle.f ?: qn3.a,
            spanStyle.g ?: "",
            if ((spanStyle.h and 0xff00000000L) == 0L) p69.b else spanStyle.h,
            e80(spanStyle.i?.a ?: 0.0f),
            spanStyle.j ?: bo9.c,
            spanStyle.k ?: xg7.a.a(),
            if (spanStyle.l == 16L) p69.c else spanStyle.l,
            spanStyle.m ?: zl9.b,
            spanStyle.n ?: ix8.d,
            spanStyle.o ?: sg3.a
        )
        val paragraphStyle: i = iq.b
        return iq9(resolvedSpanStyle, i(
            if (paragraphStyle.a == Int.MIN_VALUE) 5 else paragraphStyle.a,
            paragraphStyle.b.let {
                // A value of 3 maps to 4 for Ltr and 5 for Rtl, Int.MIN_VALUE maps to 1 for Ltr
                // and 2 for Rtl, and any other value passes through.
                if (it == 3) {
                    when (layoutDirection) {
                        LayoutDirection.Ltr -> 4
                        LayoutDirection.Rtl -> 5
                    }
                } else if (it == Int.MIN_VALUE) {
                    when (layoutDirection) {
                        LayoutDirection.Ltr -> 1
                        LayoutDirection.Rtl -> 2
                    }
                } else {
                    it
                }
            },
            paragraphStyle.c.let {
                if ((it and 0xff00000000L) == 0L) bz6.a else it
            },
            paragraphStyle.d ?: do9.c,
            paragraphStyle.e,
            paragraphStyle.f,
            paragraphStyle.g.let {
                // Here zero in g and Int.MIN_VALUE in h act as the unset markers.
                if (it == 0) e95.b else it
            },
            paragraphStyle.h.let {
                if (it == Int.MIN_VALUE) 1 else it
            },
            paragraphStyle.i ?: wp9.c
        ), iq.c)
    }
}
