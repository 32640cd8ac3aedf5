/*
 * Reads XML attribute values into typed results. hasAttribute checks the parser first, so
 * attributes that are absent never reach TypedArray lookups. Inline color values are returned
 * directly. Resource references go to ThemedColor or ColorListInflater, and failures there become
 * a zero color or null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeReader {

   /**
    * Without a theme, values come from the plain resources and theme attributes stay unresolved.
    * With a theme, default style attr and default style res are both 0.
    */
   public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
      TypedArray array;
      if (theme == null) {
         array = resources.obtainAttributes(set, attrs);
      } else {
         array = theme.obtainStyledAttributes(set, attrs, 0, 0);
      }

      return array;
   }

   public static boolean hasAttribute(String name, XmlPullParser parser) {
      boolean present;
      // Only attributes in the Android resource namespace count, so a same-named attribute in
      // another namespace returns false.
      if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public static ThemedColor loadComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String name, int index) {
      if (hasAttribute(name, parser)) {
         TypedValue value = new TypedValue();
         array.getValue(index, value);
         int type = value.type;
         // Types 28 to 31 are TypedValue's inline color range, so data already holds the ARGB int
         // and no resource lookup is needed.
         if (type >= 28 && type <= 31) {
            return new ThemedColor(null, null, value.data);
         }

         Resources resources = array.getResources();
         int resourceId = array.getResourceId(index, 0);

         ThemedColor color;
         // A missing or unparsable resource is swallowed here and falls through to the zero-color
         // default below.
         try {
            color = ThemedColor.fromResource(resourceId, theme, resources);
         } catch (Exception e) {
            color = null;

         }

         if (color != null) {
            return color;
         }
      }

      return new ThemedColor(null, null, 0);
   }

   public static ColorStateList loadColorStateList(TypedArray array, XmlPullParser parser, Resources.Theme theme) {
      if (hasAttribute("tint", parser)) {
         TypedValue value = new TypedValue();
         // The tint value is always read from index 1 of the array, so callers must request
         // attributes with tint in that slot.
         array.getValue(1, value);
         int type = value.type;
         // Type 2 is an unresolved theme attribute reference, which cannot be turned into a color
         // list without resolution.
         if (type == 2) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + value);
         }

         if (type >= 28 && type <= 31) {
            return ColorStateList.valueOf(value.data);
         }

         Resources resources = array.getResources();
         int resourceId = array.getResourceId(1, 0);
         try {
            // Any failure while inflating the referenced XML yields null, the same as an absent
            // tint.
            return ColorListInflater.createFromXml(resources, resources.getXml(resourceId), theme);
         } catch (Exception e) {
            return null;
         }
      }

      return null;
   }
}
