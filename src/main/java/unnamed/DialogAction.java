package unnamed;

/**
 * Follow-up of a finished progress run of the dispatch dialog. Kind 1 (the "car found" run)
 * starts the run again, so the bar keeps moving until the dispatch closes the dialog.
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
        if (kind == 1 && dialog.isShowing()) {
            dialog.showDispatchFound();
        }
    }
}
