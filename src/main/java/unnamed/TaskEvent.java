package unnamed;

/** Completion signal of a background task that hands back no data. */
public final class TaskEvent {
}
