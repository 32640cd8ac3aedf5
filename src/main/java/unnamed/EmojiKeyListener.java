/*
 * KeyListener wrapper that adds emoji-aware key handling to an existing listener. Every method
 * forwards to the wrapped listener, except that onKeyDown first offers the key to
 * EmojiCompat.handleOnKeyDown. A key counts as handled if either one accepts it.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener keyListener;
    public final MetaState metaState;

    /**
     * The wrapped listener must be non-null, since every method calls it.
     */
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
        // The input type comes from the wrapped listener, so the field's keyboard setup is
        // unchanged.
        return this.keyListener.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean handled;
        MetaState metaState = this.metaState;
        metaState.getClass();
        // Backspace and forward delete remove an emoji span whole; when the emoji helper consumed
        // the key, meta state is adjusted as a normal keypress would, and the wrapped listener is
        // skipped.
        handled = EmojiCompat.handleOnKeyDown(editable, i, keyEvent);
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
