/*
 * Lets the user pick a rental date range on a calendar and start and end times on two half-hour
 * seek bars, then hands the choice back to the screen that opened it. The calendar listener and
 * both seek bar listeners write into RentalDateViewModel, and LiveData observers then clamp the
 * end time and refresh the labels. A RentalItineraryDate passed in the arguments pre-fills the
 * view model and the bar positions. Store answers with a RentalItineraryDate built from the four
 * values, and previous answers with null, both through finish.
 */
package com.obtetec.gettaxi.rent.calendar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primedatepicker.common.OnDayPickedListener
import com.aminography.primedatepicker.common.PickType
import com.blankj.utilcode.util.Utils
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.databinding.FragmentRentalCalendarBinding
import com.obtetec.gettaxi.rent.RentalItineraryDate
import com.obtetec.util.TmcApplication
import com.obtetec.util.daysBetween
import com.obtetec.util.formatDate
import com.obtetec.util.formatTime
import com.obtetec.util.regardWith
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import unnamed.BundleArgsContract
import unnamed.NavigationRouter
import unnamed.RentalCalendarClickListener
import unnamed.viewBinding
import androidx.core.content.ContextCompat

class RentalCalendarFragment : BaseRentFragment() {
    override val enabled: Boolean? = false

    val binding: FragmentRentalCalendarBinding by viewBinding()
    /**
     * Scoped to this fragment by viewModels(), so the four values outlive the view across
     * configuration changes, while the observers below are registered again each time the view is
     * created.
     */
    val viewModel: RentalDateViewModel by viewModels()

