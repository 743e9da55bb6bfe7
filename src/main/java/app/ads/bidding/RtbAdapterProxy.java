/*
 * Client-side binder proxy for the IRtbAdapter interface. Each method packs its arguments into a
 * Parcel from obtainData() in a fixed order and sends it through ProxyBase with a numeric
 * transaction code. Calls that return nothing go through transactVoid. The status and version
 * queries use transactForReply, read one value from the reply, then recycle it. The write order
 * and the codes together are the contract with the remote side, so reordering fields or changing a
 * code makes the remote side read the wrong values.
 */
package app.ads.bidding;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.objectwrapper.ObjectWrapper;

public final class RtbAdapterProxy extends ProxyBase implements RtbAdapterService {

    /**
     * The descriptor string names the interface the remote binder is expected to implement, and it
     * is passed to ProxyBase together with the binder.
     */
    public RtbAdapterProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
    }

    /**
     * Sends the wrapped object with code 17, and the reply holds one int. Any nonzero value counts
     * as true, so both 1 and -1 give true.
     */
    @Override
    public final boolean hasPendingAd(ObjectWrapper objectWrapper) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, objectWrapper);
        Parcel reply = transactForReply(17, data);
        // The int is read before recycle() because a recycled Parcel may be reused and must not be
        // read afterwards.
        boolean result = (reply.readInt() != 0);
        reply.recycle();
        return result;
    }

    /**
     * Same shape as hasPendingAd, but on code 15.
     */
    @Override
    public final boolean isInitialized(ObjectWrapper objectWrapper) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, objectWrapper);
        Parcel reply = transactForReply(15, data);
        boolean result = (reply.readInt() != 0);
        reply.recycle();
        return result;
    }

    /**
     * Code 1 writes six values in this order: the context wrapper, the format string, the two
     * Bundles, the size and the callback. The callback is written as an interface rather than as a
     * parcelable.
     */
    @Override
    public final void initialize(ObjectWrapper contextWrapper, String adFormat, Bundle serverParameters, Bundle extras, AdSizeParcel adSize, SignalsCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(adFormat);
        ParcelHelper.writeParcelable(data, serverParameters);
        ParcelHelper.writeParcelable(data, extras);
        ParcelHelper.writeParcelable(data, adSize);
        ParcelHelper.writeInterface(data, callback);
        transactVoid(1, data);
    }

    /**
     * Code 21 writes the bid response and server parameters first as strings, then the request,
     * the wrapper and both callbacks as interfaces, and the size last. The interstitial,
     * rewarded-interstitial and native loads do not send a size.
     */
    @Override
    public final void loadBannerAd(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, BannerAdCallback callback, AdapterCallback adapterCallback, AdSizeParcel adSize) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        ParcelHelper.writeParcelable(data, adSize);
        transactVoid(21, data);
    }

    /**
     * Code 19 carries the single string, and no reply is read.
     */
    @Override
    public final void setAppId(String appId) {
        Parcel data = obtainData();
        data.writeString(appId);
        transactVoid(19, data);
    }

    /**
     * Code 20 uses exactly the same fields as loadInterstitialAdWithSignals, so only the code
     * tells the remote side which of the two calls is meant.
     */
    @Override
    public final void loadInterstitialAd(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, InterstitialAdCallback callback, AdapterCallback adapterCallback) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        transactVoid(20, data);
    }

    /**
     * Code 22 sends the interstitial layout with the options parcelable appended last.
     */
    @Override
    public final void loadRewardedAd(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, RewardedAdCallback callback, AdapterCallback adapterCallback, AdOptionsParcel adOptions) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        ParcelHelper.writeParcelable(data, adOptions);
        transactVoid(22, data);
    }

    /**
     * Code 5 takes no arguments. The reply carries a strong binder, which
     * RemoteControlStub.asInterface turns into a RemoteControl before the reply is recycled.
     */
    @Override
    public final RemoteControl getSdkVersion() {
        Parcel reply = transactForReply(5, obtainData());
        RemoteControl control = RemoteControlStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return control;
    }

    /**
     * Code 2 is sent with empty data, and ParcelHelper.readParcelable decodes the reply with
     * a1_2.CREATOR.
     */
    @Override
    public final com.google.android.gms.internal.ads.a1_2 getVersionInfo() {
        Parcel reply = transactForReply(2, obtainData());
        com.google.android.gms.internal.ads.a1_2 info = ParcelHelper.readParcelable(reply, com.google.android.gms.internal.ads.a1_2.CREATOR);
        reply.recycle();
        return info;
    }

    /**
     * Code 18 uses the same six fields as loadInterstitialAd, but with a RewardedAdCallback.
     */
    @Override
    public final void loadRewardedInterstitialAd(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, RewardedAdCallback callback, AdapterCallback adapterCallback) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        transactVoid(18, data);
    }

    /**
     * Same decoding as getVersionInfo, on code 3.
     */
    @Override
    public final com.google.android.gms.internal.ads.a1_2 getSdkVersionInfo() {
        Parcel reply = transactForReply(3, obtainData());
        com.google.android.gms.internal.ads.a1_2 info = ParcelHelper.readParcelable(reply, com.google.android.gms.internal.ads.a1_2.CREATOR);
        reply.recycle();
        return info;
    }

    /**
     * Code 14 uses the same six fields as the interstitial loads, with a NativeAdCallback.
     */
    @Override
    public final void loadNativeAd(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, NativeAdCallback callback, AdapterCallback adapterCallback) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        transactVoid(14, data);
    }

    /**
     * Code 13 writes the same seven fields in the same order as loadBannerAd, including the
     * BannerAdCallback and the size.
     */
    @Override
    public final void loadAppOpenAd(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, BannerAdCallback callback, AdapterCallback adapterCallback, AdSizeParcel adSize) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        ParcelHelper.writeParcelable(data, adSize);
        transactVoid(13, data);
    }

    /**
     * Code 16 uses the field layout of loadInterstitialAd.
     */
    @Override
    public final void loadInterstitialAdWithSignals(String bidResponse, String serverParameters, AdRequestParcel adRequest, ObjectWrapper contextWrapper, InterstitialAdCallback callback, AdapterCallback adapterCallback) {
        Parcel data = obtainData();
        data.writeString(bidResponse);
        data.writeString(serverParameters);
        ParcelHelper.writeParcelable(data, adRequest);
        ParcelHelper.writeInterface(data, contextWrapper);
        ParcelHelper.writeInterface(data, callback);
        ParcelHelper.writeInterface(data, adapterCallback);
        transactVoid(16, data);
    }
}
