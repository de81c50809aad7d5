// Stand-in for RxHttp's @Parser annotation, written from the app's calls: it marks the app's
// ResponseParser, whose asResponse* request methods are hand-written in rxhttp.RxHttp here.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {

    String name();

    Class<?>[] wrappers() default {};
}
