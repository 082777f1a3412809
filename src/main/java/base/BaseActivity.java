package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens that name it (ProductSuggestionActivity): the AppCompat activity,
 * nothing added.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
