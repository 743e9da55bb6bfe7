/*
 * Supplies the API base URL, computed once on first request and cached in a Kotlin lazy delegate.
 * createBaseURL selects one of three Base64 strings held as lazy values on RawValues and decodes
 * it to UTF-8 text.
 */
package network;

import android.util.Base64;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import com.valtedor.news.security.RawValues;

import java.nio.charset.Charset;

public final class ApiConfig {
    private static final Lazy baseUrlDelegate;
    public static final ApiConfig INSTANCE = new ApiConfig();

    public final String getBaseURL() {
        return (String) baseUrlDelegate.getValue();
    }

    // The base URL is stored Base64-encoded and chosen by build type.
    private final String createBaseURL() {
        // The build type appears here as the literal "release", so this comparison matches and the
        // production value is used; the later branches apply only if that literal differs.
        if (StringsKt.equals("release", "release", true)) {
            RawValues rawValues = RawValues.INSTANCE;
            // Flag 0 is Base64.DEFAULT; a malformed string makes decode throw
            // IllegalArgumentException, which then surfaces from getBaseURL.
            byte[] decoded = Base64.decode((String) ((Lazy) RawValues.productionUrl).getValue(), 0);
            return new String(decoded, Charset.forName("UTF-8"));
        }
        if (StringsKt.equals("release", "debug", true)) {
            RawValues rawValues = RawValues.INSTANCE;
            byte[] decoded = Base64.decode((String) ((Lazy) RawValues.debugUrl).getValue(), 0);
            return new String(decoded, Charset.forName("UTF-8"));
        }
        RawValues rawValues = RawValues.INSTANCE;
        byte[] decoded = Base64.decode((String) ((Lazy) RawValues.stagingUrl).getValue(), 0);
        return new String(decoded, Charset.forName("UTF-8"));
    }

    private ApiConfig() {
    }

    static {
        final class BaseUrlReference extends FunctionReferenceImpl implements Function0 {
            public BaseUrlReference(Object target) {
                super(0, target, ApiConfig.class, "createBaseURL", "createBaseURL()Ljava/lang/String;", 0);
            }

            @Override
            public final String invoke() {
                return ((ApiConfig) receiver).createBaseURL();
            }
        }
        // INSTANCE is initialised above this block, so the function reference gets a non-null
        // receiver; lazy() uses Kotlin's synchronized default mode.
        baseUrlDelegate = LazyKt.lazy(new BaseUrlReference(INSTANCE));
    }
}
