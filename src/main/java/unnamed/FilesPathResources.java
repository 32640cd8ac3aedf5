/*
 * Holds a single static integer constant named zendesk_files_path.
 */
package unnamed;

public final class FilesPathResources {

	public static final int zendesk_files_path = 0x7f17000c;
}
