/*
 * Shows one rental order as a three-tab pager, with the order id taken from the fragment arguments
 * and held by a view model that outlives the view. onCreate may set the view model's starting page
 * from arguments; onViewCreated then wires the ViewPager, its tabs and the adapter to one lazy
 * list of title and fragment pairs. Two collectors push the view model's page and customerOrder
 * state into the pager position and the header texts. Order data is fetched only when the view
 * model holds no order yet, and the view model is exposed through a public getter.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.energyworldlmited.save.R
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.bean.ZulipInfo
import com.obtetec.gettaxi.databinding.FragmentRentalItineraryBinding
import com.obtetec.gettaxi.rent.Repository.RentalRepository2
import com.obtetec.gettaxi.rent.temp.ZulipHttpClient
import kotlin.reflect.jvm.isAccessible
import unnamed.BaseViewModel
import unnamed.FeatureFlag
import unnamed.StateFlowDelegate as FlowProperty
import unnamed.Order
import unnamed.OwnerOrder
import unnamed.PagerFragmentAdapter
import unnamed.RentalSession
import unnamed.bundleOf
import unnamed.stateFlowOf
import unnamed.viewBinding

class RentalItineraryFragment : BaseRentFragment() {

    override val enabled: Boolean? = true

    private val binding by viewBinding(FragmentRentalItineraryBinding::class.java) {}

    private val vm: ItineraryViewModel by viewModels {
        // 由 arguments 的 order_id 建立 VM
        viewModelFactory {
            // orEmpty turns a missing order_id into a non-null String, so the constructor never
            // gets null.
            initializer { ItineraryViewModel(arguments?.getString(OrderIdContract.ORDER_ID_KEY).orEmpty()) }
        }
    }

    val viewModel: ItineraryViewModel
        get() = vm

    /**
     * List order fixes tab positions (0 owner, 1 order detail, 2 Zulip), and both the tab titles
     * and the adapter read this one list; the instances only act as class templates for
     * createFragment.
     */
    private val fragments: List<Pair<String, Fragment>> by lazy {
        listOf(
            "房東(未給)" to OwnerFragment(),
            "租客" to RentalOrderDetailFragment(),
            "Zulip" to RentalOrderMessageFragment(),
        )
    }

    private val adapter by lazy { ItineraryPagerAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 允許從 arguments 指定初始頁（只使用一次）
        val startPage = arguments?.getInt(Extras.START_PAGE, 0) ?: 0
        // The key is removed after reading, so only the first onCreate applies it: with
        // start_page=2 the page becomes 2, and on recreation getInt falls back to 0, leaving the
        // view model's page unchanged.
        if (startPage != 0) vm.page = startPage
        arguments?.remove(Extras.START_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            launchWithLoading {
            }
        }

        binding.viewPager.registerOnPageChangeCallback(ItineraryPageChangeListener(this))

        binding.viewPager.isUserInputEnabled = true
        // The pager does not restore its own position; the page collector below sets it from the
        // view model instead.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = fragments[position].first
        }.attach()

        with(binding) {
            // page -> ui
            launchRepeatResumed {
                val pageProperty = vm::page
                // stateFlowOf is handed the property reference rather than its current value, and
                // accessibility is enabled on that reference before the reflective call.
                pageProperty.isAccessible = true
                stateFlowOf(pageProperty).collect { page ->
                    if (viewPager.currentItem != page) {
                        viewPager.setCurrentItem(page, false)
                    }
                }
            }

            // customerOrder -> ui
            launchRepeatResumed {
                val customerOrderProperty = vm::customerOrder
                customerOrderProperty.isAccessible = true
                stateFlowOf(customerOrderProperty).collect { order ->
                    if (order == null) return@collect
                    titleText.text = getString(R.string.owner_order_title, order.carInfo?.name)
                    statusText.text = order.statusMessage
                }
            }

            // 訂單資料尚未載入時才載入一次
            if (vm.ownerOrder == null && vm.customerOrder == null) {
                launchWithLoading { vm.fetchOrder() }
            }
        }
    }

    object Extras {
        const val START_PAGE = "start_page"
    }

    /**
     * 建立帶有 orderId 的 arguments。
     */
    object OrderIdContract : FeatureFlag<String>() {
        const val ORDER_ID_KEY = "order_id"
        override fun fromBundle(bundle: Bundle): String? = null
        /**
         * The id is written under ORDER_ID_KEY, the same key the view model factory reads.
         */
        override fun toBundle(input: String): Bundle = bundleOf(ORDER_ID_KEY to input)
    }

    class ItineraryViewModel(val orderId: String) : BaseViewModel() {
        var customerOrder: Order? by FlowProperty(null)
        var ownerOrder: OwnerOrder? by FlowProperty(null)
        var zulipInfo: ZulipInfo? by FlowProperty(null)
        var page: Int by FlowProperty(0)

        suspend fun fetchOrder() {
            // The two requests run one after the other, so zulipInfo is requested only once the
            // order detail call has returned.
            customerOrder = RentalRepository2.getOrderDetail(orderId)
            zulipInfo = ZulipHttpClient.getZulipInfo(RentalSession.userToken(), orderId)
        }
    }

    class ItineraryPagerAdapter(private val fragment: RentalItineraryFragment) : PagerFragmentAdapter(fragment) {
        /**
         * Each position returns a new instance of the fragment class held in the lazy list, one
         * per call.
         */
        override fun createFragment(position: Int): Fragment {
            val template = fragment.fragments[position].second
            // Using the child manager's fragmentFactory means any custom factory set on it builds
            // the page; the template instance is never attached.
            return fragment.childFragmentManager.fragmentFactory.instantiate(
                template.javaClass.classLoader,
                template.javaClass.name,
            )
        }

        /**
         * The list has three entries, so the pager and the tab mediator both see three pages.
         */
        override fun getItemCount(): Int = fragment.fragments.size
    }
}
