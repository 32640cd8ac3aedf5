/*
 * Hosts the rental screens in a NavHostFragment and keeps the bottom navigation bar and its
 * NavController in step both ways: item taps go to a listener that holds the controller, and
 * destination changes go to a listener that holds the bar. It also asks for notification
 * permission on Android 13 and above, registers a high-importance "chat_messages" channel, and
 * shows or hides the bar from a LiveData in a ViewModel scoped to this activity. The launch
 * intent's "type" extra can preselect the itinerary tab, and back presses are passed to the
 * NavController.
 */
package com.obtetec.gettaxi.rent

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.energyworldlmited.save.R
import com.google.android.material.navigation.NavigationBarView
import unnamed.ActivityCallbacks
import unnamed.ActivityRentMainBinding
import unnamed.BottomNavDestinationListener
import unnamed.BottomNavVisibilityObserver
import unnamed.RentBaseActivity
import unnamed.SelectItineraryRunnable
import unnamed.TopInsetPadding
import java.lang.ref.WeakReference

class RentMainActivity : RentBaseActivity() {

    lateinit var viewBinding: ActivityRentMainBinding
    /**
     * viewModels() ties the ViewModel to this activity, so the same instance and its LiveData
     * value survive configuration changes such as rotation.
     */
    val sharedState: SharedStateViewModel by viewModels()
    private lateinit var navController: NavController
    /**
     * bottomNavVisible starts as true, so the bar shows until something posts false; the observer
     * set up in onCreate applies each new value.
     */
    class SharedStateViewModel : ViewModel() {
        // 定义 LiveData，并设置初始值
        val bottomNavVisible = MutableLiveData<Boolean>(true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityRentMainBinding.inflate(layoutInflater)
        // setContentView has to run before findFragmentById below, because the NavHostFragment is
        // created when the layout is inflated; before that the lookup returns null and the cast
        // throws.
        setContentView(viewBinding.root)

        // ---------------------------------------------
        // 2. 核心：分離 NavHostFragment 和 BottomNav 的引用
        // ---------------------------------------------
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // a) 獲取 NavController
        navController = navHostFragment.navController
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions it is granted at install, so the request is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }

        // Creates a notification channel (needed for Android 8.0+)
        // 创建通知频道 (Android 8.0+ 必需)
        val channelId = "chat_messages" // 频道 ID
        val channelName = "Chat Messages" // 频道名称 (用户可见)
        val channelDescription = "Notifications for chat messages" // 频道描述 (用户可见)
        val importance = NotificationManager.IMPORTANCE_HIGH // 重要性 (HIGH 会有弹窗和声音)

        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = channelDescription
        }

        // Obtains NotificationManager and creates the channel
        // 获取 NotificationManager 并创建频道
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Calling this on every onCreate is harmless: if a channel with the same ID already
        // exists, it is kept, and only its name and description can change, not the importance the
        // user may have set.
        notificationManager?.createNotificationChannel(channel)

        // b) 設置 BottomNavigationView 的點擊監聽 (OnItemSelectedListener)
        viewBinding.bottomNav.setOnItemSelectedListener(
            ActivityCallbacks(navController) // 點擊項目時，手動導航
        )

        // c) 設置 Destination 監聽來同步 NavigationView 選中狀態
        val bottomNavReference = WeakReference<NavigationBarView>(viewBinding.bottomNav)
        // The bar is passed through a WeakReference, so this listener, once registered on the
        // controller, does not hold a strong reference to the view.
        navController.addOnDestinationChangedListener(
            BottomNavDestinationListener(bottomNavReference, navController) // 導航完成後，同步狀態
        )
        // The true flag makes the callbacks recursive, so they also fire for fragments in child
        // managers, including the destinations inside the NavHostFragment's own child
        // FragmentManager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            RentFragmentCallbacks(this),
            true
        )

        // Observe changes to the LiveData in this Activity
        sharedState.bottomNavVisible.observe(this, BottomNavVisibilityObserver(this))


        viewBinding.root.setBackgroundColor(Color.WHITE)
        // 處理系統欄 (Inset)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, TopInsetPadding())

        //------------------------- 導航到訂單聊天（有條件）--------------------------------
        // 只有當 Intent 包含特定類型數據時，才導航到訂單聊天
        val intent: Intent? = getIntent()
        if (intent != null) {
            val type = intent.getStringExtra("type")
            if (type != null) {
                // With "order_chat" the itinerary tab is selected and a runnable is posted; with
                // "itinerary" only the tab is selected; any other or missing value leaves the
                // graph's start destination. Setting selectedItemId runs the
                // OnItemSelectedListener, so that listener has to be set before this block.
                when (type) {
                    "order_chat" -> {
                        // 只有當 type == "order_chat" 時，才從 Intent 中獲取訂單 ID
                        val orderIdString = intent.getStringExtra("orderId") // orderId 是 String 類型
                        val orderTopicName = intent.getStringExtra("topicName")
                        val orderStreamId = intent.getStringExtra("streamId")
                        val orderRole = intent.getStringExtra("role")

                        // 導航到訂單聊天
                        viewBinding.bottomNav.selectedItemId = R.id.menu_itinerary

                        // post() runs the runnable on the main thread after the current work, so
                        // onCreate and the tab change above finish before it runs.
                        viewBinding.bottomNav.post(SelectItineraryRunnable())
                    }
                    "itinerary" -> {
                        viewBinding.bottomNav.selectedItemId = R.id.menu_itinerary
                    }
                }
            }
        }
        //----------------------------------

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Because this callback is enabled from the start and tied to the activity, back
            // presses while it is active reach navigateUp here instead of the default handling,
            // which would finish the activity.
            override fun handleOnBackPressed() {
                // 安全回退
                navController.graph
                navController.navigateUp()
            }
        })

        supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentStateListener(),
            true
        )
    }

    class FragmentStateListener : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        }


    }

    companion object {
        const val unusedCode = 0
    }

}
