/*
 * Callback interface with one method that receives an EventData.
 */
package unnamed;

public interface OnEventListener {
    public void onEvent(EventData event);
}
