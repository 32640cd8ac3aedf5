/*
 * Callback that takes a list, sets the binding's empty-state text to a fixed message, and shows
 * that text only when the list is null or empty.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListVisibilityUpdater implements Function1 {
    
    public final PendingTripsBinding binding;
    
    public ListVisibilityUpdater(PendingTripsBinding binding) {
        this.binding = binding;
    }
    
    @Override
    public final Object invoke(Object p0) {
        Collection promos = (List) p0;
        PendingTripsBinding binding = this.binding;
        
        TextView textView = binding.emptyText;
        textView.setText("目前暫無待確認行程");
        
        // A null list counts as empty: null or [] shows the message, while a one-item list hides
        // it with GONE.
        boolean isEmptyOrNull = promos == null || promos.isEmpty();
        int visibility = isEmptyOrNull ? View.VISIBLE : View.GONE;
        textView.setVisibility(visibility);
        
        return Unit.INSTANCE;
    }
}
