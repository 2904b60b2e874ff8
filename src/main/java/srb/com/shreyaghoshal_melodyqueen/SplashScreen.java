package srb.com.shreyaghoshal_melodyqueen;

import android.app.Activity;

/**
 * The activity that a tap on MyNewIntentService's notification opens, with the string extra
 * "intent" set to "2".
 */
public class SplashScreen extends Activity
{
}
