package unnamed;

/**
 * Follow-up of a finished progress run of the dispatch dialog. After kind 1 (the "car found" run)
 * the full bar stays until the dispatch closes the dialog; starting the run again would spin
 * without end where animations take no time.
 */
public final class DialogAction implements Runnable {
    public final DispatchDialog dialog;
    public final int kind;

    public DialogAction(DispatchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
