package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher screen.
 */
public class BaseLaunchActivity extends AppCompatActivity {
}
