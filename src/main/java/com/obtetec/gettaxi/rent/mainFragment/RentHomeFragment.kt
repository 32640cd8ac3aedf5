/*
 * Shows the rental home screen. onViewCreated wires the back button, pull-to-refresh and the city
 * picker, then calls loadData. loadData starts an FCM update, a user-info load (only while
 * RentalSession has no userSession) and a home-info load that builds one horizontal city list per
 * region. Every request reads the reservation token from the application's lastState and returns
 * early when it is blank. getUserInfo fills RentalSession's bridge response, user session and user
 * info, then compares locally stored credit cards with the bridge's CreditPay list and patches the
 * bridge with the local set when the two differ.
 */
package com.obtetec.gettaxi.rent.mainFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.energyworldlmited.save.R
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.CreditPayDto
import com.obtetec.gettaxi.data.RentalBridgeResponse
import com.obtetec.gettaxi.data.RentalUserInfo
import com.obtetec.gettaxi.rent.temp.RentalBridgeParser
import com.obtetec.gettaxi.rent.temp.UserInfoClient
import com.obtetec.util.ClickableRecyclerView
import org.json.JSONObject
import unnamed.AppServices
import unnamed.CityListAdapter
import unnamed.HomeInfo
import com.obtetec.gettaxi.bean.PayCardBean
import unnamed.PayDbManager
import unnamed.RentHomeBinding
import unnamed.RentalSession
import unnamed.RentalSession.clickDebounce
import unnamed.SpacingDecoration

class RentHomeFragment : BaseRentFragment() {

    override val enabled: Boolean? = true

    private lateinit var binding: RentHomeBinding
    /**
     * Set only when a home-info request succeeds, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeInfo: HomeInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cityListAdapter = CityListAdapter()

        binding.btnBack.setOnClickListener {
            showLeaveDialog()
        }
        // A refresh reruns the whole of loadData, including the back-callback registration and the
        // region rebuild.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.layoutAddress.clickDebounce {
            // The city list opens in this page's sub_container and is added to its back stack, so
            // back returns to this page. (The navigation host's own manager takes only the
            // navigation's fragments.)
            val subFragmentManager = childFragmentManager
            val cityListFragment = RentCityListFragment()

            // The first animation pair plays when this transaction commits, and the second pair
            // plays when the back stack pops it.
            subFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.push_up_in,
                    R.anim.push_up_out,
                    R.anim.push_up_in,
                    R.anim.push_up_out
                )
                .replace(R.id.sub_container, cityListFragment)
                .addToBackStack(null)
                .commit()
        }

        loadData()
    }

    /**
     * 以 "token|key" 組成卡片比對用的鍵值，null 視為空字串
     */
    private fun buildCardKey(cardToken: String?, cardKey: String?): String {
        // The separator keeps token and key apart, and null collapses to empty: ("t1", null) gives
        // "t1|", and (null, null) gives "|", the same key as ("", "").
        return "${cardToken ?: ""}|${cardKey ?: ""}"
    }

