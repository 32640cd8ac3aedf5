package unnamed;

/**
 * Failure listener that discards every exception, so callers get no signal on error.
 */
public final class EmptyFailureListener implements OnFailureListener2 {

  @Override
  public final void onFailure(Exception e) {
    // Failures are deliberately ignored.
  }
}
