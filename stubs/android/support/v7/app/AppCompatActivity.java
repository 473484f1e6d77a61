// Stand-in for the support library's AppCompatActivity, which is served only as an AAR that Maven
// puts on no class path. It hands everything on to the framework's Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
