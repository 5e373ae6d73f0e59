// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; the login screen, which closes at once as
// cancelled. Declared in the app's manifest (as the SDK's own manifest would add it).
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
