/*
 * A Filter that supplies search suggestions from a cursor-based source. performFiltering runs the
 * owner's query on the filter's worker thread and wraps the cursor and its row count in
 * FilterResults. publishResults then hands the new cursor to the owner on the UI thread, and
 * convertResultToString passes row-to-text conversion back to the owner. The owner must be a
 * CursorSearchSource, or every call fails on the cast.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorSearchFilter extends Filter {
    /**
     * Must be set before any filtering starts, because every override dereferences it.
     */
    public AbstractSearchSource owner;

    @Override
    public final CharSequence convertResultToString(Object object) {
        AbstractSearchSource abstractSearchSource = this.owner;
        Cursor cursor = (Cursor)object;
        return ((CursorSearchSource)abstractSearchSource).convertToString(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        CursorSearchSource cursorSearchSource = (CursorSearchSource)this.owner;
        View view = cursorSearchSource.view;
        // A null constraint is queried as an empty string instead of being skipped.
        String string2 = charSequence == null ? "" : charSequence.toString();
        // Only query while the search view is actually shown
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = cursorSearchSource.query(cursorSearchSource.context, string2);
                if (cursor != null) {
                    // The count is read inside the try, so a RuntimeException thrown while the
                    // cursor counts its rows is caught here too.
                    cursor.getCount();
                }
            } catch (RuntimeException runtimeException) {
                // A failed query ends as null, which becomes an empty result with count 0.
                cursor = null;
            }
        } else {
            cursor = null;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        AbstractSearchSource abstractSearchSource = this.owner;
        Cursor cursor = abstractSearchSource.currentCursor;
        Object object = filterResults.values;
        // A null result keeps the current cursor, so a hidden view or a failed query does not
        // clear the shown suggestions, and the same cursor is never swapped in twice.
        if (object != null && object != cursor) {
            Cursor newCursor = (Cursor)object;
            ((CursorSearchSource)abstractSearchSource).changeCursor(newCursor);
        }
    }
}
