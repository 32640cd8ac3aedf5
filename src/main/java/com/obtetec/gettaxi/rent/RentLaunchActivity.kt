package com.obtetec.gettaxi.rent

import android.os.Bundle
import com.obtetec.gettaxi.TaxiApp
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.ActivityRentLaunchBinding
import unnamed.BaseActivity2
import unnamed.SignInListener
import unnamed.SignInTask

class RentLaunchActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityRentLaunchBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        // Without a non-blank token extra there is nothing to sign in with, so the activity
        // closes at once instead of staying on an empty screen.
        if (!token.isNullOrBlank()) {
            val app = applicationContext as TaxiApp
            val listener = SignInListener(this, app)
            val task = SignInTask(token!!, app, listener)
            // A new single-thread executor is made per launch, so this sign-in task runs on its
            // own thread and never queues behind other work.
            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            task.executeOnExecutor(executor)
        } else {
            finish()
        }
    }

    private val token by lazy {
        intent.getStringExtra("extra_rent_auth_token")
    }

    companion object {
        const val defaultCode = 0
    }
}
