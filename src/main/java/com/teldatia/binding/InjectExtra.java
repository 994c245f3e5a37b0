package com.teldatia.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ExtraInjector.bind fills from the intent extra named by value. A required
 * extra that is missing makes bind throw; an optional one leaves the field as it was.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectExtra {
    String value();

    boolean optional() default false;
}
