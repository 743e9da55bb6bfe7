package network;

import android.util.Base64;

import app.coroutines.CoroutineHelpersKt;
import app.functions.Function0;
import app.lazy.LazyValue;
import app.lazy.SynchronizedLazy;
import app.text.StringHelpers;
import app.util2.FunctionReference;

import com.valtedor.news.security.RawValues;

import java.nio.charset.Charset;

public final class ApiConfig {
    /**
     * Holds the decoded base URL. It is computed through createBaseURL on the first getBaseURL()
     * call.
     */
    private static final LazyValue baseUrlDelegate;
    public static final ApiConfig INSTANCE = new ApiConfig();

    public final String getBaseURL() {
        return (String) baseUrlDelegate.getValue();
    }

    // The base URL is stored Base64-encoded and chosen by build type.
    private final String createBaseURL() {
        if (StringHelpers.equals("release", "release", true)) {
            RawValues rawValues = RawValues.INSTANCE;
            byte[] decoded = Base64.decode((String) ((SynchronizedLazy) RawValues.productionUrl).getValue(), 0);
            // Base64 flag 0 is DEFAULT, and the decoded bytes are read as UTF-8.
            return new String(decoded, Charset.forName("UTF-8"));
        }
        if (StringHelpers.equals("release", "debug", true)) {
            RawValues rawValues = RawValues.INSTANCE;
            byte[] decoded = Base64.decode((String) ((SynchronizedLazy) RawValues.debugUrl).getValue(), 0);
            return new String(decoded, Charset.forName("UTF-8"));
        }
        RawValues rawValues = RawValues.INSTANCE;
        byte[] decoded = Base64.decode((String) ((SynchronizedLazy) RawValues.stagingUrl).getValue(), 0);
        return new String(decoded, Charset.forName("UTF-8"));
    }

    private ApiConfig() {
    }

    static {
        final class BaseUrlReference extends FunctionReference implements Function0<String> {
            public BaseUrlReference(Object target) {
                super(0, target, ApiConfig.class, "createBaseURL", "createBaseURL()Ljava/lang/String;", 0);
            }

            @Override
            public final String invoke() {
                return ((ApiConfig) receiver).createBaseURL();
            }
        }
        // INSTANCE is already assigned above this block, so the reference's receiver is not null
        // when the lazy value first calls createBaseURL.
        baseUrlDelegate = CoroutineHelpersKt.createLazy(new BaseUrlReference(INSTANCE));
    }
}
