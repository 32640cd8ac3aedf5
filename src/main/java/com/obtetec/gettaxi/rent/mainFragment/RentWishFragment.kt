/*
 * Shows the user's favourite rental cars together with buttons for the itinerary address and date.
 * WishViewModel holds the car list, the address and the date as delegated properties. The fragment
 * collects the flow of each property to update the button labels, the empty-list notice and the
 * recycler, so assigning a property is how a result reaches the screen. The list is fetched from
 * the wishlist service using the itinerary dates and the app's lastState token. Address and
 * calendar picks come back through the two navigators into the view model, and favourite toggles
 * report their outcome to the adapter through a callback.
 */
package com.obtetec.gettaxi.rent.mainFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.energyworldlmited.save.R
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.RentalAddress
import com.obtetec.gettaxi.rent.RentalItineraryDate
import com.obtetec.gettaxi.rent.address.RentalAddressFragment
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment
import com.obtetec.util.TmcUtils
import com.obtetec.util.formatDate
import unnamed.AppServices
import unnamed.CarDetail
import unnamed.FavoriteClickListener7
import unnamed.FragmentRentWishBinding
import unnamed.StateFlowDelegate
import unnamed.RentalCarAdapter
import unnamed.flow
import unnamed.registerRentalNavigator

class RentWishFragment : BaseRentFragment(), FavoriteClickListener7 {
    override val favoriteState: Boolean? = true

    private lateinit var binding: FragmentRentWishBinding

    val viewModel: WishViewModel by viewModels()

    /**
     * Built once with this fragment as its favourite listener, so taps on a car's favourite
     * control arrive in onFavoriteClick.
     */
    private val adapter = RentalCarAdapter("wish", null).also { it.setOnFavoriteClickListener(this) }

    /**
     * The navigator's result is a pair whose first element is the picked address; storing it in
     * the view model lets the collector below relabel the button.
     */
    private val addressLauncher = registerRentalNavigator("address_fragment", RentalAddressFragment.ArgsContract) {
        onAddressResult(it.first)
    }

    private val calendarLauncher = registerRentalNavigator(
        "calendar_fragment",
        RentalCalendarFragment.ItineraryDateContract,
        ::onCalendarResult
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRentWishBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchStarted {
            // A null address falls back to the placeholder prompt string.
            viewModel::address.flow.collect { address ->
                if (address == null) {
                    binding.btnItineraryLocation.text = getString(R.string.order_itinerary_address)
                } else {
                    binding.btnItineraryLocation.text = address.address
                }
            }
        }

        launchStarted {
            // The label reads start → end as month/day, followed by the night count from
            // TmcUtils.daysBetween; with no date the placeholder string is shown.
            viewModel::itineraryDate.flow.collect { date ->
                binding.btnItineraryTime.text = date?.let {
                    "${it.startDate.formatDate("M/d")} → ${it.endDate.formatDate("M/d")} (${TmcUtils.daysBetween(it.startDate, it.endDate)}晚)"
                } ?: getString(R.string.order_itinerary_date)
            }
        }

        launchStarted {
            viewModel::carList.flow.collect { carList ->
                if(carList.isEmpty()){
                    binding.textNoWishList.visibility = View.VISIBLE
                }
                else{
                    binding.textNoWishList.visibility = View.GONE
                }
                adapter.submitList(viewModel.carList)
                binding.recyclerWishCars.adapter = adapter
                // Stops the pull-to-refresh spinner as soon as a list value arrives.
                binding.refreshLayout.isRefreshing = false

            }
        }

        // The first fetch runs only after the collectors above are registered.
        postFavoriteList()
        binding.btnItineraryLocation.setOnClickListener(SelectAddressClickListener(this))
        binding.btnItineraryTime.setOnClickListener(SelectCalendarClickListener(this))
        binding.refreshLayout.setOnRefreshListener(RentWishRefreshListener(this))
    }

