// Stand-in for AndroidX Lifecycle-Process' ProcessLifecycleOwner: ON_START when the first activity has started, ON_STOP when the last stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int startedCount;

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    /**
     * Called from the application's onCreate (the real one starts from a manifest provider): a
     * fresh owner for each application, so observers of an earlier one (an earlier test) are gone.
     */
    public static void init(Application application) {
        instance = new ProcessLifecycleOwner();
        application.registerActivityLifecycleCallbacks(instance.new Callbacks());
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Post-started: runs after every callback's onActivityStarted. */
    private class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostStarted(Activity activity) {
            if (++startedCount == 1) {
                lifecycle.moveTo(Lifecycle.State.STARTED, Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedCount == 0) {
                // In this stub ON_STOP fires as soon as the count reaches zero, unlike AndroidX,
                // which delays it by about 700 ms so a quick switch between activities does not
                // stop the process lifecycle.
                lifecycle.moveTo(Lifecycle.State.CREATED, Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static class ProcessLifecycle extends Lifecycle {
        private final List<LifecycleObserver> observers = new ArrayList<>();
        private State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            // An observer added here gets no events for the state already reached, unlike
            // AndroidX, which brings each new observer up to the current state.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        /** Calls each observer's public no-argument methods annotated with the event. */
        void moveTo(State newState, Event event) {
            state = newState;
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                for (Method method : observer.getClass().getMethods()) {
                    OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                    if (annotation != null && annotation.value() == event && method.getParameterCount() == 0) {
                        try {
                            method.invoke(observer);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }
}
