package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TopInsetPadding : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pads the top by the top inset of the insets in type mask 519
        v.setPadding(v.paddingLeft, insets.getInsets(519).top, v.paddingRight, v.paddingBottom)
        // Insets are returned unconsumed so child views still receive them.
        return insets
    }
}
