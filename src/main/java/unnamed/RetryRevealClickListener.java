/*
 * On click, makes the stored option the owner's selected option, marks it selected, and swaps the
 * row's trigger view for its reveal view.
 */
package unnamed;

import android.view.View;

public final class RetryRevealClickListener implements View.OnClickListener {
    public final SelectionScreen.ItemAdapter.ItemViewHolder viewHolder;
    public final OptionModels.Option pendingRequest;

    public RetryRevealClickListener(SelectionScreen.ItemAdapter.ItemViewHolder holder, OptionModels.Option option) {
        this.viewHolder = holder;
        this.pendingRequest = option;
    }

    @Override
    public final void onClick(View view) {
        SelectionScreen.ItemAdapter.ItemViewHolder holder = this.viewHolder;
        (holder.parent.owner.selectedOption = this.pendingRequest).setSelected(true);
        // 4 is View.INVISIBLE, so the trigger keeps its space; 0 is View.VISIBLE and shows the
        // reveal view.
        holder.triggerView.setVisibility(4);
        holder.revealView.setVisibility(0);
    }
}
