/*
 * Holds a view together with a map of named property values and a list of transition entries.
 * Equality and the hash use only the view and the map. toString prints each map entry on its own
 * line.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 存储目标 View 及其属性值的数据类。
 */
public final class TransitionValues
{
    /**
     * 属性名称到属性值的映射。
     */
    public final HashMap values = new HashMap<>();

    /**
     * Not used in equals or hashCode.
     */
    public final ArrayList<TransitionEntry> targetTransitions = new ArrayList<>();

    @SuppressLint("UnknownNullness")
    public View view;

    @Deprecated
    public TransitionValues() { }

    /**
     * 比较两个 {@link TransitionValues} 对象是否相等。
     *
     * 此方法首先检查对象的类型，然后比较视图和值是否相等。
     *
     * @param obj 需要比较的对象，应为 {@link TransitionValues} 实例。
     * @return 如果两个对象在视图和值上相等则返回 true；否则返回 false。
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof TransitionValues)) return false;

        TransitionValues that = (TransitionValues) obj;
        // The views are compared by identity and the values by map equality.
        return this.view == that.view && this.values.equals(that.values);
    }

    @Override
    public final int hashCode()
    {
        return this.values.hashCode() + this.view.hashCode() * 31;
    }

    @Override
    @NonNull
    public final String toString()
    {
        // The hex hash identifies the instance in the output.
        StringBuilder sb = MiscUtils.concat("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ");
        sb.append(this.view);
        sb.append("\n");
        String result = StringUtil.concatText(sb.toString(), "    values:");

        HashMap values = this.values;

        for (String key : (Set<String>) values.keySet())
        {
            Object value = values.get(key);
            // Each entry becomes an indented "key: value" line.
            result += "    " + key + ": " + value + "\n";
        }

        return result;
    }

    public TransitionValues(@NonNull View view)
    {
        this.view = view;
    }
}
