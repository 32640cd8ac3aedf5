/*
 * Takes an exclusive lock on a file named generatefid.lock in the app's files directory, so that
 * holders in different processes using the same file run one at a time. acquire returns a holder,
 * or it returns null after closing whatever it opened when opening or locking fails. The caller
 * must call release on the holder to free both the lock and the channel.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public final class FileLockHolder {

  public final FileChannel channel;
  public final FileLock lock;

  public FileLockHolder(FileChannel channel, FileLock lock) {
    this.channel = channel;
    this.lock = lock;
  }

  public static FileLockHolder acquire(Context context) {
    FileChannel channel = null;
    FileLock lock = null;
    try {
      File lockFile = new File(context.getFilesDir(), "generatefid.lock");
      channel = new RandomAccessFile(lockFile, "rw").getChannel();
      // Blocks until no other process holds the file; if this JVM already holds an overlapping
      // lock, OverlappingFileLockException is thrown instead, and acquire returns null.
      lock = channel.lock();
      return new FileLockHolder(channel, lock);
    } catch (IOException | Error | OverlappingFileLockException unused) {
    }
    if (lock != null) {
      try {
        lock.release();
      } catch (IOException e) {
      }
    }
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException e) {
      }
    }
    return null;
  }

  public final void release() {
    try {
      lock.release();
      channel.close();
    } catch (IOException unused) {
    }
  }
}
