// Stand-in for the host's plug-in framework: the binder interface a plug-in hands the host.
package com.cydetec.loader2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IPlugin extends IInterface {

    IBinder query(String tag);

    abstract class Stub extends Binder implements IPlugin {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
