/*
 * Listens to a Task for one target: success passes the result to the target called as a function,
 * while completion treats the target as a Rating, runs a report task on a new single-thread
 * executor and posts a rating runnable after 1000 ms.
 */
package unnamed

import android.os.Handler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.obtetec.gettaxi.callcar.Rating
import java.util.concurrent.Executors

/**
 * Task 的監聽器(成功/完成)：成功時把結果轉交給函數，完成時送出回報並延遲執行 Rating 的後續動作
 */
class TaskCallbackForwarder(val target: Any?) : OnSuccessListener<Any>, OnCompleteListener<Any> {
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Unit>).invoke(result)
    }

    override fun onComplete(task: Task<Any>) {
        val rating = target as Rating
        ReportTask(rating.app).executeOnExecutor(
            Executors.newSingleThreadExecutor(), ReportTask.Params("in_app")
        )
        Handler().postDelayed(RatingRunnable(rating, 1), 1000L)
    }
}
