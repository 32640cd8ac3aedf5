/*
 * Draws a text field's highlight and then its text onto the draw scope's canvas, and does nothing
 * while no layout result exists. At most one highlight is painted, chosen in this order: a
 * non-collapsed selection preview, then a deletion preview, then the field's own selection. The
 * text is drawn with the span style's decoration, shadow and draw style, and is clipped to the
 * layout size when the layout overflows.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldDrawFunction2 implements Function1 {
    public final TextInputState layoutState;
    public final TextFieldValue textState;
    public final OffsetMap offsetMapping;

    public TextFieldDrawFunction2(TextInputState textInputState, TextFieldValue textFieldValue, OffsetMap offsetMap) {
        this.layoutState = textInputState;
        this.textState = textFieldValue;
        this.offsetMapping = offsetMap;
    }

    @Override
    public final Object invoke(Object obj) {
        int min;
        int max;
        DrawScope drawScope = (DrawScope) obj;
        LayoutResultHolder layoutResult = layoutState.getLayoutResult();
        // Without a layout result there is nothing measured to draw, so the function returns Unit
        // at once.
        if (layoutResult != null) {
            DrawCanvas canvas = drawScope.getDrawContext().getCanvas();
            long previewRange = ((ScrollConstants) layoutState.selectionPreview.getValue()).value;
            long deletionRange = ((ScrollConstants) layoutState.deletionPreview.getValue()).value;
            TextLayout textLayout = layoutResult.value;
            FillPaint paint = layoutState.highlightPaint;
            long selectionColor = layoutState.selectionColor;
            if (!ScrollConstants.isCollapsed(previewRange)) {
                paint.setColor(selectionColor);
                min = ScrollConstants.min(previewRange);
                // The offsets are mapped onto the transformed text the layout holds.
                min = offsetMapping.map(min);
                max = ScrollConstants.max(previewRange);
                max = offsetMapping.map(max);
                // Both ends can map to the same offset after transformation, and such an empty
                // range paints nothing.
                if (min != max) {
                    canvas.drawPath(textLayout.getPathForRange(min, max), paint);
                }
            } else if (!ScrollConstants.isCollapsed(deletionRange)) {
                long textColor = textLayout.input.b.b();
                ColorLong colorLong = new ColorLong(textColor);
                // 16 marks an unspecified color
                if (textColor == 16L) {
                    colorLong = null;
                }
                long color;
                // When the text color equals the unspecified marker, ColorLong.UNSPECIFIED becomes
                // the base color instead.
                if (colorLong != null) {
                    color = colorLong.value;
                } else {
                    color = ColorLong.UNSPECIFIED;
                }
                // The deletion highlight uses the base color at a fifth of its alpha, so an alpha
                // of 1.0 becomes 0.2.
                paint.setColor(ColorLong.withAlpha(ColorLong.alpha(color) * 0.2f, color));
                min = ScrollConstants.min(deletionRange);
                min = offsetMapping.map(min);
                max = ScrollConstants.max(deletionRange);
                max = offsetMapping.map(max);
                if (min != max) {
                    canvas.drawPath(textLayout.getPathForRange(min, max), paint);
                }
            } else if (!ScrollConstants.isCollapsed(textState.selection)) {
                paint.setColor(selectionColor);
                long selection = textState.selection;
                int min2 = ScrollConstants.min(selection);
                min2 = offsetMapping.map(min2);

                int max2 = ScrollConstants.max(selection);
                max2 = offsetMapping.map(max2);

                if (min2 != max2) {
                    canvas.drawPath(textLayout.getPathForRange(min2, max2), paint);
                }
            }

            // Overflow alone is not enough to clip: the input's f value must also differ from 3.
            boolean z = textLayout.hasVisualOverflow() && textLayout.input.f != 3;
            androidx.compose.ui.text.f paragraphs = textLayout.paragraphs;
            androidx.compose.ui.text.o input = textLayout.input;
            // clip drawing to the layout size when the text overflows
            if (z) {
                long size = textLayout.size;
                // The layout size packs the width in the high 32 bits and the height in the low 32
                // bits as ints. Each is converted to a float and its bits are repacked the same
                // way, so a 300 by 40 layout gives a rectangle from the origin to 300f, 40f.
                long floatToRawIntBits = Float.floatToRawIntBits((int) (size >> 32));
                long floatToRawIntBits2 = Float.floatToRawIntBits((int) (size & 4294967295L));
                Bounds bounds = BoundsFactory.create(0L, (floatToRawIntBits << 32) | (floatToRawIntBits2 & 4294967295L));
                // save comes before the clip so that the restore in finally undoes it, even if
                // drawing throws.
                canvas.save();
                canvas.clipRect(bounds);
            }
            androidx.compose.ui.text.m spanStyle = input.b.a_4;
            Decoration decoration = spanStyle.m;
            // Missing decoration, shadow and draw style fall back to defaults, so the drawing
            // calls below always receive non-null values.
            if (decoration == null) {
                decoration = Decoration.NONE;
            }
            TextShadow shadow = spanStyle.n;
            if (shadow == null) {
                shadow = TextShadow.NONE;
            }
            Brush drawStyle = spanStyle.o;
            if (drawStyle == null) {
                drawStyle = RequestDefaults.instance;
            }
            StyleValue styleValue = spanStyle.a_4;
            try {
                ShadowValue brush = styleValue.getShadowValue();
                StyleValue.UnspecifiedStyleValue unspecifiedStyleValue = StyleValue.UnspecifiedStyleValue.instance;
                // When the style yields a shadow value, the first drawing call gets an alpha,
                // which is 1.0 for the unspecified style. Otherwise the second call gets a plain
                // color, UNSPECIFIED for the unspecified style.
                if (brush != null) {
                    float alpha = styleValue != unspecifiedStyleValue ? styleValue.getAlpha() : 1.0f;
                    androidx.compose.ui.text.f.j(paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle);
                } else {
                    long color = styleValue != unspecifiedStyleValue ? styleValue.getColor() : ColorLong.UNSPECIFIED;
                    androidx.compose.ui.text.f.i(paragraphs, canvas, color, shadow, decoration, drawStyle);
                }
            } finally {
                // restore runs only when save did, which keeps the canvas save count balanced.
                if (z) {
                    canvas.restore();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
