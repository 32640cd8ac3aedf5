/*
 * Opens a dialog that shows the car's license image when clicked. It builds a title-less dialog
 * with a transparent background, inserts a padded ImageView into its content layout, sets the
 * title text and shows the dialog. It then loads carComing.work.carInfo.licenseImage into that
 * view with Glide.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing

class LicenseImageDialogClickListener(val carComing: CarComing) : View.OnClickListener {
    override fun onClick(view: View?) {
        //1.查詢螢幕的解析度
        val metrics = carComing.resources.displayMetrics
        val density = metrics.density

        val dialog_license = Dialog(carComing)
        //不要顯示標題欄
        dialog_license.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //設置窗口的布局文件
        dialog_license.setContentView(R.layout.dialog)
        val window = dialog_license.window!!
        window.setBackgroundDrawableResource(R.color.transparent)

        //設置對話框的標題及圖片
        val dialog_context: LinearLayout = dialog_license.findViewById(R.id.dialog_context)
        val title = dialog_license.findViewById<TextView>(com.appsflyer.R.id.title)


        //添加一個ImageView
        val imageView = ImageView(carComing)
        //設置父控件的寬度為佈局的寬度
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Converts 15 dp to pixels, so a density of 2.0 gives 30 px on every side.
        val padding = (15 * density).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        title!!.text = "駕駛人執業登記證"
        // Index 1 places the image after the first child, so dialog_context must already hold at
        // least one child or addView throws.
        dialog_context.addView(imageView, 1)

        dialog_license.show()

        //畫面尚未結束時才載入圖片
        if (!carComing.isActivityDestroyed() && !carComing.isFinishing) {
            // Glide.with fails on a destroyed activity, which is why the check above comes first.
            Glide.with(carComing).load(carComing.work!!.carInfo.licenseImage)
                .into(imageView)
        }
    }
}
