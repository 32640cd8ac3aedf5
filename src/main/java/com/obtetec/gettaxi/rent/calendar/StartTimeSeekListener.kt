/*
 * Turns the start-time seek bar position into a half-hour LocalTime, redraws the thumb with it and
 * writes it into startTime, whose observer clamps the end time.
 */
package com.obtetec.gettaxi.rent.calendar

import android.widget.SeekBar
import java.time.LocalTime

class StartTimeSeekListener(private val fragment: RentalCalendarFragment) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // each step is half an hour
        val newTime = LocalTime.of(progress / 2, progress % 2 * 30)
        seekBar.thumb = fragment.createThumbDrawable(newTime)
        fragment.viewModel.startTime.setValue(newTime)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
