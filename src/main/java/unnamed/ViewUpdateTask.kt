/*
 * Runnable whose kind picks one of two jobs. Kind 0 sets out MainActivity's lists and route points
 * from the bottom value of payload's insets. A positive value widens list padding, hides the
 * service list and every point but the targeted one, then posts a height adjustment; zero or less
 * restores the other layout. Any other kind hashes a String tree with MD5 and, under CrashShield,
 * updates the AppIndexLogTag only when the digest is new or missing. Kind 0 changes views, so it
 * must run on the UI thread.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.view.MtaxiButton
import kotlin.text.Charsets

class ViewUpdateTask(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // recyclerViewCount is the bottom value of getInsets(8), not a count; anything
                // above zero picks the expanded layout.
                val recyclerViewCount=( payload as PointsHolder).list.getInsets(8).bottom
                // Density is truncated to an Int, so at density 2.625 the padding below is 20 * 2
                // = 40 px rather than 52.5.
                val density = activity.resources.displayMetrics.density.toInt()

                if(recyclerViewCount > 0){
                    activity.binding.autocompleteList!!.setPadding(0, 0, 0, (40 / 2) * density)
                    activity.binding.favoriteList.setPadding(0, 0, 0, (40 / 2) * density)
                    activity.binding.historyList.setPadding(0, 0, 0, (40 / 2) * density)
                    if(!activity.showAutoCompleteList){
                        activity.showAutoCompleteList = true
                    }
                    // isLayoutDone is true here and false in the other branch, so it records which
                    // layout was applied last.
                    activity.isLayoutDone = true
                    activity.binding.serviceRecycler.visibility = View.GONE

                    // Points are changed only when dispatchInfo has more than two of them; with
                    // two or fewer, pointsLayout is left alone.
                    if (AppSession.dispatchInfo.point.size > 2) {
                        var idx = 0
                        while (idx < activity.pointsLayout!!.childCount) {
                            // For example, with 4 children and targetPosition 2, children 0, 1 and
                            // 3 are hidden, and child 2 loses its minus button, shows its midway
                            // title and gets MidwayBackClickListener on its back button. With
                            // targetPosition 0 or 3, only the hiding happens.
                            if (activity.targetPosition != idx) {
                                activity.pointsLayout!!.getChildAt(idx).visibility = View.GONE
                                if (activity.targetPosition != 0 && activity.targetPosition != activity.pointsLayout!!.childCount - 1 && activity.pointsLayout!!.getChildAt(
                                        activity.targetPosition
                                    ) != null
                                ) {
                                    val view =
                                        activity.pointsLayout!!.getChildAt(activity.targetPosition)
                                    val btn_minus =
                                        view.findViewById<MtaxiButton>(R.id.btn_minus)
                                    btn_minus.visibility = View.GONE
                                    val layout_midway_title =
                                        view.findViewById<LinearLayout>(R.id.layout_midway_title)
                                    layout_midway_title.visibility = View.VISIBLE
                                    val btn_back =
                                        view.findViewById<MtaxiButton>(R.id.btn_back)
                                    btn_back.setOnClickListener(MidwayBackClickListener(activity))
                                }
                            }
                            ++idx
                        }
                    }

                    // Posting to historyList runs the height adjustment in a later pass of the UI
                    // thread's queue, after the padding and visibility changes above.
                    activity.binding.historyList.post(RecyclerHeightAdjuster(activity, recyclerViewCount))

                }else {
                    activity.isLayoutDone = false
                    // This layout uses half the padding of the expanded one: 10 times the
                    // truncated density.
                    activity.binding.autocompleteList.setPadding(0, 0, 0, (20 / 2) * density)
                    activity.binding.favoriteList.setPadding(0, 0, 0, (20 / 2) * density)
                    activity.binding.historyList.setPadding(0, 0, 0, (20 / 2) * density)
                    activity.updateHintText()
                    if (activity.isSmallScreen) {
                        activity.binding.titleBar!!.visibility = View.VISIBLE
                    }

                    activity.adjustLayoutHeights()
                    // The service list reappears only if loginInfo.services is non-null and
                    // non-empty.
                    activity.binding.serviceRecycler.visibility =
                        activity.app.loginInfo.services.let { services ->
                            if (services != null && services.size > 0) View.VISIBLE else View.GONE
                        }


                    // Mirrors the hiding loop: children other than targetPosition are shown again,
                    // and a middle target gets its minus button back and its midway title hidden.
                    // The back listener set earlier stays in place.
                    if (AppSession.dispatchInfo.point.size > 2) {
                        var idx = 0
                        while (idx < activity.pointsLayout!!.childCount) {
                            if (activity.targetPosition != idx) {
                                activity.pointsLayout!!.getChildAt(idx).visibility = View.VISIBLE
                                if (activity.targetPosition != 0 && activity.targetPosition != activity.pointsLayout!!.childCount - 1 && activity.pointsLayout!!.getChildAt(
                                        activity.targetPosition
                                    ) != null
                                ) {
                                    val view =
                                        activity.pointsLayout!!.getChildAt(activity.targetPosition)
                                    val btn_minus =
                                        view.findViewById<MtaxiButton>(R.id.btn_minus)
                                    btn_minus.visibility = View.VISIBLE
                                    val layout_midway_title =
                                        view.findViewById<LinearLayout>(
                                            R.id.layout_midway_title
                                        )
                                    layout_midway_title.visibility = View.GONE
                                }
                            }
                            ++idx
                        }
                    }
                }
                activity.arrowDownImage!!.visibility = View.GONE
                return
            }
            else -> {
                // Payload must be the String tree and target the AppIndexLogTag, or these casts
                // throw.
                val tree = payload as String
                val accessTokenAppId = target as AppIndexLogTag
                if (CrashShield.isObjectCrashing(AppIndexLogTag::class.java)) {
                    return
                }
                try {
                    val checksum = com.facebook.internal.d.p("MD5", tree.toByteArray(Charsets.UTF_8))
                    val currentAccessTokenAppId = com.facebook.a.b_2.b()
                    // The request is rebuilt only when the MD5 digest is null or differs from
                    // previousDigest, so an unchanged tree leaves the stored state as it is.
                    // updateHash also receives the new digest.
                    if (checksum == null || checksum != accessTokenAppId.previousDigest) {
                        accessTokenAppId.updateHash(
                            AppIndexLogTag.Companion.buildRequest(
                                tree,
                                currentAccessTokenAppId,
                                com.facebook.d.b()
                            ),
                            checksum
                        )
                    }
                } catch (th: Throwable) {
                    // Any throw from hashing or updating goes to CrashShield instead of escaping
                    // run.
                    CrashShield.handleThrowable(AppIndexLogTag::class.java, th)
                }
                return
            }
        }
    }
}
