package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens; BaseActivity2 builds the shared screen behaviour on it.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
