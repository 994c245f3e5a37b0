/*
 * Stand-in for androidx.databinding (the data-binding runtime, not served by the registries here):
 * marks a property that bindings read; a marker only, nothing reads it at run time.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface Bindable {
}
