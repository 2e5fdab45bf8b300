/*
 * Stand-in for the JSON binding library's field-name annotation (com.json.bind.annotation), which
 * the package registry does not serve. ChatBean marks its field mExtends with it; nothing reads it.
 */
package com.json.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON name of a field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    String value();
}
