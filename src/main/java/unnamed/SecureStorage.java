/*
 * Storage contract: clear, flush, read raw bytes, get a key, and write a string with a long.
 */
package unnamed;

public interface SecureStorage {
    void clear();
    String getKey();
    byte[] readBytes();
    void flush();
    void write(String s, long i);
}
