/*
 * Shows and edits the signed-in renter's account profile. onViewCreated wires each button to a
 * navigation destination, starts a fetch through getUserInfo and, through initViewModel, ties six
 * view model strings to their text views. getUserInfo stores the bridge response and user info in
 * RentalSession, copies the profile fields into the view model and styles the ID card and license
 * buttons by review status. Name and birthday edits come back through result navigations. Their
 * listeners set the field and call putUserInfo, which sends the profile as JSON and calls
 * getUserInfo again when the call returns non-null.
 */
package com.obtetec.gettaxi.rent.more

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.databinding.FragmentRentalMoreAccountBinding
import com.obtetec.gettaxi.rent.regular.RegularDatePickerFragment
import com.obtetec.gettaxi.rent.regular.RegularEditTextFragment
import com.obtetec.gettaxi.rent.temp.RentalBridgeParser
import com.obtetec.gettaxi.rent.temp.UserInfoClient
import kotlin.reflect.jvm.isAccessible
import org.json.JSONObject
import androidx.lifecycle.ViewModel as BaseViewModel
import unnamed.StateFlowDelegate as ObservableString
import unnamed.RentalSession
import unnamed.StringResolver
import unnamed.registerResultNavigation
import unnamed.stateFlowOf
import unnamed.viewBinding

class RentalMoreAccountFragment : BaseRentFragment() {
    override val enabled: Boolean? = true

    private val binding by viewBinding(FragmentRentalMoreAccountBinding::class.java) {}

