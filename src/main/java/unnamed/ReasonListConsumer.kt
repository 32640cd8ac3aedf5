/*
 * Handles loaded cancellation reasons by first closing the progress dialog. It then replaces the
 * fragment's reasons and refreshes the adapter, or, on a null or empty result, only sets the
 * content alpha to 1.
 */
package unnamed

class ReasonListConsumer(val owner: CancellationFeeFragment) :
    ResultCallback5<ArrayList<CancellationReasonLoader.CancellationReason>?> {
    override fun onResult(value: ArrayList<CancellationReasonLoader.CancellationReason>?) {
        val items = owner.reasons
        DialogHelper.dismissProgressDialog()
        if (value != null && value.isNotEmpty()) {
            items.clear()
            items.addAll(value)
            owner.reasonAdapter.notifyDataSetChanged()
        } else {
            owner.binding.content.alpha = 1.0f
        }
    }
}
