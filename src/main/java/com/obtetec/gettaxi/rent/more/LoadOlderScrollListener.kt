/*
 * On every scroll event, asks the chat fragment to load older messages once the first visible row
 * is at position 0 or 1.
 */
package com.obtetec.gettaxi.rent.more

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadOlderScrollListener(val fragment: RentalMoreSupportChatFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        // A layout manager that is not a LinearLayoutManager gives position 0, so every scroll
        // counts as being at the top.
        val firstVisibleItem = (rv.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

        with(fragment) {
            // The loadingOlder guard keeps repeated scroll events from starting overlapping
            // loads.
            if (!loadingOlder && firstVisibleItem <= 1) { // 當滾動到接近列表頂部時加載舊訊息
                loadOlder()
            }
        }
    }
}
