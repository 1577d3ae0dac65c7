// Stand-in for the multidex Application base class (R8 name): starts the ProcessLifecycleOwner stand-in.
package c.r;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

public class b_2 extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.init(this);
    }
}
