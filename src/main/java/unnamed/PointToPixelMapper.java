/*
 * Rounds a FloatPoint to integers, clamps negatives to 0, and packs x into the high and y into the
 * low 32 bits of a PackedPoint.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PointToPixelMapper implements Function1 {
    @Override
    public final Object invoke(Object value){
    FloatPoint p= (FloatPoint) value;
    int x= Math.round(p.x);
    int y= Math.round(p.y);
    if(x<0){
        x=0;
    }
    if(y<0){
        y=0;
    }
    return new PackedPoint((long)y & 0xffffffffL | (long)x << 32);
    }
}