    val viewModel: RentalMoreAccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              group: ViewGroup?,
                              layoutCreate: Bundle?): View
    {
        // The inflater and container are not used; the view comes from the binding delegate.
        return binding.root
    }
    override fun onViewCreated(view: View,
                               viewCreate: Bundle?) 
    {
        super.onViewCreated(view, viewCreate)
        with(binding) {
            swipeRefresh.setOnRefreshListener {
                getUserInfo()
            }
            btnBack.setOnClickListener {
                findNavController().popBackStack()
            }
            btnEditName.setOnClickListener {
                // The navigation payload pairs a title string resource with the current value, so
                // the editor opens showing the name already held in the view model.
                accountEditTextFragmentNav.navigate(R.string.real_name to viewModel.realName)
            }
            btnEditBirthday.setOnClickListener {
                accountDatePickerFragmentNav.navigate(R.string.birthday to viewModel.birthday)
            }

            btnEditAddress.setOnClickListener {
                findNavController().navigate(R.id.action_rentalMoreAccount2_to_locationEditFragment)
            }
            layoutEmail.setOnClickListener {
                findNavController().navigate(R.id.action_rentalMoreAccount2_to_verifyEmailFragment)
            }
            btnEditPhone.setOnClickListener {
                findNavController().navigate(R.id.action_rentalMoreAccount2_to_rentalMoreAccountPhone)
            }
            btnAddIdCard.setOnClickListener {
                findNavController().navigate(R.id.action_rentalMoreAccount2_to_rentalVerifyIdCard)
            }
            // getUserInfo is started before the observers are set up. Phone and email are then
            // filled from values already cached in RentalSession, so the screen can show them
            // before the new user info is stored.
            getUserInfo()
            initViewModel()
            viewModel.phone = RentalSession.userInfo?.phone ?: ""
            viewModel.email = RentalSession.userInfo?.email ?: ""
            // A null userInfo or null emailConfirmed counts as unconfirmed, because only an exact
            // true takes the checked branch. This badge is set only here, so a pull-to-refresh
            // does not change it.
            if (RentalSession.userInfo?.emailConfirmed == true) {
                btnEmailVerify.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_rental_check_blue_circle_checked, 0,
                    R.drawable.ic_rental_arrow_right_gray, 0
                )
                // The text is cleared so that only the check and arrow icons show.
                btnEmailVerify.text = ""
            } else {
                btnEmailVerify.text = StringResolver.resolve(R.string.unverified)
                btnEmailVerify.setTextColor(Color.RED)
            }
        }
    }

    /**
     * Shows each view model field in its text view, or "not set" when blank.
     */
    private fun initViewModel() {
        with(viewModel) {
            val notSet = getString(R.string.not_set)
            // The six blocks below follow the same pattern. Each takes a reference to one view
            // model property, makes it accessible and collects its values through stateFlowOf. A
            // blank value such as "" or "  " is shown as the not_set string.
            launchRepeatResumed {
                val property = this@with::phone
                val textView = binding.textPhone
                property.isAccessible = true
                stateFlowOf(property).collect { value ->
                    val text = value.ifBlank { notSet }
                    // setText is skipped when the shown text already matches, so repeated equal
                    // values cause no extra redraw.
                    if (textView.text.toString() != text) {
                        textView.text = text
                    }
                }
            }
            launchRepeatResumed {
                val property = this@with::email
                val textView = binding.textEmail
                property.isAccessible = true
                stateFlowOf(property).collect { value ->
                    val text = value.ifBlank { notSet }
                    if (textView.text.toString() != text) {
                        textView.text = text
                    }
                }
            }
            launchRepeatResumed {
                val property = this@with::realName
                val textView = binding.textName
                property.isAccessible = true
                stateFlowOf(property).collect { value ->
                    val text = value.ifBlank { notSet }
                    if (textView.text.toString() != text) {
                        textView.text = text
                    }
                }
            }
            launchRepeatResumed {
                val property = this@with::idCardNumber
                val textView = binding.textIdCardNumber
                property.isAccessible = true
                stateFlowOf(property).collect { value ->
                    val text = value.ifBlank { notSet }
                    if (textView.text.toString() != text) {
                        textView.text = text
                    }
                }
            }
            launchRepeatResumed {
                val property = this@with::birthday
                val textView = binding.textBirthday
                property.isAccessible = true
                stateFlowOf(property).collect { value ->
                    val text = value.ifBlank { notSet }
                    if (textView.text.toString() != text) {
                        textView.text = text
                    }
                }
            }
            launchRepeatResumed {
                val property = this@with::address
                val textView = binding.textAddress
                property.isAccessible = true
                stateFlowOf(property).collect { value ->
                    val text = value.ifBlank { notSet }
                    if (textView.text.toString() != text) {
                        textView.text = text
                    }
                }
            }
        }
    }

    fun getUserInfo() {
        with(binding) {
            launchWithLoading {
                // The bridge is requested with the single key "all" before the user info, and both
                // results replace what RentalSession held.
                RentalSession.bridgeResponse = RentalBridgeParser.getBridge(
                    RentalSession.getAccessToken(),
                    listOf(
                        "all",
                    )
                )
                RentalSession.userInfo = UserInfoClient.getUserInfo(
                    RentalSession.getAccessToken()
                )
                // A missing userInfo or a null field becomes "", which the observers in
                // initViewModel then show as not_set.
                viewModel.apply {
                    phone = RentalSession.userInfo?.phone ?: ""
                    email = RentalSession.userInfo?.email ?: ""
                    realName = RentalSession.userInfo?.realName ?: ""
                    idCardNumber = RentalSession.userInfo?.idNumber ?: ""
                    birthday = RentalSession.userInfo?.birthday ?: ""
                    address = RentalSession.userInfo?.address ?: ""
                }
                // A null status becomes "", which matches no named case in applyStatusStyle and so
                // is shown as not uploaded. context!! throws if the fragment is no longer attached
                // when this line runs.
                val idCardConfirmed = RentalSession.userInfo?.idCardConfirmed ?: ""
                applyStatusStyle(btnIdCard, idCardConfirmed, context!!)

                val drivingLicenseConfirmed = RentalSession.userInfo?.drivingLicenseConfirmed ?: ""
                applyStatusStyle(btnLicense, drivingLicenseConfirmed, context!!)
            }

            // This line runs after launchWithLoading returns, inside the same binding scope, and
            // stops the pull-to-refresh spinner.
            swipeRefresh.isRefreshing = false
        }
    }

    
    /**
     * Holds seven strings, each delegated to ObservableString with "" as its start value.
     * authToken is only read, in putUserInfo, and is sent only when it is not empty.
     */
    class RentalMoreAccountViewModel : BaseViewModel() {
        var phone:String by ObservableString("")
        var email:String by ObservableString("")
        var realName:String by ObservableString("")
        var idCardNumber:String by ObservableString("")
        var birthday:String by ObservableString("")
        var address:String by ObservableString("")
        var authToken: String by ObservableString("")

    }
    /**
     * 姓名編輯
     */
    private val accountEditTextFragmentNav = registerResultNavigation(
        RegularEditTextFragment.ArgsContract,
        R.id.action_to_regularEditTextFragment,
        com.obtetec.gettaxi.rent.more.AccountUpdateListener(this)
    )

    /**
     * Result callback for the name editor. A null result is stored as "", and the whole profile is
     * then sent to the server.
     */
    private class AccountUpdateListener(
        private val fragment: RentalMoreAccountFragment
    ) : (String?) -> Unit {
        override fun invoke(content: String?) {
            fragment.apply {
                viewModel.realName = content ?: ""
                putUserInfo()
            }
        }
    }

    /**
     * 生日編輯
     */
    private val accountDatePickerFragmentNav = registerResultNavigation(
        RegularDatePickerFragment.DatePickerContract,
        R.id.action_to_regularDatePickerFragment,
        com.obtetec.gettaxi.rent.more.BirthdayUpdateListener(this)
    )

    /**
     * Result callback for the birthday picker. It works like AccountUpdateListener, but writes the
     * birthday.
     */
    private class BirthdayUpdateListener(
        private val fragment: RentalMoreAccountFragment
    ) : (String?) -> Unit {
        override fun invoke(content: String?) {
            fragment.apply {
                viewModel.birthday = content ?: ""
                putUserInfo()
            }
        }
    }
    /**
     * Builds the profile body from the view model and the cached user info, sends it with the
     * current access token and, on a non-null result, fetches the profile again so the screen
     * matches the server.
     */
    fun putUserInfo() {
        launchWithLoading {
            val userInfoJson = run {
                val json = JSONObject()
                // With org.json, putting a null value removes the key, so Name and PhotoUrl are
                // left out when the cached user info lacks them.
                json.put("Name",RentalSession.userInfo?.name)
                json.put("RealName",viewModel.realName)
                // An empty birthday is left out of the body. RealName, IdNumber and Address are
                // always sent, even when empty. Phone and email are never part of this body.
                if (viewModel.birthday.isNotEmpty()) {
                    json.put("Birthday", viewModel.birthday)
                }
                json.put("IdNumber",viewModel.idCardNumber)
                json.put("PhotoUrl", RentalSession.userInfo?.photoUrl)
                if (viewModel.authToken.isNotEmpty()) {
                    json.put("AuthToken",viewModel.authToken)
                }
                json.put("Address", viewModel.address)
                json.toString()
            }
            val isSuccess = UserInfoClient.putUserInfo(
                RentalSession.getAccessToken(),
                userInfoJson,
            )
            // Any non-null return counts as success. For example, if the body holds RealName "A"
            // and the call returns a value, getUserInfo reloads every field.
            if (isSuccess != null) {
                getUserInfo()
            } else {
                Log.e("YourFragment", "putUserInfo failed")
            }
        }
    }

    /**
     * Maps a review status string to the look of a status button. The status must match exactly,
     * so "approved" in lower case falls into the else branch.
     */
    private fun applyStatusStyle(
        button: TextView,
        status: String,
        context: Context
    ) {
        when (status) {
            "Approved" -> {
                // Approved sets only the icons and leaves the button's text and color as they
                // were.
                button.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_rental_check_blue_circle_checked, 0,
                    R.drawable.ic_rental_arrow_right_gray, 0
                )
            }
            "Pending" -> {
                button.text = StringResolver.resolve(R.string.reviewing)
                button.setTextColor(context.getColor(R.color.blue_rental))
            }

            "Rejected" -> {
                // Rejected uses the same reviewing text as Pending; only the red color sets it
                // apart.
                button.text = StringResolver.resolve(R.string.reviewing)
                button.setTextColor(Color.RED)
            }

            else -> {
                // Any other value, including "" from a missing status, is shown in red as not
                // uploaded.
                button.text = StringResolver.resolve(R.string.unupload)
                button.setTextColor(Color.RED)
            }
        }
    }
}
