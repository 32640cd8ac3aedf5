/*
 * Shared constants for dynamic text drawing. As interface fields they are implicitly public static
 * final, so each PointF, the Path, the helper and the bitmap is a single instance shared by every
 * user, and a change to one is seen everywhere.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DynamicTextConstants {
    PointF pointA = new PointF();
    PointF pointB = new PointF();
    Float sizeFifteen = 15.0F;
    Float sizeSixteen = 16.0F;
    Float sizeSeventeen = 17.0F;
    PointF pointC = new PointF();
    PointF pointD = new PointF();
    Float zeroValue = 0.0F;
    PointF pointE = new PointF();
    DynamicTextHelper helper = new DynamicTextHelper();
    Float scaleOne = 1.0F;
    Float scaleOnePointOne = 1.1F;
    Float scaleOnePointTwo = 1.2F;
    Float scaleOnePointThree = 1.3F;
    /**
     * Fields initialize in textual order, and a qualified forward reference would read null, so
     * each alias must stay below the field it copies.
     */
    Float zeroRef = DynamicTextConstants.zeroValue;
    Float zeroRefAlt = DynamicTextConstants.zeroRef;
    Float valueTwo = 2.0F;
    Float valueThree = 3.0F;
    Float valueFour = 4.0F;
    Float valueFive = 5.0F;
    Float valueSix = 6.0F;
    Float valueSeven = 7.0F;
    Float valueEight = 8.0F;
    Float valueNine = 9.0F;
    Float valueTen = 10.0F;
    Float valueEleven = 11.0F;
    Float valueTwelve = 12.0F;
    Float valueTwelvePointOne = 12.1F;
    Float valueThirteen = 13.0F;
    Float valueFourteen = 14.0F;
    Float sizeRef = DynamicTextConstants.sizeFifteen;
    Float sizeRefAlt = DynamicTextConstants.sizeSixteen;
    Float sizeRefAltTwo = DynamicTextConstants.sizeSeventeen;
    Float valueEighteen = 18.0F;
    ColorFilter colorFilter = new ColorFilter();
    Integer[] emptyIntegers = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * A 1×1 ALPHA_8 bitmap is allocated when the interface is first initialized.
     */
    Bitmap blankBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * Because the value comes from a method call, this is not a compile-time constant and is not
     * inlined into callers.
     */
    String dynamicTextTag = initDynamicTextTag();
    Path emptyPath = new Path();

    static String initDynamicTextTag() {
        return "dynamic_text";
    }
}