    fun postFavoriteList() {
        launchWithLoading(block = {
            try {
                // With no itinerary chosen, start and end are sent as empty strings.
                val start =
                    (viewModel.itineraryDate)?.startDateTime?.toString()
                        ?: ""
                val end =
                    (viewModel.itineraryDate)?.endDateTime?.toString()
                        ?: ""

                // If lastState is null, the `!!` throws a NullPointerException, which the catch
                // below turns into the failure dialog.
                val appState =
                    requireContext().applicationContext as TaxiApp

                val resp = AppServices.getWishlistService().getFavoriteCarList(
                    start,
                    end,
                    appState.lastState!!
                )

                // Every non-success branch empties the list, so cars from an earlier fetch do not
                // stay on screen.
                when (resp) {
                    is ApiResult.ApiSuccess -> {
                        viewModel.carList = resp.data

                        Log.d("WishFragment", "取得收藏列表成功：${resp.data.size} 輛車")
                    }

                    is ApiResult.ApiFail -> {
                        viewModel.carList = emptyList()
                        showConfirmDialog(
                            "取得收藏列表失敗",
                            resp.message ?: "請稍後再試"
                        )
                    }

                    is ApiResult.ApiError -> {
                        viewModel.carList = emptyList()
                        showConfirmDialog(
                            "系統錯誤",
                            resp.cause?.message ?: "請稍後再試"
                        )
                    }

                    is ApiResult.Logout -> {
                        viewModel.carList = emptyList()
                        // A logout result clears the list and then hands control to
                        // restartToRentLaunch.
                        restartToRentLaunch()
                    }
                }

            } catch (e: Exception) {
                viewModel.carList = emptyList()
                showConfirmDialog(
                    "取得收藏列表失敗",
                    e.message ?: "請稍後再試"
                )
            } finally {
                // Runs on success, failure and exception alike, so the spinner never stays on.
                binding.refreshLayout.isRefreshing = false
            }
        })
    }

    private fun onAddressResult(data: RentalAddress?) {
        viewModel.address = data
    }

    private fun onCalendarResult(data: RentalItineraryDate?) {
        viewModel.itineraryDate = data
    }

    fun selectAddress(address: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // An explicit argument wins; otherwise the current address text is used, which may be
            // null.
            val addr = address ?: viewModel.address?.address

            // The second element of the pair is always an empty string.
            addressLauncher.goTo(R.id.action_to_addressFragment, addr to "")
        }
    }

    fun selectCalendar() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Passes the current itinerary date to the calendar, which may be null.
            calendarLauncher.goTo(R.id.action_to_calendarFragment, viewModel.itineraryDate)
        }
    }

    /**
     * The fragment reads and writes these delegated properties as plain values and observes them
     * through viewModel::name.flow.
     */
    class WishViewModel : ViewModel() {

        // 車輛列表
        var carList by StateFlowDelegate(emptyList<CarDetail>())

        // 地址（nullable）
        var address by StateFlowDelegate<RentalAddress?>(null)

        // 時間（nullable）
        var itineraryDate by StateFlowDelegate<RentalItineraryDate?>(null)

    }


    override fun onFavoriteClick(
        car: CarDetail,
        previousIsFavorite: Boolean,
        onComplete: (success: Boolean) -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // 從 ApplicationContext 取得 TaxiApp
                val appState =
                    requireContext().applicationContext as TaxiApp

                // 目前清單中其他已收藏的車
                val currentFavoriteIds =
                    viewModel.carList
                        .mapNotNull { oldCar ->
                            if (oldCar.carId == car.carId || !oldCar.isFavorite) null else oldCar.carId
                        }

                // The service receives the clicked car's state before the tap, plus the remaining
                // favourite IDs.
                val resp = AppServices.getWishlistService().toggleFavorite(
                    carId = car.carId,
                    currentIsFavorite = previousIsFavorite,
                    allFavoriteCarIds = ArrayList(currentFavoriteIds),
                    token = appState.lastState!!
                )

                // carList is not modified here; the adapter learns the outcome only through
                // onComplete, which is true only on ApiSuccess.
                when (resp) {
                    is ApiResult.ApiSuccess -> {
                        onComplete(true)
                    }

                    is ApiResult.ApiFail -> {
                        onComplete(false)
                        showConfirmDialog(
                            "操作失敗",
                            resp.message ?: "請稍後再試"
                        )
                    }

                    is ApiResult.ApiError -> {
                        onComplete(false)
                        showConfirmDialog(
                            "系統錯誤",
                            resp.cause?.message ?: "請稍後再試"
                        )
                    }

                    is ApiResult.Logout -> {
                        onComplete(false)
                        restartToRentLaunch()
                    }
                }

            } catch (e: Exception) {
                // onComplete(false) runs before the dialog is shown, so the adapter can revert its
                // state even when the token or the call throws.
                onComplete(false)
                showConfirmDialog(
                    "操作失敗",
                    e.message ?: "請稍後再試"
                )
            }
        }
    }

}
