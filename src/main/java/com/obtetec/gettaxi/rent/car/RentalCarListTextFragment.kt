/*
 * Shows the car list from a shared view model in a RecyclerView and lets each row toggle its
 * favorite state through the wishlist service. onViewCreated starts two collectors that run while
 * the fragment is resumed. The date collector builds a new adapter, and the list collector fills
 * in the date, listener and list and then attaches that adapter. The adapter calls
 * onFavoriteClick, which adds or removes the favorite, shows a toast while the view exists, and
 * reports the result through the callback.
 */
package com.obtetec.gettaxi.rent.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.TaxiApp
import kotlinx.coroutines.launch
import unnamed.AppServices
import unnamed.CarDetail
import unnamed.CarListFragmentProvider
import unnamed.FavoriteClickListener7
import unnamed.FragmentRentalRecyclerviewBinding
import unnamed.RentalCarAdapter
import androidx.viewbinding.ViewBinding
import unnamed.flow
import unnamed.viewBinding

class RentalCarListTextFragment : BaseRentFragment(), FavoriteClickListener7 {

    val binding by viewBinding(FragmentRentalRecyclerviewBinding::class.java, NoOpCallback)

    /**
     * The owner comes from CarListFragmentProvider, so the list and itinerary date are read from
     * that owner's view model, not one made for this fragment alone.
     */
    private val carListViewModel: RentalCarListFragment.CarListViewModel by viewModels(ownerProducer = CarListFragmentProvider(this))

    override val enabled: Boolean? = null

    /**
     * A var because the itinerary date collector replaces it. A replaced adapter is only shown
     * after the list collector attaches it again.
     */
    private var adapter = RentalCarAdapter("carListText", null)

    /**
     * Passed to viewBinding as a callback that does nothing with the binding.
     */
    object NoOpCallback : (ViewBinding) -> Unit { override fun invoke(it: ViewBinding) = Unit }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Pull to refresh is turned off, so the list changes only when the view model emits.
        binding.swipeRefresh.isEnabled = false

        with(binding) {
            launchRepeatResumed {
                // The date and listener are set before submitList so rows bind with current
                // values. Setting the adapter again attaches any instance the date collector made.
                carListViewModel::carDetailList.flow.collect {
                    adapter.itineraryDate = carListViewModel.itineraryDate
                    adapter.setOnFavoriteClickListener(this@RentalCarListTextFragment)
                    adapter.submitList(carListViewModel.carDetailList)
                    binding.recyclerView.adapter=adapter
                }
            }

            launchRepeatResumed {
                carListViewModel::itineraryDate.flow.collect {
                    // The new adapter stays detached and empty until the car list emits again.
                    adapter = RentalCarAdapter("carListText", it)
                }
            }
        }
    }
    override fun onFavoriteClick(
        car: CarDetail,
        isFavorite: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // 使用 launch 協程，不阻塞主執行緒
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // lastState is forced non-null below. If it is null, the throw lands in the catch,
                // which reports failure.
                val userState = (requireContext().applicationContext as TaxiApp).lastState
                val targetFavoriteState = !isFavorite

                // A missing itinerary or end date is sent as an empty string.
                val committedItineraryDate = carListViewModel.itineraryDate?.startDateTime?.toString() ?: ""
                val committedExpiryDate = carListViewModel.itineraryDate?.endDateTime?.toString() ?: ""

                // 執行實際的 API 呼叫
                val result = if (!isFavorite) {
                    // 加入收藏
                    AppServices.getWishlistService().addSingleFavorite(
                        car.carId,
                        committedItineraryDate,
                        committedExpiryDate,
                        userState!!
                    )
                } else {
                    // 移除收藏
                    AppServices.getWishlistService().removeSingleFavorite(
                        car.carId,
                        committedItineraryDate,
                        committedExpiryDate,
                        userState!!
                    )
                }

                // Each branch calls the callback once with the outcome. Logout shows no toast and
                // restarts instead.
                when (result) {
                    is ApiResult.ApiSuccess -> {
                        // The request may end after the view is gone, so the toast is shown only
                        // while the fragment is added and has a view.
                        if (isAdded && view != null) {
                            // For example, isFavorite false leads to an add call, and the target
                            // state is true, so the added message is shown.
                            val message = if (targetFavoriteState) "已加入收藏" else "已移除收藏"
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                        callback(true) // 回調成功
                    }

                    is ApiResult.ApiFail -> {
                        callback(false) // 回調失敗
                        // 顯示錯誤提示
                        if (isAdded && view != null) {
                            Toast.makeText(requireContext(), result.message ?: "操作失敗，請稍後再試", Toast.LENGTH_SHORT).show()
                        }
                    }

                    is ApiResult.ApiError -> {
                        callback(false)
                        // 顯示系統錯誤提示
                        if (isAdded && view != null) {
                            Toast.makeText(requireContext(), "系統錯誤，請稍後再試", Toast.LENGTH_SHORT).show()
                        }
                    }

                    is ApiResult.Logout -> {
                        // 處理登出狀態
                        callback(false)
                        restartToRentLaunch()
                    }
                }

            } catch (e: Exception) {
                callback(false) // 回調失敗
                if (isAdded && view != null) {
                    Toast.makeText(requireContext(), "操作失敗，請稍後再試", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
