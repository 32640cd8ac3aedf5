/*
 * Collects an ordered list of Intents and launches them as one new task. addParentStack walks
 * declared parent activities upward from a component and inserts each parent ahead of the ones
 * found before it. startActivities then launches the whole list with the first Intent given
 * task-starting flags, so the last Intent ends up on top.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    /**
     * Inserting every parent at the same index makes ancestors come first; starting empty, if C's
     * parent is B and B's parent is A, B goes in at 0 and then A at 0, giving A, B.
     */
    public final void addParentStack(ComponentName componentName) {
        Context context = this.context;
        ArrayList<Intent> arrayList = this.intents;
        int size = arrayList.size();
        try {
            Intent resolveParent = NavUtils.getParentActivityIntent(context, componentName);
            while (resolveParent != null) {
                arrayList.add(size, resolveParent);
                resolveParent = NavUtils.getParentActivityIntent(context, resolveParent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {
        Intent[] intentArr = this.intents.toArray(new Intent[0]);
        // Launching requires at least one Intent; an empty list throws IllegalStateException.
        if (intentArr.length == 0) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        // new task, clear task and task on home
        intentArr[0] = new Intent(intentArr[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        this.context.startActivities(intentArr, null);
    }

    @Override // java.lang.Iterable
    @Deprecated
    public final Iterator<Intent> iterator() {
        // Returns an iterator over the live list.
        return this.intents.iterator();
    }
}
