// Stand-in for the Umeng EFS SDK (not served): takes its settings and reports nothing.
package com.umeng.umefs;

import android.os.Bundle;

public class UMEfs {
    public static void setDebug(boolean debug) {
    }

    public static void initConfig(Bundle config) {
    }
}
