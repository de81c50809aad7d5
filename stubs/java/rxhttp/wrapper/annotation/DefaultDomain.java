// Stand-in for RxHttp's @DefaultDomain annotation, written from the app's calls: it marks
// Url.BASE_URL, which rxhttp.RxHttp puts before every relative URL.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
