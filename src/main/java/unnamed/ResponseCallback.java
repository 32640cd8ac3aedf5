/*
 * Dismisses the progress dialog when a task finishes, ignoring the content of the result.
 */
package unnamed;

public final class ResponseCallback implements ResultCallback5 {

    public ResponseCallback() {
    }

  @Override
	public final void onResult(Object result) {
		TaskEvent event = (TaskEvent) result;

		DialogHelper.dismissProgressDialog();
	}
}
