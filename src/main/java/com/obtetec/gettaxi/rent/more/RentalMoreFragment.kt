/*
 * Shows the rental "more" screen: it binds the layout, wires pull-to-refresh and two action
 * buttons to this fragment, and loads the profile as soon as the view exists. getUserInfo runs
 * inside launchWithLoading and reloads the shared RentalSession user info and bridge with the
 * session access token. It then queries the home service, which only logs its outcome. Finally it
 * shows the name and avatar from RentalSession.
 */
package com.obtetec.gettaxi.rent.more

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.energyworldlmited.save.R
import com.example.myapplication.util.ApiResult
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.databinding.FragmentRentalMoreBinding
import com.obtetec.gettaxi.rent.temp.RentalBridgeParser
import com.obtetec.gettaxi.rent.temp.UserInfoClient
import unnamed.ActionClickListener5
import unnamed.ActionClickListener6
import unnamed.AppServices
import unnamed.RentalSession
import unnamed.viewBinding

/**
 * A simple [BaseRentFragment] subclass.
 */
class RentalMoreFragment : BaseRentFragment() {
    private val binding by viewBinding(FragmentRentalMoreBinding::class.java) {}

    override val enabled: Boolean? = true
    private val viewModel by viewModels<RentalMoreViewModel>()
    class RentalMoreViewModel : ViewModel() {
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root comes from the bound view, so inflater and container are not used here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            swipeRefresh.setOnRefreshListener(RentalMoreRefreshListener(this@RentalMoreFragment))
            firstButton.setOnClickListener(ActionClickListener5(this@RentalMoreFragment, 0))
            secondButton.setOnClickListener(ActionClickListener6(this@RentalMoreFragment, 0))
        }
        // Runs on each view creation, so the profile is fetched again whenever the view is
        // rebuilt.
        getUserInfo()
    }

    /** Loads the user info and the bridge, then shows the user's name and photo. */
    fun getUserInfo() {
        binding.apply {
            launchWithLoading {
                // Check user info
                RentalSession.userInfo = UserInfoClient.getUserInfo(RentalSession.accessToken)

                // Check bridge
                RentalSession.bridgeResponse = RentalBridgeParser.getBridge(RentalSession.accessToken, listOf("all"))

                val apiService = AppServices.homeService()
                val token = RentalSession.accessToken
                // This result is only logged; the shown name and photo come from
                // RentalSession.userInfo instead.
                val result = apiService.getUserInfo(token)

                when(result) {
                    is ApiResult.ApiSuccess -> Unit
                    is ApiResult.ApiFail -> Log.e("HomeFragment", "取得使用者詳細資料失敗: ${result.reason}")
                    is ApiResult.ApiError -> Log.e("HomeFragment", "取得使用者詳細資料錯誤: ${result.cause}")
                    is ApiResult.Logout -> Log.w("HomeFragment", "Token 過期，需要重新登入")
                }

                // Throws if the user info call left RentalSession.userInfo null.
                nameText.text = RentalSession.userInfo!!.name
                // Falls back to the default headshot when the user has no photo
                Glide.with(requireActivity())
                    .load(RentalSession.userInfo!!.photoUrl ?: R.drawable.headshot_rental)
                    .circleCrop()
                    .into(avatarImage)

            }
            // Clears the refresh spinner as soon as launchWithLoading returns.
            swipeRefresh.isRefreshing = false
        }
    }
}
