// Stand-in for the QR scanner screen: there is no camera, so it answers with no scan.
package com;

import android.app.Activity;
import android.os.Bundle;

public class MipcaActivityCapture extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
