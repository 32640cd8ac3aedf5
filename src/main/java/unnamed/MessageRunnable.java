package unnamed;

import com.obtetec.gettaxi.callcar.MessageFragment;

/**
 * Closes a message fragment that was restored without a listener, since nobody would get its
 * answer.
 */
public final class MessageRunnable implements Runnable {
    public final MessageFragment fragment;

    public MessageRunnable(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // No answer is delivered to anyone; the fragment only closes.
        fragment.popBackStackOrFinish();
    }
}
