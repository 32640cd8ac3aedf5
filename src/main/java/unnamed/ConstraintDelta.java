/*
 * Abstract base for one keyed constraint delta. It carries an id, a visibility and a tag;
 * subclasses load values from XML attributes and apply them to spline tables.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.utils.ViewSpline;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintDelta {
    /**
     * Both id and visibility start at -1 until a subclass or copyFrom sets them.
     */
    public int id = -1;
    public int visibility = -1;
    public String tag = null;
    public HashMap<String, ConstraintAttribute> customAttributes;

    public static float toFloat(Number number) {
        // A Float is returned directly; any other Number goes through its string form. For
        // example, Integer 3 becomes "3" and then 3.0f.
        return number instanceof Float ? number.floatValue() : Float.parseFloat(number.toString());
    }

    @Override
    public abstract ConstraintDelta clone();

    public abstract void collectReferencedIds(HashSet<String> ids);

    public abstract void loadFromAttributes(Context context, AttributeSet attributeSet);

    public ConstraintDelta copyFrom(ConstraintDelta delta) {
        this.id = delta.id;
        this.visibility = delta.visibility;
        this.tag = delta.tag;
        // The map reference is shared, not copied, so later edits to either delta's custom
        // attributes affect both.
        this.customAttributes = delta.customAttributes;
        return this;
    }

    /**
     * Does nothing by default; subclasses that use integer attributes override it.
     */
    public void applyCustomIntegers(HashMap<String, Integer> customIntegers) {
    }

    public abstract void applyTo(HashMap<String, ViewSpline> attributeTable);
}
