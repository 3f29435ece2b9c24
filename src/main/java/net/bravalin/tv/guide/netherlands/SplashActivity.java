/*
 * Declares an Activity subclass with no behaviour beyond the platform defaults.
 */
package net.bravalin.tv.guide.netherlands;

import android.app.Activity;

public class SplashActivity extends Activity {
}
