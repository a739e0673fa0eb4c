package ca.elvenix.SmartSchool.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's activities, the splash and login screens included. It holds no
 * session work: the session timer (RenewTokenService) is started by HomeActivity once a user is
 * signed in.
 */
public class BaseActivity extends AppCompatActivity {
}
