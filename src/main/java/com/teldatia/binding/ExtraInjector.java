/*
 * Copies intent extras into fields marked with @InjectExtra by reflection. It walks from the
 * activity's own class up through each superclass until it reaches Activity. For each marked field
 * it looks up the extra named by the annotation. A missing or null value throws for a required
 * field and is skipped for an optional one, which keeps the field's initial value. A value that
 * does not fit the field's type also throws, naming both the key and the field.
 */
package com.teldatia.binding;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * Fills the @InjectExtra fields of an activity, its superclasses included, from its intent's
 * extras.
 */
public class ExtraInjector {

    public static void bind(Activity activity) {
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        if (extras != null) {
            // Parcelable extras of the app's own classes need the app's class loader.
            extras.setClassLoader(activity.getClassLoader());
        }
        // Superclass fields are included, so a base activity can declare extras that its
        // subclasses share; stopping at Activity leaves the framework classes out.
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectExtra annotation = field.getAnnotation(InjectExtra.class);
                if (annotation == null) {
                    continue;
                }
                // With no extras at all, every lookup is null, so every required field throws.
                Object value = extras != null ? extras.get(annotation.value()) : null;
                if (value == null) {
                    if (!annotation.optional()) {
                        throw new IllegalStateException("Required extra '" + annotation.value()
                                + "' for field " + c.getSimpleName() + "." + field.getName() + " is missing");
                    }
                    continue;
                }
                try {
                    // Opens non-public fields to reflection. field.set also unboxes values, so an
                    // Integer extra fills an int field.
                    field.setAccessible(true);
                    field.set(activity, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new IllegalStateException("Extra '" + annotation.value() + "' does not fit field "
                            + c.getSimpleName() + "." + field.getName(), e);
                }
            }
        }
    }
}
