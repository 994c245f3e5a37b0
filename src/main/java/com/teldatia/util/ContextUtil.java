/*
 * Finds a context of a wanted class by walking a ContextWrapper chain, and resolves the app's
 * Application object. Every find method hands its class to findContextWithClass, which checks the
 * given context and then each base context in turn. getApp tries the context itself, its
 * application context, an enclosing activity and an enclosing IntentService, in that order.
 */
package com.teldatia.util;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.teldatia.Application;
import com.teldatia.RRBaseActivity;
import com.teldatia.RRNoDrawActivity;

public class ContextUtil {

    public static Activity findActivity(Context context) {
        return findContextWithClass(context, Activity.class);
    }

    public static AppCompatActivity findAppCompatActivity(Context context) {
        return findContextWithClass(context, AppCompatActivity.class);
    }

    /**
     * Recursion ends at the first context that is an instance of targetClass, or returns null at a
     * null or a non-wrapper context. For example, an Activity wrapped once in a ContextWrapper is
     * found one level down.
     */
    private static <CC extends Context> CC findContextWithClass(Context context, Class<CC> targetClass) {
        if(context == null)
            return null;

        // The isInstance test just above makes this unchecked cast hold.
        if(targetClass.isInstance(context))
            return (CC)context;

        if(context instanceof ContextWrapper) {
            // unwrap and keep searching the base contexts
            Context wrappedContext = ((ContextWrapper)context).getBaseContext();
            return findContextWithClass(wrappedContext, targetClass);
        }

        return null;
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        return findContextWithClass(context, FragmentActivity.class);
    }

    public static IntentService findIntentService(Context context) {
        return findContextWithClass(context, IntentService.class);
    }

    public static RRBaseActivity findRRBaseActivity(Context context) {
        return findContextWithClass(context, RRBaseActivity.class);
    }

    public static RRNoDrawActivity findRRNoDrawActivity(Context context) {
        return findContextWithClass(context, RRNoDrawActivity.class);
    }

    public static Application getApp(Context context) {
        if (context instanceof Application) {
            return (Application)context;
        } else if (context.getApplicationContext() instanceof Application) {
            return (Application)context.getApplicationContext();
        } else {
            // Only reached when neither the context nor its application context is this app's
            // Application class. Null comes back when no activity or IntentService is found in the
            // chain.
            Activity act = ContextUtil.findActivity(context);
            if (act != null) {
                return (Application)act.getApplication();
            } else {
                Context s = ContextUtil.findIntentService(context);
                if(s == null)
                    return null;
                return (Application)s.getApplicationContext();
            }
        }
    }
}
