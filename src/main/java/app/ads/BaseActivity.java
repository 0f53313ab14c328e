package app.ads;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Ads are loaded by each screen itself through AdManager.
 */
public class BaseActivity extends AppCompatActivity {
}
