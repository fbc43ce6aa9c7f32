// Stand-in for the host's plug-in framework: the base class of a plug-in's screens.
package com.cydetec.i.a;

import android.app.Activity;

public class LoaderFragmentActivity extends Activity {
}
