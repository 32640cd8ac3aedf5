/*
 * Sets up an EditText for emoji handling: building the helper attaches a text watcher to the field
 * and installs an editable factory shared by every helper in the process. The factory is created
 * lazily under a lock, so the first helper pays its setup cost and later ones reuse the same
 * instance.
 */
package unnamed;

import android.widget.EditText;

import androidx.annotation.NonNull;

public final class EditTextEmojiHelper {

    public final EmojiHelperImpl implementation;

    public EditTextEmojiHelper(@NonNull EditText editText){
        this.implementation = new EmojiHelperImpl(editText);
    }

    public static class HelperBase {

    }

    public static final class EmojiHelperImpl extends HelperBase {

        public final EditText editText;
        public final EmojiTextWatcher watcher;

        public EmojiHelperImpl(@NonNull EditText editText){

            this.editText = editText;
            this.watcher = new EmojiTextWatcher(this.editText);
            this.editText.addTextChangedListener(this.watcher);
            // Create the shared editable factory on first use
            if (EmojiEditableFactory.instance == null) {
                // Double-checked creation: the outer test skips the lock once the factory exists,
                // and the inner test stops two threads that both passed the outer test from each
                // building one.
                synchronized (EmojiEditableFactory.lock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory factory = new EmojiEditableFactory();
                        try {
                            // The lookup asks for the class without initialising it, and any
                            // failure is swallowed, leaving changeWatcherClass as it was while the
                            // factory is still published.
                            EmojiEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                    EmojiEditableFactory.class.getClassLoader());
                        } catch (Throwable e) {}
                        EmojiEditableFactory.instance = factory;
                    }
                }
            }
            this.editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }
}
