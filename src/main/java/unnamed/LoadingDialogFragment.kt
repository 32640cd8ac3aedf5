/*
 * Shows the dialog_loading layout as a dialog the user cannot dismiss, in a wrap-content window
 * with a transparent background and no dimming behind it.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.energyworldlmited.save.R

class LoadingDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_loading, container, false)

    /**
     * Runs after super.onStart(), so the size, dim and background settings are applied again each
     * time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

            // 背景不變暗
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A zero dim amount leaves the area behind unchanged even if the dim flag is set
            // again.
            setDimAmount(0f)

            // 背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops the back key or a touch outside from dismissing the dialog.
        isCancelable = false

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // 先移除已加入的同一實例，再顯示
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }
}