    private var isReady: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        //region previous button
        binding.btnPrevious.setOnClickListener {
            // Leaving through previous answers with a null date rather than the current selection.
            finish {
                itineraryDate = null
            }
        }
        //endregion
        //region store button
        binding.btnStore.setOnClickListener {
            // Only the dates are checked here; the times are read with !! and rely on the view
            // model's time values being set.
            if (viewModel.startDate.value != null && viewModel.endDate.value != null) {
                finish {
                    itineraryDate = RentalItineraryDate(
                        viewModel.startDate.value!!,
                        viewModel.endDate.value!!,
                        viewModel.startTime.value!!,
                        viewModel.endTime.value!!,
                    )
                }
            } else {
                Toast.makeText(requireContext(), "\u65e5\u6ecf\u4e0d\u5b8c\u6574", Toast.LENGTH_SHORT).show()
            }
        }
        //endregion
        //region reset button
        // Clears both dates, which also disables the store button, and restores the default times.
        binding.btnReset.setOnClickListener(RentalCalendarClickListener(this))
        //endregion
        //region calendar
        binding.cvRentCalendar.apply {
            // Range picking starts with the first day, limited to the span from the current date
            // to one year later.
            calendarType = CalendarType.CIVIL
            pickType = PickType.RANGE_START
            minDateCalendar = CivilCalendar()
            maxDateCalendar = CivilCalendar().apply {
                add(Calendar.YEAR, 1)
            }
            // Either end may be null while a range is only half picked; the month is shifted so
            // that month 11 becomes 12 (December) before the pair goes to setSelectedDates.
            onDayPickedListener = OnDayPickedListener { _, _, startDay, endDay, _ ->
                // calendar months are zero-based
                setSelectedDates(
                    startDay?.let { LocalDate.of(it.year, it.month + 1, it.dayOfMonth) },
                    endDay?.let { LocalDate.of(it.year, it.month + 1, it.dayOfMonth) },
                )
            }
            goto(CivilCalendar())
        }
        //endregion
        //region start time
        with(binding.sbRentStartTime) {
            // The first thumb is drawn from the view model's time because the listener is attached
            // only afterwards.
            thumb = createThumbDrawable(viewModel.startTime.value!!)
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.background_rental_seekbar_right)
            setOnSeekBarChangeListener(StartTimeSeekListener(this@RentalCalendarFragment))
        }
        //endregion
        //region end time
        with(binding.sbRentEndTime) {
            thumb = createThumbDrawable(viewModel.endTime.value!!)
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.background_rental_seekbar_left)
            setOnSeekBarChangeListener(EndTimeSeekListener(this@RentalCalendarFragment))
        }
        //endregion

        //region live data
        viewModel.startDate.observe(this, { updateLabels() })
        viewModel.endDate.observe(this, { updateLabels() })
        viewModel.startTime.observe(this, {
            // When clampEndTime moves endTime, the endTime observer runs again, finds end equal to
            // start so changes nothing, and refreshes the labels.
            clampEndTime()
            updateLabels()
        })
        viewModel.endTime.observe(this, {
            clampEndTime()
            updateLabels()
        })
        //endregion
        //region get value from arguments
        (arguments?.getSerializable(ITINERARY_DATE) as? RentalItineraryDate)?.let {
            binding.btnStore.setText(R.string.calendar_store)
            viewModel.startDate.setValue(it.startDate)
            viewModel.endDate.setValue(it.endDate)
            viewModel.startTime.setValue(it.startTime)
            viewModel.endTime.setValue(it.endTime)
            // each step is half an hour; a changed position redraws the thumb through its listener
            binding.sbRentStartTime.progress = it.startTime.hour * 2 + it.startTime.minute / 30
            // For example, 14:45 gives 14 * 2 + 45 / 30 = 29 because the division rounds down, so
            // the bar shows 14:30, and if its position changed its listener writes 14:30 into
            // endTime.
            binding.sbRentEndTime.progress = it.endTime.hour * 2 + it.endTime.minute / 30
        }
        //endregion
    }

    /**
     * Raises endTime to startTime when regardWith holds between the two dates and the end time is
     * earlier; for example, start 15:00 with end 10:00 makes the end 15:00. When either date is
     * null, nothing changes.
     */
    fun clampEndTime() {
        if ((viewModel.startDate.value != null)
            && (viewModel.endDate.value != null)
            && viewModel.startDate.value!!.regardWith(viewModel.endDate.value)
        ) {
            if (viewModel.endTime.value!!
                    .isBefore(viewModel.startTime.value)
            ) {
                viewModel.endTime.setValue(viewModel.startTime.value)
            }
        }
    }

    /**
     * Each side shows either its placeholder, when its date is null, or its date and time views;
     * INVISIBLE rather than GONE keeps the layout size unchanged when they swap.
     */
    fun updateLabels() {
        with(binding) {
            val isStartDateNull = viewModel.startDate.value == null
            val isEndDateNull = viewModel.endDate.value == null

            textStart.visibility = if (isStartDateNull) View.VISIBLE else View.INVISIBLE
            textStartDate.visibility = if (isStartDateNull) View.INVISIBLE else View.VISIBLE
            textStartTime.visibility = if (isStartDateNull) View.INVISIBLE else View.VISIBLE

            textEnd.visibility = if (isEndDateNull) View.VISIBLE else View.INVISIBLE
            textEndDate.visibility = if (isEndDateNull) View.INVISIBLE else View.VISIBLE
            textEndTime.visibility = if (isEndDateNull) View.INVISIBLE else View.VISIBLE
            textStartDate.setText(viewModel.startDate.value?.formatDate("E, M/dd"))
            textEndDate.setText(viewModel.endDate.value?.formatDate("E, M/dd"))
            // The night count comes from daysBetween on both dates, either of which may be null
            // here.
            tvRentHint.setText("\u5171 ${daysBetween(viewModel.startDate.value, viewModel.endDate.value)} \u665a")
            textStartTime.text = viewModel.startTime.value!!.formatTime()
            textEndTime.text = viewModel.endTime.value!!.formatTime()
        }
    }

    /**
     * Returns a copy of the thumb graphic with the given time drawn at its centre, so the thumb
     * itself shows the selected time.
     */
    fun createThumbDrawable(time: LocalTime): BitmapDrawable? {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.background_rental_seekbar_thumb)
        // rasterise the thumb drawable
        val bitmap: Bitmap? = if (drawable == null) {
            null
        } else if (drawable is BitmapDrawable && drawable.bitmap != null) {
            drawable.bitmap
        } else {
            // Keeps an alpha channel unless the drawable reports itself fully opaque, in which
            // case the smaller RGB_565 format is enough.
            val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            val newBitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, config)
            } else {
                // A drawable without an intrinsic size still gets a 1 by 1 bitmap to draw on.
                Bitmap.createBitmap(1, 1, config)
            }
            val drawCanvas = Canvas(newBitmap)
            drawable.setBounds(0, 0, drawCanvas.width, drawCanvas.height)
            drawable.draw(drawCanvas)
            newBitmap
        }
        val source = bitmap!!
        val text = time.formatTime()
        // Copied as mutable because Canvas needs a mutable bitmap, and a BitmapDrawable's own
        // bitmap may be shared with other users of the resource.
        val thumbBitmap = source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
        val bounds = Rect()
        // the time is drawn as centered white bold text
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            TmcApplication.context.resources.displayMetrics,
        )
        paint.getTextBounds(text, 0, text.length, bounds)
        val canvas = Canvas(thumbBitmap)
        val centerX = canvas.width / 2f
        val centerY = canvas.height / 2f
        // The y value is the text baseline, so adding half the text height centres the text
        // vertically: on a 60 pixel high thumb with 20 pixel high text, the baseline is 30 + 10 =
        // 40.
        canvas.drawText(text, centerX, Math.abs(bounds.height()) / 2f + centerY, paint)
        return if (thumbBitmap == null) null else BitmapDrawable(Utils.getApp().resources, thumbBitmap)
    }

    /**
     * Holds the four values the screen edits, each starting from the RentalItineraryDate defaults;
     * every write uses setValue and so must happen on the main thread.
     */
    class RentalDateViewModel : ViewModel() {
        val startDate = MutableLiveData(RentalItineraryDate.defaultStartDate)
        val endDate = MutableLiveData(RentalItineraryDate.defaultEndDate)
        val startTime = MutableLiveData(RentalItineraryDate.defaultStartTime)
        val endTime = MutableLiveData(RentalItineraryDate.defaultEndTime)
    }

    fun setSelectedDates(startDate: LocalDate?, endDate: LocalDate?) {
        binding.btnStore.isEnabled = startDate != null && endDate != null
        // Skips writing when both dates already match by regardWith, so the observers do not fire
        // again for the same range; when a current value is null, the check fails and the new
        // values are written.
        if (viewModel.startDate.value?.regardWith(startDate) == true
            && viewModel.endDate.value?.regardWith(endDate) == true
        ) return
        viewModel.startDate.setValue(startDate)
        viewModel.endDate.setValue(endDate)
    }

    /** What this screen answers with when it closes; null itineraryDate clears the choice. */
    class CalendarResult {
        var itineraryDate: RentalItineraryDate? = null
    }

    /**
     * Answers the opening screen with the result filled in by [block] and leaves this screen.
     */
    private fun finish(block: CalendarResult.() -> Unit) {
        // Only the fields set by block are filled, so a block that sets nothing also answers with
        // a null date.
        val result = CalendarResult().apply(block)
        NavigationRouter.setResult(this, ItineraryDateContract.toBundle(result.itineraryDate))
        findNavController().navigateUp()
    }

    /**
     * Uses the same key that onViewCreated reads from the arguments, so a bundle from toBundle can
     * also open this screen pre-filled; fromBundle gives null when the key is missing or holds
     * another type.
     */
    object ItineraryDateContract : BundleArgsContract<RentalItineraryDate?, RentalItineraryDate?>() {

        override fun toBundle(input: RentalItineraryDate?): Bundle {
            return bundleOf(ITINERARY_DATE to input)
        }

        override fun fromBundle(intent: Bundle?): RentalItineraryDate? {
            return intent?.getSerializable(ITINERARY_DATE) as? RentalItineraryDate
        }
    }

    companion object {
        private const val ITINERARY_DATE = "itinerary_date"
    }
}
