/*
 * Handles clicks on a popup item for the current order's rental location. For an "address" item,
 * action 0 opens that location in the Google Maps app and action 1 copies the address to the
 * clipboard with a short toast. Both helpers read holder.fragment.viewModel.currentOrder() afresh
 * on each click.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

class CopyOrMapClickListener(
  @JvmField val holder: ItemActionHolder,
  @JvmField val action: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    // Any other type returns before the dismiss below, so the popup stays open; "owner", or an
    // action other than 0 or 1, only dismisses it.
    if (holder.type != "owner" && holder.type != "address") return
    val isAddress = holder.type == "address"

    holder.fragment.apply {
      if (isAddress) {
        when (action) {
          0 -> onActionHolder(holder)
          1 -> onMoreHolder(holder)
        }
      }
      popupWindow.dismiss()
    }
  }

    private fun onActionHolder(holder: ItemActionHolder) {

        val lat=holder.fragment.viewModel.currentOrder()?.rentalLocation?.position?.latitude
        val lng=holder.fragment.viewModel.currentOrder()?.rentalLocation?.position?.longitude
        val address=holder.fragment.viewModel.currentOrder()?.rentalLocation?.address


        // The geo URI centres the map on lat,lng, and its q part searches the same point with the
        // address shown in parentheses as a label.
        val gmmIntentUri = Uri.parse("geo:$lat,$lng?q=$lat,$lng ($address)")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // The explicit component sends the intent only to the Maps activity, and startActivity
            // throws ActivityNotFoundException if no such activity exists.
            setComponent(ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"))
        }
        holder.fragment.startActivity(mapIntent)


    }

    private fun onMoreHolder(holder: ItemActionHolder) {

        val clipboardManager = holder.fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        var address=holder.fragment.viewModel.currentOrder()?.rentalLocation?.address

        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", address))

        Toast.makeText(holder.fragment.requireContext(), "已複製到剪貼簿", Toast.LENGTH_SHORT).show()
    }

}
