/*
 * Binds one attachment carousel list item by looking up its container, title, type, size,
 * separator and image views once, when the holder is built. It also reads a border alpha value
 * from resources, and its companion adds a file size formatter for Long values.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class AttachmentCarouselViewHolder(internal val view: View) : RecyclerView.ViewHolder(view) {

  internal val containerLayout: RelativeLayout =
      view.findViewById(R.id.zuia_attachment_carousel_list_item_container)
  internal val titleView: TextView =
      view.findViewById(R.id.zuia_attachment_carousel_title)
  internal val typeView: TextView =
      view.findViewById(R.id.zuia_attachment_carousel_list_item_type)
  internal val sizeView: TextView =
      view.findViewById(R.id.zuia_attachment_carousel_list_item_size)
  internal val separatorView: TextView =
      view.findViewById(R.id.zuia_attachment_carousel_list_item_separator)
  internal val imageView: ImageView =
      view.findViewById(R.id.zuia_attachment_carousel_list_item_image)
  /**
   * Reads the dimension resource into a TypedValue, resolving references because the last argument
   * is true. It then uses the raw float, not a scaled pixel size.
   */
  internal val borderAlpha = run {
    val borderAlpha = TypedValue()
    view.context.resources.getValue(R.dimen.zuia_article_attachment_border_alpha, borderAlpha, true)
    borderAlpha.float
  }

  companion object {
    const val ZERO = 0

    @JvmStatic
    fun Long.formatFileSize2(context: Context): String {
      var size = this

      // From API 26 on, rescale the size by 1000 * 1000 / 1024 / 1024 before formatting
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Example: 1,048,576 bytes becomes 1,048,576 × 1000 × 1000 / 1024 / 1024 = 1,000,000. The
        // platform formatter then shows it as 1 MB.
        size = size * 1000 * 1000 / 1024 / 1024
      }

      return Formatter.formatFileSize(context, size)
    }
  }
}
