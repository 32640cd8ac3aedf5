/*
 * Reads one emoji's entry from a binary metadata buffer laid out as tables with vtables of field
 * offsets. getTable points a per-thread reader at the entry for index in the metadata's vector.
 * getCodepoint and toString then read that entry's fields through it. The same reader object is
 * reused on each thread, so each getTable call moves it. A table must be used before the next
 * getTable call on that thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class EmojiMetadataTable {

	public static final ThreadLocal<EmptyBaseSubclass> TABLE_CACHE = new ThreadLocal<>();

	public volatile int glyphState = 0;

	@NonNull
	public final androidx.emoji2.text.h metadata;

	public final int index;

	public EmojiMetadataTable(@NonNull androidx.emoji2.text.h metadata, int offset) {
		this.metadata = metadata;
		this.index = offset;
	}

	/**
	 * Reads element index of the int vector in field 16, printed as the codepoints. It follows the
	 * stored relative offset, skips the 4-byte length, and steps 4 bytes per element, so index 2
	 * reads at vectorOffset + 8. An absent field (offset 0) yields 0. index should stay below the
	 * length that toString reads.
	 */
	public final int getCodepoint(int index) {
		EmptyBaseSubclass table = this.getTable();
		int offset = table.fieldOffset(16);
		if (offset != 0) {
			int o = offset + table.position;
			int vectorOffset = table.buffer.getInt(o) + o + 4;
			return table.buffer.getInt(((index * 4) + vectorOffset));
		} else {
			return 0;
		}
	}

	// Reuses a per-thread table object, repositioned on this emoji's entry in the metadata list
	public final EmptyBaseSubclass getTable() {
		ThreadLocal<EmptyBaseSubclass> threadLocal = TABLE_CACHE;
		EmptyBaseSubclass table = threadLocal.get();
		if (table == null) {
			table = new EmptyBaseSubclass();
			threadLocal.set(table);
		}

		// Field 6 of the metadata root is a vector of relative offsets, and each entry lies at its
		// element's address plus the stored int. For index 3, the element is at vectorOffset + 12.
		TableReader a = this.metadata.a;
		int offset = a.fieldOffset(6);
		// If field 6 is absent, the cached table is returned with whatever position it last held.
		if (offset != 0) {
			int o = a.position + offset;
			int vectorOffset = a.buffer.getInt(o) + o + 4;
			int elementOffset = vectorOffset + (this.index * 4);
			int indirectOffset = a.buffer.getInt(elementOffset) + elementOffset;
			table.buffer = a.buffer;
			if (table.buffer != null) {
				table.position = indirectOffset;
				// The vtable start is the entry position minus the signed int stored at the entry.
				// Its first short is the vtable size.
				table.vtableStart = table.position - table.buffer.getInt(indirectOffset);
				table.vtableSize = table.buffer.getShort(table.vtableStart);
			} else {
				table.position = 0;
				table.vtableStart = 0;
				table.vtableSize = 0;
			}
		}

		return table;
	}

	@NonNull
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(", id:");
		EmptyBaseSubclass table = getTable();
		int offset = table.fieldOffset(4);
		// Field 4 is printed in hex as the id, or 0 if absent.
		sb.append(Integer.toHexString(offset != 0 ? table.buffer.getInt(offset + table.position) : 0));
		sb.append(", codepoints:");
		int codePointsIndex = getTable().fieldOffset(16);
		int length;
		if (codePointsIndex != 0) {
			int o = codePointsIndex + table.position;
			// The vector length is the int at the vector's start, before the 4-byte skip that
			// getCodepoint applies.
			length = table.buffer.getInt(table.buffer.getInt(o) + o);
		} else {
			length = 0;
		}

		for (int i = 0; i < length; i++) {
			sb.append(Integer.toHexString(getCodepoint(i)));
			sb.append(" ");
		}
		return sb.toString();
	}
}
