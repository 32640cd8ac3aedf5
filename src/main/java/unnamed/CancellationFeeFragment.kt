/*
 * Builds the booking cancellation screen. It reads booking ids and a fee response from the
 * fragment arguments, then fills the title, message, driver message, countdown and fee label. It
 * also shows a checkbox list of cancellation reasons that a CancellationReasonLoader fetches on a
 * background executor. The adapter and the fragment share the `reasons` list and `selectedIndex`:
 * the adapter checks only the row whose position equals `selectedIndex`. onPause and onResume swap
 * the window's soft input mode, and onResume closes the screen once `needsReload` is set.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.asynctask.CancellationFee
import unnamed.CancellationReasonLoader.CancellationReason
import java.util.concurrent.Executors

public class CancellationFeeFragment : BaseTaxiFragment() {
    public var listener: OnCancelListener? = null
    
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var binding: CancelBookingBinding
    
    public var cancellationFee: CancellationFee.Response? = null
    
    /**
     * Stays empty unless the arguments carry a "bwid" string.
     */
    public var bookingWindowId: String
    
    public var confirmId: String
    
    /**
     * When true, the next onResume pops this screen instead of leaving it shown.
     */
    public var needsReload: Boolean
    
    public val reasons: ArrayList<CancellationReason>
    
    public lateinit var reasonAdapter: ReasonAdapter
    
    /**
     * -1 means no reason is chosen, so no checkbox is checked after binding.
     */
    public var selectedIndex: Int
    
    init {
        this.needsReload = false
        this.reasons = ArrayList<CancellationReason>()
        this.bookingWindowId = ""
        this.confirmId = ""
        this.selectedIndex = -1
    }
    
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = CancelBookingBinding.inflate(inflater)
        this.binding.closeButton.setOnClickListener(ClickHandler4(this, 0))
        this.binding.dismissButton.setOnClickListener(DismissClickListener(this, 0))
        this.binding.cancelButton.setOnClickListener(CancelBookingClickListener(this, 0))
        val arguments: Bundle? = this.getArguments()
        if (arguments != null) {
            // The default of "" covers a missing key, so both ids are never null.
            this.bookingWindowId = arguments.getString("bwid", "")
            this.confirmId = arguments.getString("confirmId", "")
            // A missing "response" entry yields null, which skips all the text and countdown setup
            // below.
            this.cancellationFee = arguments.getSerializable("response") as CancellationFee.Response?
            val response: CancellationFee.Response? = this.cancellationFee
            if (response != null) {
                this.binding.titleText.setText(response.title)
                this.binding.messageText.setText(response.message)
                // The same resource comparison picks between text_btn and Light_Red for both the
                // message text and the dismiss button.
                if (this.getResources().getString(R.string.appTypeNew).equals("173")) {
                    this.binding.messageText.setTextColor(this.getResources().getColor(R.color.text_btn))
                } else {
                    this.binding.messageText.setTextColor(this.getResources().getColor(R.color.Light_Red))
                }
                if (this.getResources().getString(R.string.appTypeNew).equals("173")) {
                    this.binding.dismissButton.setTextColor(this.getResources().getColor(R.color.text_btn))
                } else {
                    this.binding.dismissButton.setTextColor(this.getResources().getColor(R.color.Light_Red))
                }
                this.binding.driverMessageText.setText(response.drvMessage)
                val driverMessageView: View = this.binding.driverMessageText
                val visibility: Int
                // An empty driver message hides its view entirely (GONE) rather than leaving a
                // blank line.
                if (response.drvMessage.length > 0) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
                driverMessageView.setVisibility(visibility)
                // With validSecond 30, "@second" becomes "30" and the timer is started with 30000
                // ms. With 0 or less, the countdown view keeps its layout visibility and no timer
                // runs.
                if (response.validSecond > 0) {
                    this.binding.countdownText.setVisibility(View.VISIBLE)
                    this.binding.countdownText
                            .setText(this.getString(R.string.booking_dialog_cancellation).replace("@second", response.validSecond.toString()))
                    val millis: Long = (response.validSecond * 1000).toLong()
                    val countdownTimer: CountdownTimer = CountdownTimer(this, millis)
                    countdownTimer.start()
                }
                // Only a positive fee replaces "@price" in the label; otherwise the button keeps
                // the text from the layout.
                if (response.fee > 0) {
                    val cancelButton: TextView = this.binding.cancelButton
                    cancelButton.setText(this.app.getString(R.string.booking_dialog_cancellation_cancel_fee).replace("@price", response.fee.toString()))
                }
            }
        }
        this.reasonAdapter = ReasonAdapter(this.reasons)
        this.binding.reasonList.setLayoutManager(LinearLayoutManager(this.requireContext()))
        this.binding.reasonList.setAdapter(this.reasonAdapter)
        // The cancel button starts dimmed to 70% opacity.
        this.binding.cancelButton.setAlpha(0.7F)
        this.binding.reasonList.setOnItemClickListener(ReasonItemClickListener(this))
        // The waiting dialog is shown before the loader starts. The loader reports through a
        // consumer built on this fragment.
        DialogHelper.showWaitingDialog(this.activity)
        val consumer: ReasonListConsumer = ReasonListConsumer(this)
        // Each onCreateView call creates a new single-thread executor, so the reason load runs off
        // the main thread.
        val executor = Executors.newSingleThreadExecutor()
        CancellationReasonLoader(consumer).executeOnExecutor(executor)
        return this.binding.root
    }
    
    /**
     * Pan mode is restored while the screen is paused; onResume switches to resize mode.
     */
    public override fun onPause() {
        super.onPause()
        val activity: Activity? = this.activity
        if (activity != null) {
            val window: Window? = activity.getWindow()
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }
    
    public override fun onResume() {
        super.onResume()
        // This check runs before the soft input mode is set, so a screen that closes here still
        // switches to resize mode.
        if (this.needsReload) {
            this.popBackStackOrFinish()
        }
        val activity: Activity? = this.activity
        if (activity != null) {
            val window: Window? = activity.getWindow()
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }
    
    /** The booking was cancelled: the screen closes. */
    fun notifyCancelled() {
        popBackStackOrFinish()
    }

    public interface OnCancelListener {
        public abstract fun onClick()
    }
    
    /**
     * Keeps the list it is given by reference, so later changes to the fragment's `reasons` appear
     * after the adapter is notified.
     */
    public inner class ReasonAdapter(items: ArrayList<CancellationReason>) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {
        public val items: ArrayList<CancellationReason>
        
        init {
            this.items = items
        }
        
        public override fun getItemCount(): Int {
            return this.items.size
        }
        
        /**
         * The checked state is recomputed on every bind, so a recycled row never keeps a stale
         * check mark.
         */
        public override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
            holder.checkBox.setText(this.items.get(position).label)
            holder.checkBox.setChecked(position == this@CancellationFeeFragment.selectedIndex)
        }
        
        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
            return ReasonViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cancel_reason, parent, false))
        }
        
        public inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            public val checkBox: AppCompatCheckBox
            
            init {
                // The cast fails with ClassCastException if the view found by this id is not an
                // AppCompatCheckBox.
                val view: View = itemView.findViewById(com.appsflyer.R.id.checkbox)
                this.checkBox = view as AppCompatCheckBox
            }
        }
    }
}
