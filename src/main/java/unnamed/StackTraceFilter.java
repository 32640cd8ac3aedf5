/*
 * Single-method contract that maps a stack trace element array to another array.
 */
package unnamed;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr);
}
