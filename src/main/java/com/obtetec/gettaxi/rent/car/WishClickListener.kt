package com.obtetec.gettaxi.rent.car

import android.view.View
import unnamed.CarDetail
import unnamed.ItemRentalCarBinding
import unnamed.RentalCarAdapter

/**
 * The heart of a car row: hands the tap to the screen's favorite listener with the car's state
 * before the tap (or the screen's fixed state), and on success flips the car's state and
 * redraws the row. Without a listener the tap does nothing.
 */
class WishClickListener(
    private val carDetail: CarDetail,
    private val binding: ItemRentalCarBinding,
    private val adapter: RentalCarAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = adapter.favoriteListener ?: return
        // A fixed state from the listener wins over the car's own. Example: a favorite car sends
        // true, and success makes it false.
        val isFavorite = listener.favoriteState ?: carDetail.isFavorite
        listener.onFavoriteClick(carDetail, isFavorite) { success ->
            if (success) {
                carDetail.isFavorite = !isFavorite
                adapter.notifyItemChanged(position)
            }
        }
    }
}
