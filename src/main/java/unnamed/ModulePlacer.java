/*
 * Lays bits from the characters of a codeword string into a width-by-height byte grid, where each
 * placed cell becomes 1 or 0.
 */
package unnamed;

import java.util.Arrays;

public final class ModulePlacer
{
	public final CharSequence text;
	public final int width;
	public final int height;
	public final byte[] matrix;

	public ModulePlacer( final String text, final int matrixWidth, final int matrixHeight )
	{
		this.text = text;
		width = matrixWidth;
		height = matrixHeight;
		matrix = new byte[width * height];
		Arrays.fill( matrix, (byte) -1 ); // default nobit
	}

	public final void placeBit( int row, int col, final int codeIndex, final int mask )
	{
		// A negative row wraps to the bottom and shifts the column; for example, height 10 maps
		// row -1 to 9 and adds 4 - (14 % 8) = -2 to the column.
		if( row < 0 )
		{
			row += height;
			col += 4 - ( height + 4 ) % 8;
		}
		if( col < 0 )
		{
			col += width;
			row += 4 - ( width + 4 ) % 8;
		}
		// Shift binds looser than minus, so mask 1 tests bit 7 (128) and mask 8 tests bit 0.
		final boolean bit = ( text.charAt( codeIndex ) & 1 << 8 - mask ) != 0;
		matrix[row * width + col] = (byte) ( bit ? 1 : 0);
	}

	/**
	 * Places one character's eight bits in a shape ending at (row, col): two cells in row-2, then
	 * three each in row-1 and row.
	 */
	public final void placeCorners( final int row, final int col, final int codeIndex )
	{
		placeBit( row - 2, col - 2, codeIndex, 1 );
		placeBit( row - 2, col - 1, codeIndex, 2 );
		placeBit( row - 1, col - 2, codeIndex, 3 );
		placeBit( row - 1, col - 1, codeIndex, 4 );
		placeBit( row - 1, col - 0, codeIndex, 5 );
		placeBit( row - 0, col - 2, codeIndex, 6 );
		placeBit( row - 0, col - 1, codeIndex, 7 );
		placeBit( row - 0, col - 0, codeIndex, 8 );
	}
}
