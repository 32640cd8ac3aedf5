/*
 * Shows the incoming coupons flagged isTwdd in a list and returns the user's choice to the calling
 * screen. The choice travels in and out under the extra key "selectedCoupon". A tapped row sends
 * back that coupon, the no-coupon row sends a null extra, reset sends an intent with no extras,
 * and close finishes without setting a result. The inner adapter draws each row and hands taps
 * back through a callback, so every setResult and finish call stays in the activity.
 */
package com.obtetec.gettaxi.twdd

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.PayCouponBean
import com.obtetec.gettaxi.view.MtaxiButton
import unnamed.BaseActivity2
import unnamed.BaseListAdapter

class TwddCouponActivity : BaseActivity2() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CouponAdapter
    private var couponList: ArrayList<PayCouponBean> = arrayListOf()
    /**
     * The coupon chosen earlier, read from the launching intent; it only decides which row shows
     * the check mark.
     */
    private var selectedCoupon: PayCouponBean? = null
    private lateinit var rowNoCoupon: LinearLayout
    private lateinit var btnClose: MtaxiButton
    private lateinit var btnReset: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twdd_coupon)

        // as? yields null when the extra is absent or of another type.
        selectedCoupon = intent.getSerializableExtra("selectedCoupon") as? PayCouponBean
        // A missing list becomes empty, and the filtered result is copied into a new ArrayList so
        // the extra coupon below can be inserted at index 0.
        @Suppress("UNCHECKED_CAST")
        couponList = ArrayList((intent.getSerializableExtra("couponList") as? ArrayList<PayCouponBean> ?: arrayListOf())
            .filter { it.isTwdd })

        // Test accounts get an extra test coupon at the top of the list
        if (app.regionInfo.phone.let { it == "0900000001" || it  == "0900000002"
                || it == "0900000003" || it == "0900000004" || it == "0900000005" }) {
            // Flagged isTwdd so it matches what the filter above kept.
            val testTwddCoupon = PayCouponBean("TWDDTEST349", "", "349", "", "").apply {
                s_txt = "測試用優惠券"
                isTwdd = true
            }
            couponList.add(0, testTwddCoupon)
        }

        recyclerView = findViewById(R.id.recycler_coupon)
        rowNoCoupon = findViewById(R.id.row_no_coupon)
        btnClose = findViewById(R.id.btn_close)
        btnReset = findViewById(R.id.btn_reset)

        // Shared by every row: it returns the tapped coupon with RESULT_OK and closes the screen.
        adapter = CouponAdapter(couponList, selectedCoupon) {
            val intent = Intent().apply {
                putExtra("selectedCoupon", it)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // No setResult here, so the caller gets Android's default RESULT_CANCELED.
        btnClose.setOnClickListener {
            finish()
        }
        btnReset.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }
        rowNoCoupon.setOnClickListener {
            val intent = Intent().apply {
                // The cast selects the Serializable overload of putExtra, which a bare null could
                // not resolve to.
                putExtra("selectedCoupon", null as PayCouponBean?)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Inner so it can use the activity's layoutInflater and pass the activity as the context to
     * BaseListAdapter.
     */
    inner class CouponAdapter(
        list: ArrayList<PayCouponBean>,
        private var selectedCoupon: PayCouponBean?,
        private val onSelect: (PayCouponBean) -> Unit
    ) : BaseListAdapter<PayCouponBean, RecyclerView.ViewHolder>(this@TwddCouponActivity, list) {

        inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameText: TextView = itemView.findViewById(R.id.text_coupon_name)
            val detailText: TextView = itemView.findViewById(R.id.text_coupon_detail)
            val amountText: TextView = itemView.findViewById(R.id.text_coupon_amt)
            val checkIcon: ImageView = itemView.findViewById(R.id.img_check)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_twdd_coupon, parent, false)
            return CouponViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The cast holds because onCreateViewHolder always returns a CouponViewHolder.
            val viewHolder = holder as CouponViewHolder
            val s_txt = item.s_txt ?: item.s_txt ?: ""
            viewHolder.nameText.text = s_txt
            // An amt of 100 shows as "100 元".
            viewHolder.amountText.text = "${item.amt} 元"

            // Shows the coupon code, then a second line with the date range only when both dates
            // are non-empty; with just one date the range is left out.
            viewHolder.detailText.text = buildString {
                append(item.coupon ?: "")
                val sdate = item.sdate
                val edate = item.edate
                if (!sdate.isNullOrEmpty() && !edate.isNullOrEmpty()) {
                    append(" \n $sdate ~ $edate")
                }
            }

            // Matched by coupon code and start date rather than by reference, because the
            // selection arrives as a separate deserialized object.
            val isSelected = selectedCoupon?.coupon == item.coupon && selectedCoupon?.sdate == item.sdate
            viewHolder.checkIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            // onSelect finishes the activity, so the check mark is never moved in place.
            viewHolder.itemView.setOnClickListener {
                onSelect(item)
            }
        }
    }
}
