/*
 * Wires click handlers by reflection. init(Object) picks a root view for the target. init(View,
 * Object) walks the target's class and its superclasses up to the first platform or library class,
 * and puts a MethodClickListener on every view under the root whose id an @OnClick method lists.
 * That listener calls the method back on the target, and for @MultiClick methods drops clicks that
 * come too close together. Because a view keeps a single click listener, a later binding for the
 * same id replaces an earlier one.
 */
package com.framework.ioc;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Binds the {@link OnClick} methods of a target to the views with those ids. Ids not found under
 * the root are skipped.
 */
public class ViewInject {

    /**
     * Milliseconds, compared with differences of SystemClock.elapsedRealtime.
     */
    public static final long MULTI_CLICK_INTERVAL = 500;

    /** Root: the activity's window, the fragment's (or dialog's) view, or the target itself if a View. */
    public static void init(Object target) {
        View root = null;
        if (target instanceof Activity) {
            root = ((Activity) target).getWindow().getDecorView();
        } else if (target instanceof Fragment) {
            root = ((Fragment) target).getView();
            // A DialogFragment whose view is still null falls back to its dialog window's decor
            // view.
            if (root == null && target instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) target).getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    root = dialog.getWindow().getDecorView();
                }
            }
        } else if (target instanceof View) {
            root = (View) target;
        }
        // Any other target type, or a fragment with neither a view nor a dialog window, leaves
        // root null, and the call then does nothing.
        init(root, target);
    }

    public static void init(View root, Object target) {
        if (root == null || target == null) {
            return;
        }
        // getDeclaredMethods lists only a class's own methods, so the climb is what picks up
        // handlers declared in the app's base classes.
        for (Class<?> c = target.getClass(); c != null && !isLibraryClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                // Lets private handler methods be invoked.
                method.setAccessible(true);
                boolean guarded = method.isAnnotationPresent(MultiClick.class);
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        // Each view gets its own listener, so every view keeps a separate
                        // lastClickTime.
                        view.setOnClickListener(new MethodClickListener(target, method, guarded));
                    }
                }
            }
        }
    }

    /** Platform and library classes declare no handlers; the walk up the hierarchy stops at them. */
    private static boolean isLibraryClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("com.google.android.");
    }

    public static class MethodClickListener implements View.OnClickListener {
        public final Object target;
        public final Method method;
        public final boolean guarded;
        /**
         * -1 means no click yet, so the first click always passes.
         */
        public long lastClickTime = -1;

        public MethodClickListener(Object target, Method method, boolean guarded) {
            this.target = target;
            this.method = method;
            this.guarded = guarded;
        }

        @Override
        public void onClick(View v) {
            if (guarded) {
                long now = SystemClock.elapsedRealtime();
                // Example: clicks at 1000 ms and 1300 ms differ by 300, which is under 500, so the
                // second is dropped. A click at 1600 ms passes, because time is measured from the
                // last accepted click.
                if (lastClickTime >= 0 && now - lastClickTime < MULTI_CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = now;
            }
            try {
                // A handler with no parameters is called without the view; otherwise the clicked
                // view is passed.
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, v);
                }
            } catch (InvocationTargetException e) {
                // Unwraps the handler's own exception so it surfaces as thrown; checked causes are
                // wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
