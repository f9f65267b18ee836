/*
 * Tags a method parameter with an encoding name, "binary" when omitted, and keeps it at runtime so
 * reflection can read it.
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
public @interface EncodingName {
  String encoding() default "binary";
}
