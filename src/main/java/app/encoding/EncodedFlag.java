/*
 * Marks a method parameter with a single encoded switch, off unless set, and keeps it at runtime
 * so reflection can read it.
 */
package app.encoding;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedFlag {
  boolean encoded() default false;
}