    /**
     * 載入資料
     */
    private fun loadData() {
        // Each request runs in its own launchWithLoading block, and none of them waits for
        // another.
        launchWithLoading {
            updateFcmToken()
        }
        // Once a userSession is cached, refreshes skip the profile, bridge and card sync entirely.
        if (RentalSession.userSession == null) {
            launchWithLoading {
                getUserInfo()
            }
        }

        // This fragment is the lifecycle owner, so the callback is dropped when the fragment is
        // destroyed. Each loadData call adds another callback, and the most recently added enabled
        // one handles back.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 在這裡處理返回事件
                    showLeaveDialog()
                }
            }
        )

        launchWithLoading {
            getHomeInfo()
        }
        // This is set right after the blocks are started, not from inside them.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * 顯示離開確認對話框
     */
    private fun showLeaveDialog() {
        // 顯示一個對話框，詢問使用者是否要回到叫車
        AlertDialog.Builder(requireContext())
            .setTitle("離開確認")
            .setMessage("確定要回到叫車？")
            .setPositiveButton("確認") { _, _ ->
                TaxiApp.getInstance().isChangeState = true
                // With lastState blank, any later token read in this fragment makes the request
                // return before calling the service.
                TaxiApp.getInstance().lastState = ""
                requireActivity().finish()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * 首頁 FCM 觸發更新
     */
    private suspend fun updateFcmToken() {
        // 首頁 FCM 觸發更新
        val reservationToken = (requireContext().applicationContext as TaxiApp).lastState!!
        // A blank token skips the service call altogether.
        if (reservationToken.isBlank()) return

        // No branch changes the UI or any stored state, so the result has no visible effect here.
        when (val result =
            AppServices.homeService()
                .updateFcmToken(reservationToken)) {
            is ApiResult.ApiSuccess -> {

            }

            is ApiResult.ApiFail -> {

            }

            is ApiResult.ApiError -> {
                result.cause.toString()
            }

            is ApiResult.Logout -> {
            }
        }
    }

    /**
     * 首頁資訊
     */
    private suspend fun getHomeInfo() {
        // 取得首頁資訊
        val reservationToken = (requireContext().applicationContext as TaxiApp).lastState!!
        if (reservationToken.isBlank()) return

        when (val result =
            AppServices.homeService()
                .getHomeInfo(reservationToken)) {

            is ApiResult.ApiSuccess -> {
                homeInfo = result.data

                // 更新顯示廣告圖
                if (!homeInfo.bannerPhotoUrl.isNullOrBlank()) {
                    // Glide.with(this) ties the load to this fragment's lifecycle. A null or blank
                    // URL leaves the current image in place.
                    Glide.with(this)
                        .load(homeInfo.bannerPhotoUrl)
                        .into(binding.imgTop)
                }

                val container = binding.containerLocations
                // Clearing first means a refresh rebuilds the region rows instead of appending a
                // second copy.
                container.removeAllViews()

                // Each region gets its own inflated row, RecyclerView and adapter. For example,
                // two regions produce two rows, each with its own horizontal list of cities.
                homeInfo.locations.forEach { region ->
                    // 建立地區項目畫面
                    val regionView = layoutInflater.inflate(R.layout.item_rental_home_region, container, false)

                    // 設定地區名稱
                    regionView.findViewById<TextView>(R.id.text_region).text = region.name

                    // 找到地區內的 RecyclerView
                    val recyclerView = regionView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_city).apply {
                        // attachToRoot was false when the row was inflated, so the row is added to
                        // the container explicitly at the end of the loop.
                        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        addItemDecoration(SpacingDecoration())
                    }

                    // 建立該地區的 Adapter 並設定資料
                    val cityAdapter = CityListAdapter()
                    recyclerView.adapter = cityAdapter
                    cityAdapter.submitList(region.cities)

                    // (選填) 設定點擊事件
                    if (recyclerView is ClickableRecyclerView) {
                        recyclerView.setOnItemClickListener { _, position, _ ->
                        }
                    }

                    // 將地區畫面加入大容器
                    container.addView(regionView)
                }

                Log.d("HomeFragment", "首頁資料載入成功，地區數量: ${homeInfo.locations.size}")
            }

            is ApiResult.ApiFail -> {
            }

            is ApiResult.ApiError -> {
                result.cause.toString()
            }

            is ApiResult.Logout -> {
                // An expired token is only logged here. Nothing navigates to a login screen.
                Log.w("HomeFragment", "Token 過期，需要重新登入")
            }
        }
    }

    /**
     * 取得使用者資訊
     */
    private suspend fun getUserInfo() {
        var userInfo: RentalUserInfo? = null

        val bridgeResponse: RentalBridgeResponse?
        val reservationToken = (requireContext().applicationContext as TaxiApp).lastState!!
        // With a blank token none of the steps below run, so RentalSession keeps whatever it held
        // before.
        if (reservationToken.isBlank()) return

        // 1. 取得租借設定（確保已登入）
        when (val response = AppServices.homeService()
            .getUserInfo(reservationToken)) {
            is ApiResult.ApiSuccess -> {

            }

            is ApiResult.ApiFail -> {
            }

            is ApiResult.ApiError -> {
                response.cause.toString()
            }

            is ApiResult.Logout -> {
            }
        }

        // 2. 取得 Bridge 資訊
        val includes = listOf("all")
        // The bridge is fetched with "all" includes and cached before the card sync, which reads
        // its creditPay list.
        bridgeResponse = RentalBridgeParser.getBridge(reservationToken, includes)
        RentalSession.bridgeResponse = bridgeResponse

        // 3. 取得 使用者資訊
        val userDetailResult = AppServices.homeService()
            .getUserDetailInfo(reservationToken, includes)
        when (userDetailResult) {

            is ApiResult.ApiSuccess -> {
                // userSession is written here and again at the end, but only when this request
                // succeeded.
                RentalSession.userSession = userDetailResult.data
            }

            is ApiResult.ApiFail -> {
                Log.e("HomeFragment", "取得使用者詳細資料失敗: ${userDetailResult.reason}")
            }

            is ApiResult.ApiError -> {
                Log.e("HomeFragment", "取得使用者詳細資料錯誤: ${userDetailResult.cause}")
            }

            is ApiResult.Logout -> {
                Log.w("HomeFragment", "Token 過期，需要重新登入")
            }
        }

        //取得 使用者 Member
        userInfo = UserInfoClient.getUserInfo(RentalSession.getAccessToken2())
        // The card mapping below reads phone from this object with !!, so it must be non-null by
        // then.
        RentalSession.userInfo = userInfo
        // 5. 同步 SQLite 卡片與 bridge CreditPay

        val sqliteCards = PayDbManager(requireContext()).run {
            // The database is opened, queried for credit cards only, and closed before the list is
            // used.
            open()
            // 只取信用卡（creditcard）
            val cards = listCardsByFilterMode(0, arrayListOf("creditcard")) as ArrayList<PayCardBean>?
            close()
            cards!!
        }
        val bridgeCreditPayList = bridgeResponse!!.creditPay
        // associateBy keeps the last DTO when two bridge entries share a key.
        val bridgeMap = bridgeCreditPayList.associateBy { dto ->
            buildCardKey(dto.cardToken, dto.cardKey)
        }
        // Cards with a blank token or key are dropped. Each remaining card takes id, cardholder
        // name, billing address and masked number from the matching bridge entry when there is
        // one. lastDigits and binCode use substring, so cardNum must hold at least six characters.
        // A 16-character number yields its last 4 and first 6. cardLimitDate is split by position,
        // so "202612" gives year 2026 and month 12, and non-digits give null.
        val sqliteCardDtos: List<CreditPayDto> = sqliteCards
            // 若 SQLite 可能有殘缺資料，確保 token/key 都有值
            .filter { it.cardToken.isNotBlank() && it.cardKey.isNotBlank() }
            .map { bean ->
                val bridgeDto = bridgeMap[buildCardKey(bean.cardToken, bean.cardKey)]
                CreditPayDto(
                    id = bridgeDto?.id, // bridge 有就帶、沒有為 null
                    memberId = RentalSession.userInfo!!.phone,
                    cardToken = bean.cardToken,
                    cardKey = bean.cardKey,
                    cardType = bean.cardType,
                    lastDigits = bean.cardNum.substring(bean.cardNum.length - 4),
                    expirationYear = bean.cardLimitDate?.take(4)?.toIntOrNull(),
                    expirationMonth = bean.cardLimitDate?.drop(4)?.take(2)?.toIntOrNull(),
                    cardholderName = bridgeDto?.cardholderName ?: "Name",
                    billingAddress = bridgeDto?.billingAddress,
                    isActive = true,
                    isDefault = false,
                    maskedCardNumber = bridgeDto?.maskedCardNumber,
                    binCode = bean.cardNum.substring(0, 6),
                )
            }

        // 6. 判斷是否需要更新
        fun toKeys(list: List<CreditPayDto>) = list.map { buildCardKey(it.cardToken, it.cardKey) }
        // The keys are compared as ordered lists, so the same cards in a different order still
        // count as a change. For example, local [A, B] against bridge [B, A] sets needUpdate to
        // true.
        val needUpdate = sqliteCardDtos.size != bridgeCreditPayList.size ||
                toKeys(sqliteCardDtos) != toKeys(bridgeCreditPayList)

        // 7. 如果需要更新，同步到租借端
        if (needUpdate) {
            // Id is sent only for cards the bridge already knew. Other nullable fields are omitted
            // when null rather than sent as JSON null.
            val creditPayJson = org.json.JSONArray().apply {
                sqliteCardDtos.forEach { dto ->
                    val obj = JSONObject()
                    dto.id?.let { obj.put("Id", it) }
                    obj.put("CardToken", dto.cardToken)
                    obj.put("CardKey", dto.cardKey)
                    obj.put("MemberId", dto.memberId)
                    obj.put("CardType", dto.cardType)
                    obj.put("IsActive", dto.isActive)
                    obj.put("IsDefault", dto.isDefault)
                    dto.lastDigits?.let { obj.put("LastDigits", it) }
                    dto.expirationYear?.let { obj.put("ExpirationYear", it) }
                    dto.expirationMonth?.let { obj.put("ExpirationMonth", it) }
                    dto.binCode?.let { obj.put("BinCode", it) }
                    dto.maskedCardNumber?.let { obj.put("MaskedCardNumber", it) }
                    put(obj)
                }
            }

            // A single operation is sent, targeting /CreditPay with the full local card list as
            // its value.
            val patchOperations = org.json.JSONArray().apply {
                put(
                    RentalBridgeParser.buildPatchOperation(
                        value = creditPayJson,
                        path = "/CreditPay"
                    )
                )
            }

            var check = RentalBridgeParser.patchBridge(
                reservationToken = reservationToken,
                patchOperations = patchOperations
            )

            // The bridge is re-read only after a successful patch, so RentalSession holds the
            // patched list. On failure it keeps the pre-patch response.
            if (check) {
                RentalSession.bridgeResponse = RentalBridgeParser.getBridge(reservationToken, includes)
            }
        }
        // userSession is set again at the end, once more only when the user-detail request
        // succeeded.
        if (userDetailResult is ApiResult.ApiSuccess) {
            RentalSession.userSession = userDetailResult.data
        }
    }
}
