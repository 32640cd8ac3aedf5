package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Wraps another KeyListener and handles delete keys itself so emoji spans are removed whole; every
 * other call is forwarded.
 */
public final class EmojiKeyListener implements KeyListener {
    public final KeyListener keyListener;
    public final MetaState metaState;

    public EmojiKeyListener(KeyListener keyListener) {
        MetaState metaState = new MetaState();
        this.keyListener = keyListener;
        this.metaState = metaState;
    }

    public static final class MetaState {
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.keyListener.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.keyListener.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean handled;
        boolean deleted;
        MetaState metaState = this.metaState;
        metaState.getClass();
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i != 67) {
            if (i != 112) {
                deleted = false;
            } else {
                // Forward delete passes true and backspace passes false; any other key leaves
                // deleted false.
                deleted = androidx.emoji2.text.f.a(editable, keyEvent, true);
            }
        } else {
            deleted = androidx.emoji2.text.f.a(editable, keyEvent, false);
        }
        handled = false;
        if (deleted) {
            // When the emoji helper consumed the key, meta state is adjusted as a normal keypress
            // would, and the wrapped listener is skipped.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            handled = true;
        }
        // The wrapped listener sees the key only if the emoji helper did not handle it.
        if (handled || this.keyListener.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.keyListener.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.keyListener.onKeyUp(view, editable, i, keyEvent);
    }
}
