/*
 * Replacement span that sizes a glyph from its metadata. The scale is the current font's line
 * height divided by the glyph's stored height. The glyph's stored width times that scale becomes
 * the span width. Scale and width are kept in fields for later use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public abstract class ScaledGlyphSpan extends ReplacementSpan {
   public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
   public short glyphWidth = (short)-1;
   public float scale = 1.0F;
   @NonNull
   public final GlyphRasterizer rasterizer;

   public ScaledGlyphSpan(@NonNull GlyphRasterizer rasterizer) {
      NullChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
      this.rasterizer = rasterizer;
   }

   @Override
   public final int getSize(@NonNull Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      Paint.FontMetricsInt metrics = this.fontMetrics;
      paint.getFontMetricsInt(metrics);
      // Line height comes from descent minus ascent. Example: ascent -28 and descent 7 give 35.
      float fontHeight = (float)Math.abs(metrics.descent - metrics.ascent) * 1.0F;
      GlyphRasterizer glyphs = this.rasterizer;
      MetadataTable table = glyphs.getMetadataTable();
      int heightOffset = table.offsetOf(14);
      short fallback = 0;
      // Field 14 holds the glyph's height. Example: 35 / 70 gives scale 0.5. An absent field reads
      // as 0.
      this.scale = fontHeight / (heightOffset != 0 ? table.buffer.getShort(heightOffset + table.tablePosition) : (short)0);

      MetadataTable heightTable = glyphs.getMetadataTable();
      int repeatedHeightOffset = heightTable.offsetOf(14);
      if (repeatedHeightOffset != 0) {
         heightTable.buffer.getShort(repeatedHeightOffset + heightTable.tablePosition);
      }

      MetadataTable widthTable = glyphs.getMetadataTable();
      int widthOffset = widthTable.offsetOf(12);
      // Field 12 holds the width. Absent reads as 0. Example: 64 * 0.5 gives 32, truncated to
      // short.
      short width = this.glyphWidth = (short)(int)((widthOffset != 0 ? widthTable.buffer.getShort(widthOffset + widthTable.tablePosition) : fallback) * this.scale);
      // The caller's metrics receive the paint's vertical metrics so that the line height is not
      // changed by the span.
      if (fm != null) {
         fm.ascent = metrics.ascent;
         fm.descent = metrics.descent;
         fm.top = metrics.top;
         fm.bottom = metrics.bottom;
      }

      return width;
   }
}
