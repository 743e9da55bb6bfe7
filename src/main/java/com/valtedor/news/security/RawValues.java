/*
 * Hands out five strings (a password, an auth code and three URLs) that come from native methods
 * in the "apprecords" library. Each string is wrapped in a Kotlin Lazy, so the native call runs
 * only on the first read and later reads get the kept result. Each getter class turns one native
 * method into the no-argument Function0 that LazyKt.lazy needs, calling it on the singleton it
 * holds as receiver. Only readPassword and readAuthCode unwrap a Lazy; the three URLs are reached
 * through the public fields or the native methods directly.
 */
package com.valtedor.news.security;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RawValues {

    /**
     * Created before the Lazy fields below, since static initializers run in textual order and
     * each getter captures this instance as its receiver.
     */
    public static final RawValues INSTANCE = new RawValues();

    /**
     * LazyKt.lazy with no mode argument uses synchronized initialization, so concurrent first
     * reads still call the native method once.
     */
    public static final Lazy password = LazyKt.lazy(new PasswordGetter(INSTANCE));
    public static final Lazy authCode = LazyKt.lazy(new AuthCodeGetter(INSTANCE));
    public static final Lazy stagingUrl = LazyKt.lazy(new StagingUrlGetter(INSTANCE));
    public static final Lazy productionUrl = LazyKt.lazy(new ProductionUrlGetter(INSTANCE));
    public static final Lazy debugUrl = LazyKt.lazy(new DebugUrlGetter(INSTANCE));

    /**
     * Arity 0 and the JVM signature string describe the referenced method; invoke casts the stored
     * receiver back to RawValues before calling it.
     */
    private static final class PasswordGetter extends FunctionReferenceImpl implements Function0 {
        public PasswordGetter(Object receiver) {
            super(0, receiver, RawValues.class, "getPassword", "getPassword()Ljava/lang/String;", 0);
        }

        @Override
        public Object invoke() {
            return ((RawValues) this.receiver).getPassword();
        }
    }

    private static final class AuthCodeGetter extends FunctionReferenceImpl implements Function0 {
        public AuthCodeGetter(Object receiver) {
            super(0, receiver, RawValues.class, "getAuthCode", "getAuthCode()Ljava/lang/String;", 0);
        }

        @Override
        public Object invoke() {
            return ((RawValues) this.receiver).getAuthCode();
        }
    }

    private static final class StagingUrlGetter extends FunctionReferenceImpl implements Function0 {
        public StagingUrlGetter(Object receiver) {
            super(0, receiver, RawValues.class, "getStagingUrl", "getStagingUrl()Ljava/lang/String;", 0);
        }

        @Override
        public Object invoke() {
            return ((RawValues) this.receiver).getStagingUrl();
        }
    }

    private static final class ProductionUrlGetter extends FunctionReferenceImpl implements Function0 {
        public ProductionUrlGetter(Object receiver) {
            super(0, receiver, RawValues.class, "getProductionUrl", "getProductionUrl()Ljava/lang/String;", 0);
        }

        @Override
        public Object invoke() {
            return ((RawValues) this.receiver).getProductionUrl();
        }
    }

    private static final class DebugUrlGetter extends FunctionReferenceImpl implements Function0 {
        public DebugUrlGetter(Object receiver) {
            super(0, receiver, RawValues.class, "getDebugUrl", "getDebugUrl()Ljava/lang/String;", 0);
        }

        @Override
        public Object invoke() {
            return ((RawValues) this.receiver).getDebugUrl();
        }
    }

    // Call the jni code to obtain and return the values
    // native indicates that the method is implemented using jni code

    public final native String getPassword();
    public final native String getAuthCode();
    public final native String getStagingUrl();
    public final native String getProductionUrl();
    public final native String getDebugUrl();

    /**
     * Not wrapped in a Lazy because it takes an argument, so each call goes to native code again.
     */
    public final native String getHashKey(String forgeryKey);

    // Expose only the password and the authorization code
    public final String readPassword() { return (String) ((Lazy) password).getValue(); }
    public final String readAuthCode() { return (String) ((Lazy) authCode).getValue(); }

    // Load the jni library
    static {
        // Runs after the field initializers, but no native method is called until a Lazy is read,
        // so the library is loaded by then; if it cannot be found, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("apprecords");
    }
}
