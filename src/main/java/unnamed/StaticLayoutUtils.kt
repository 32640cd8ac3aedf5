/*
 * Static helpers that read whether fallback line spacing is enabled on a StaticLayout, and apply a
 * line break style and word style to a StaticLayout.Builder through a newly built LineBreakConfig.
 */
package unnamed

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout
import kotlin.jvm.JvmStatic

object StaticLayoutUtils {

    @JvmStatic
    fun isFallbackLineSpacingEnabled(layout: StaticLayout): Boolean {
        return layout.isFallbackLineSpacingEnabled
    }

    @JvmStatic
    fun applyLineBreakConfig(
        builder: StaticLayout.Builder,
        lineBreakStyle: Int,
        lineBreakWordStyle: Int
    ) {
        builder.setLineBreakConfig(
            LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build()
        )
    }
}
