/*
 * Converts greyscale luminance into a black-and-white bit grid or bit row for image decoding.
 * getBlackMatrix picks one global threshold from a histogram when either side is under 40 pixels;
 * otherwise it computes a threshold per 8x8 block and averages it over a 5x5 block neighbourhood.
 * The full grid is cached both in this object and in the binarizer. getBlackRow thresholds a
 * single row from that row's own histogram, sharpening first when the row has at least 3 pixels.
 * Both methods write the binarizer's shared row buffer and bucket array, so calls on one binarizer
 * must not overlap.
 */
package unnamed;

import com.google.zxing.NotFoundException;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class BinaryImage {
    public BitGrid matrix;
    public final RowBinarizer binarizer;

    public BinaryImage(RowBinarizer rowBinarizer) {
        this.binarizer = rowBinarizer;
    }

    /**
     * Two cache levels: this.matrix for this object and binarizer.matrixCache for every
     * BinaryImage on the same binarizer, so a second image reuses the grid without thresholding
     * again.
     */
    public final BitGrid getBlackMatrix() {
        int top;
        if (this.matrix == null) {
            int[] buckets = this.binarizer.buckets;
            BitGrid cached = this.binarizer.matrixCache;
            if (cached == null) {
                RowBinarizer rowBinarizer = this.binarizer;
                LuminanceData source = rowBinarizer.source;
                int width = source.width;
                int height = source.height;
                // blockSize bounds the row loop of each block and is set back to 8 after each use.
                int blockSize = 8;
                // Either side under 40 is enough: a 30x100 image takes the global branch.
                if (width < 40 || height < 40) {
                    // small images: one global threshold from a histogram of sampled rows
                    BitGrid grid = new BitGrid(width, height);
                    if (rowBinarizer.rowBuffer.length < width) {
                        rowBinarizer.rowBuffer = new byte[width];
                    }
                    // The buckets are cleared first because the same array keeps counts from
                    // earlier calls, including getBlackRow.
                    for (int bucket = 0; bucket < 32; bucket++) {
                        buckets[bucket] = 0;
                    }
                    // Samples rows at 1/5 to 4/5 of the height and only the middle three fifths of
                    // each row; for height 30 and width 35 that is rows 6, 12, 18, 24 and columns
                    // 7 to 27.
                    for (int sample = 1; sample < 5; sample++) {
                        byte[] row = source.getRow((height * sample) / 5, rowBinarizer.rowBuffer);
                        int right = (width * 4) / 5;
                        for (int x = width / 5; x < right; x++) {
                            // Each of the 32 buckets covers 8 luminance values, so 0 to 7 land in
                            // bucket 0 and 248 to 255 in bucket 31.
                            int bucket = (row[x] & 255) >> 3;
                            buckets[bucket] = buckets[bucket] + 1;
                        }
                    }
                    int blackPoint = RowBinarizer.estimateBlackPoint(buckets);
                    byte[] pixels = source.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // Every pixel of the image, not only the sampled rows, is compared,
                            // and only values strictly below the estimate become black.
                            if ((pixels[offset + x] & 255) < blackPoint) {
                                grid.set(x, y);
                            }
                        }
                    }
                    rowBinarizer.matrixCache = grid;
                } else {
                    // larger images: a local threshold per 8x8 block, averaged over the surrounding 5x5 blocks
                    byte[] pixels = source.getMatrix();
                    // Block counts round up: a width of 45 gives 5 full blocks plus one for the 5
                    // leftover columns, so 6.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    // The last block is moved back to start at width-8 or height-8, overlapping
                    // its neighbour instead of reading past the edge; for width 45 the sixth block
                    // starts at x 37, not 40.
                    int maxYOffset = height - 8;
                    int maxXOffset = width - 8;
                    int[][] blackPoints = (int[][]) Array.newInstance(int.class, new int[]{subHeight, subWidth});
                    // sum runs across loop iterations and is reset to 0 after each block is
                    // stored.
                    int sum = 0;
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int max = 0;
                            int min = 255;
                            int offset = (yOffset * width) + xOffset;
                            int blockRow = 0;
                            while (blockRow < blockSize) {
                                for (int col = 0; col < 8; col++) {
                                    int pixel = pixels[offset + col] & 255;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                // Once a row shows a range above 24, the block's remaining rows
                                // are only added to sum, with min and max left as they are;
                                // blockRow then passes 8, which ends the row loop.
                                if (max - min > 24) {
                                    while (true) {
                                        blockRow++;
                                        offset += width;
                                        if (blockRow >= blockSize) {
                                            break;
                                        }
                                        for (int col = 0; col < 8; col++) {
                                            sum += pixels[offset + col] & 255;
                                        }
                                    }
                                }
                                blockSize = 8;
                                blockRow++;
                                offset += width;
                            }
                            // sum covers the block's 64 pixels, so shifting right by 6 gives their
                            // mean: a sum of 6400 gives 100.
                            int average = sum >> 6;
                            // A block with a range of 24 or less gets half its minimum; away from
                            // the first row and column it instead takes (2*left + above +
                            // aboveLeft) / 4 when its minimum is below that. With neighbours 100,
                            // 120, 80 that is 100, so a minimum of 60 yields 100 and a minimum of
                            // 180 yields 90.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (y > 0 && x > 0) {
                                    int aboveIndex = y - 1;
                                    int[] above = blackPoints[aboveIndex];
                                    int aboveValue = above[x];
                                    int leftIndex = x - 1;
                                    int[] current = blackPoints[y];
                                    int neighborAverage = ((current[leftIndex] * 2) + aboveValue + above[leftIndex]) / 4;
                                    if (min < neighborAverage) {
                                        average = neighborAverage;
                                    }
                                }
                            }
                            blackPoints[y][x] = average;
                            sum = 0;
                            blockSize = 8;
                        }
                    }
                    BitGrid grid = new BitGrid(width, height);
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        // The window centre is clamped to 2 through count-3 so all 5 rows and
                        // columns exist; images of 40 pixels or more have at least 5 blocks per
                        // side. For subHeight 6, rows 0 and 1 use centre 2 and row 5 uses 3.
                        if (y < 2) {
                            top = 2;
                        } else {
                            top = Math.min(y, subHeight - 3);
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int left;
                            if (x < 2) {
                                left = 2;
                            } else {
                                left = Math.min(x, subWidth - 3);
                            }
                            int total = 0;
                            for (int z = -2; z <= 2; z++) {
                                int[] blackRow = blackPoints[top + z];
                                total += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                            }
                            // The mean of the 25 block thresholds; here pixels at or below it
                            // become black, unlike the strict comparison in the small-image
                            // branch.
                            int average = total / 25;
                            int offset = (yOffset * width) + xOffset;
                            for (int dy = 0; dy < 8; dy++) {
                                for (int dx = 0; dx < 8; dx++) {
                                    // Edge blocks overlap their neighbours, so some pixels are
                                    // tested against two thresholds; a set bit is never cleared,
                                    // so black from either test stays.
                                    if ((pixels[offset + dx] & 255) <= average) {
                                        grid.set(xOffset + dx, yOffset + dy);
                                    }
                                }
                                offset += width;
                            }
                        }
                    }
                    rowBinarizer.matrixCache = grid;
                }
                cached = rowBinarizer.matrixCache;
            }
            this.matrix = cached;
        }
        return this.matrix;
    }

    /**
     * Reuses the caller's row when it is wide enough, clearing its bits, and otherwise allocates a
     * new one, so callers must use the returned object.
     */
    public final OutputSink getBlackRow(int y, OutputSink row) {
        RowBinarizer rowBinarizer = this.binarizer;
        int[] buckets = rowBinarizer.buckets;
        LuminanceData source = rowBinarizer.source;
        int width = source.width;
        if (row.size < width) {
            row = new OutputSink(width);
        } else {
            Arrays.fill(row.bits, 0);
        }
        OutputSink result = row;
        if (rowBinarizer.rowBuffer.length < width) {
            rowBinarizer.rowBuffer = new byte[width];
        }
        // Unlike the matrix path, this histogram counts every pixel of the one requested row.
        for (int bucket = 0; bucket < 32; bucket++) {
            buckets[bucket] = 0;
        }
        byte[] pixels = source.getRow(y, rowBinarizer.rowBuffer);
        for (int x = 0; x < width; x++) {
            int bucket = (pixels[x] & 255) >> 3;
            buckets[bucket] = buckets[bucket] + 1;
        }
        int blackPoint = RowBinarizer.estimateBlackPoint(buckets);
        // Rows under 3 pixels have no pixel with neighbours on both sides, so each pixel is
        // compared directly.
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((pixels[x] & 255) < blackPoint) {
                    result.set(x);
                }
            }
        } else {
            // sharpen with a simple [-1 4 -1] kernel before comparing to the black point
            int left = pixels[0] & 255;
            int center = pixels[1] & 255;
            int x = 1;
            while (x < width - 1) {
                int next = x + 1;
                int right = pixels[next] & 255;
                // With left 100, centre 50, right 100 the value is (200-200)/2 = 0, so the dark
                // centre is set whenever the black point is above 0; the first and last pixels are
                // never set in this branch.
                if (((center * 4) - left - right) / 2 < blackPoint) {
                    result.set(x);
                }
                x = next;
                left = center;
                center = right;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // A NotFoundException from building the grid turns into an empty string instead of leaving
        // toString.
        try {
            if (false) {
                throw (NotFoundException) null;
            }
            return getBlackMatrix().toString();
        } catch (NotFoundException e) {
            return "";
        }
    }
}
