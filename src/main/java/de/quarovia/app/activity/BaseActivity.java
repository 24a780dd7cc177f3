package de.quarovia.app.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common superclass of the app's screens. It adds nothing to AppCompatActivity: callers rely only
 * on what AppCompatActivity offers (resources, strings, starting activities, the support fragment
 * manager). The lifecycle methods are not re-declared, so subclasses may override onCreate,
 * onPostCreate, onActivityResult and onNewIntent as protected.
 */
public class BaseActivity extends AppCompatActivity {
}
