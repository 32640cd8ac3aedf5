/*
 * Fixed-size two-dimensional grid of byte cells, stored row by row as cells[y][x], with a text
 * rendering that shows 0 and 1 cells.
 */
package unnamed;

/**
 * A simple, fixed-size grid of byte cells.
 */
public final class BitGrid {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public BitGrid(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * x is the column and y the row; indices outside width or height throw
     * ArrayIndexOutOfBoundsException.
     */
    public final byte getCell(int x, int y) { return cells[y][x]; }

    public final void setCell(int x, int y, int value) {
        // Only the low 8 bits are kept, so 256 is stored as 0 and 255 as -1.
        cells[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The initial capacity counts two characters per cell plus 2, but each row also adds a
        // newline, so for a height above 2 the builder grows past it.
        StringBuilder result = new StringBuilder(width * 2 * height + 2);
        for (int i = 0; i < height; i++) {
            byte[] bits = cells[i];
            for (int j = 0; j < width; j++) {
                // Any value other than 0 or 1, such as one stored through setCell, prints as two
                // spaces, keeping the columns aligned.
                switch (bits[j]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

}
