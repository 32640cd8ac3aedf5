package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ContentFragment : BaseTaxiFragment() {
    lateinit var binding: FragmentSmsCsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params from the container are not applied.
        binding = FragmentSmsCsBinding.inflate(inflater)

        // The second argument picks the close behaviour used by the shared listener.
        binding.btnClose.setOnClickListener(ContentClickListener(this, 2))
        binding.btnComplete.setOnClickListener(ContentCompleteClickListener(this))

        return binding.rootView
    }

    /**
     * Customer service took the request: its time is kept (ClickHandler offers the page again a day
     * later) and the page closes back to the login's message.
     */
    fun onSmsSent() {
        requireActivity().getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit()
            .putLong("SmsCsSupport", System.currentTimeMillis()).apply()
        popBackStackOrFinish()
    }

    /** The failure notice was read: the page closes back to the login's message. */
    fun confirmSelection() {
        popBackStackOrFinish()
    }
}
