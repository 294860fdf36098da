/*
 * Wraps Play Billing for subscriptions: looking up product details, launching a purchase or an
 * upgrade that replaces an old subscription, acknowledging a purchase, and querying owned
 * subscriptions. A single static BillingClient is built by the first constructor call, so an
 * instance must exist before any static method runs. Every outcome leaves through static listener
 * fields that the instance setters overwrite, so the last listener set of each kind receives
 * results from all instances. SkuDetails found by getProduct reach createListener and can be
 * passed to gpBugGoods, whose outcome arrives in onPurchasesUpdated; sureBug then acknowledges a
 * purchase by its token.
 */
package com.seldatec.supervpn.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.supervpn.HawaVPNApplication;

import java.util.ArrayList;
import java.util.List;

public class HawaGooglePlayHelper implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * The application context, rather than a caller's context, is used to build the shared client.
     */
    private static Context context = HawaVPNApplication.getApplication();
    private SkuDetails skuDetails;
    public static ClickNotiLaunchApp mClickNotiLaunchApp;
    /**
     * Shared by every instance and every static method; it stays null until the first constructor
     * runs.
     */
    private static BillingClient billingClient;

    public void setClickNotiLaunchApp(ClickNotiLaunchApp clickNotiLaunchApp) {
        mClickNotiLaunchApp = clickNotiLaunchApp;
    }

    public HawaGooglePlayHelper() {
        // The client is built only once, so its purchase listener stays the first instance ever
        // constructed; later instances still see results because the listener fields are static.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
        }
        // Runs on every construction, with the newest instance as the connection-state listener.
        billingClient.startConnection(this);
    }

    /**
     * Looks up subscription details for every product's third-party id in one request, e.g. three
     * models give a three-id query. An OK result with a non-empty list goes to the select
     * listener, and any non-OK code, or OK with a null list, goes to the fail listener.
     */
    public static void getGoogleProductList(List<VpnGoogleHawaProductModel> productModels) {
        List<String> skuList = new ArrayList<>();
        for (int i = 0; i < productModels.size(); i++) {
            skuList.add(productModels.get(i).getThirdPartyId());
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        LogHawaUtils.e("GooglePlayHelper==code===" + result.getResponseCode());
                        // Process the result
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            // An OK result with an empty list reaches neither listener, so callers
                            // get no callback in that case.
                            if (list != null && list.size() != 0) {
                                if (mSelectGoogleProductListener != null) {
                                    mSelectGoogleProductListener.onProductList(list);
                                }
                            }
                        } else if (mSelectGoogleProductFailListener != null) {
                            {
                                // The fail callback takes no arguments, so the response code
                                // appears only in the log line above.
                                mSelectGoogleProductFailListener.onProductListFail();
                            }
                        }
                    }
                });
    }


    //    谷歌的商品信息
    public static void getProduct(String thirdProductId) {//创造订单要用的
        // Looks up one subscription id and hands its details to createListener; every other
        // outcome goes to googleProductDetailFail with the response code.
        List<String> skuList = new ArrayList<>();
        skuList.add(thirdProductId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        // Process the result
                        LogHawaUtils.e("ResponseCode查询订单详情>>" + result.getResponseCode());
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            if (list != null && list.size() != 0 && createListener != null) {
                                // Only the first returned item is used; if its SKU is blank, the
                                // OK code is reported as a failure with an empty message.
                                if (!TextUtils.isEmpty(list.get(0).getSku())) {
                                    createListener.onCreateOrder(list.get(0));
                                } else if (googleProductDetailFail != null) {
                                    googleProductDetailFail.onGoogleGetDetailFail(result.getResponseCode(), "");
                                }
                            } else if (googleProductDetailFail != null) {
                                // Also reached when the list is empty or no createListener is set,
                                // still carrying the OK code.
                                googleProductDetailFail.onGoogleGetDetailFail(result.getResponseCode(), "");
                            }

                        } else if (googleProductDetailFail != null
                                && !TextUtils.isEmpty(result.getDebugMessage())) {
                            // A non-OK result forwards the billing debug message when one exists.
                            googleProductDetailFail.onGoogleGetDetailFail(result.getResponseCode(), result.getDebugMessage());
                        } else if (googleProductDetailFail != null) {
                            // A non-OK result without a debug message is reported with an empty
                            // message.
                            googleProductDetailFail.onGoogleGetDetailFail(result.getResponseCode(), "");
                        }
                    }
                });
    }

    /**
     * Does nothing unless setSubResultListener was called first, since the result would have
     * nowhere to go.
     */
    public static void getQueryPurchases() {//查询订阅订单，结果在主线程回调
        if (subResultListener != null) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // The billing callback may arrive off the main thread, so the result
                            // is reposted to the main looper; a callback already on the main
                            // thread is delivered directly.
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // "PAYMENT" is the only pay type this class ever reports.
                                        subResultListener.onSubResult(billingResult.getResponseCode(), purchases, "PAYMENT");
                                    }
                                });
                            } else {
                                subResultListener.onSubResult(billingResult.getResponseCode(), purchases, "PAYMENT");
                            }


                        }
                    });
        }
    }

    /**
     * Both oldProductId and oldPurchaseToken must be non-empty to make the purchase a subscription
     * replacement; oldProductId is only tested, and the old purchase is named by its token alone.
     * With IMMEDIATE_WITH_TIME_PRORATION the new plan starts at once and time left on the old one
     * is credited. The outcome is not returned here and arrives in onPurchasesUpdated.
     */
    public static void gpBugGoods(SkuDetails VPNGooglePlayItem, Activity context, String oldProductId, String oldPurchaseToken) {// 发起购买流程
        BillingFlowParams billingFlowParams;
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        if (!TextUtils.isEmpty(oldProductId) && !TextUtils.isEmpty(oldPurchaseToken)) {//升级订阅时传入旧商品ID和旧购买凭证
            billingFlowParams = builder.setSubscriptionUpdateParams(
                    BillingFlowParams
                            .SubscriptionUpdateParams
                            .newBuilder()
                            .setOldSkuPurchaseToken(oldPurchaseToken)
                            .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                            .build())
                    .setSkuDetails(VPNGooglePlayItem)
                    .build();
        } else {
            // If either the id or the token is empty, this is a plain new purchase of
            // VPNGooglePlayItem.
            billingFlowParams = builder.setSkuDetails(VPNGooglePlayItem)
                    .build();
        }
        billingClient.launchBillingFlow(context, billingFlowParams);
    }

    /**
     * Acknowledges a purchase by its token. An OK result goes to sureBugListener and any other
     * code goes to mSureBugFailListener.
     */
    public static void sureBug(String purchaseToken) { // 确认购买信息
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(
                            BillingResult billingResult) {
                        // 确认购买结果
                        LogHawaUtils.e("ResponseCode确认购买>>>" + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (sureBugListener != null) {
                                sureBugListener.onSureBug(billingResult.getResponseCode());
                            }
                        } else if (mSureBugFailListener != null) {
                            mSureBugFailListener.onSureBugFailListener(billingResult.getResponseCode());
                        }
                    }
                });
    }


    //监听google play 支付失败或取消
    private static GooglePlayFailListener googlePlayFailListener;

    /**
     * Writes a static field, so this replaces the failure listener for every instance.
     */
    public void setGooglePlayFailListener(GooglePlayFailListener googlePlayFailListener) {
        this.googlePlayFailListener = googlePlayFailListener;
    }

    /**
     * msg is "CANCEL" when the user cancelled and empty for every other failure.
     */
    public interface GooglePlayFailListener {
        void onGooglePlayCancelORFail(int code, String msg);
    }

    //google play 购买成功
    private static GooglePlayBugSuccessListener playBugSuccessListener;

    public void setGooglePlayListener(GooglePlayBugSuccessListener googlePlayListener) {
        this.playBugSuccessListener = googlePlayListener;
    }

    public interface GooglePlayBugSuccessListener {
        /**
         * From this class, code is always OK, msg is the first purchase of the update and type is
         * always "PAYMENT".
         */
        void onGooglePlaySuccess(int code, Purchase msg, String type);
    }

    /**
     * Receives the SkuDetails found by getProduct.
     */
    private static CreateOrderListener createListener;

    public void setOnCreateOrderClick(CreateOrderListener createListener) {
        this.createListener = createListener;
    }

    public interface CreateOrderListener {
        void onCreateOrder(SkuDetails skuDetails);
    }

    /**
     * Receives every getProduct outcome that does not reach createListener.
     */
    private static GoogleProductDetailFail googleProductDetailFail;

    public void setGoogleProductDetailFail(GoogleProductDetailFail productDetailFail) {
        googleProductDetailFail = productDetailFail;
    }

    public interface GoogleProductDetailFail {
        void onGoogleGetDetailFail(int code, String msg);
    }

    public interface ClickNotiLaunchApp {
        void onLaunchApp(int code);
    }

    //获取谷歌商品列表
    private static SelectGoogleProductListener mSelectGoogleProductListener;

    /**
     * Like the other setters, this overwrites a static field shared by all instances.
     */
    public void setOnSelectProductListenerClick(SelectGoogleProductListener createListener) {
        this.mSelectGoogleProductListener = createListener;
    }

    public interface SelectGoogleProductListener {
        void onProductList(List<SkuDetails> skuDetails);
    }

    //获取谷歌商品消息失败
    private static SelectGoogleProductFaileListener mSelectGoogleProductFailListener;

    public void setOnSelectProductFailListenerClick(SelectGoogleProductFaileListener createListener) {
        this.mSelectGoogleProductFailListener = createListener;
    }

    public interface SelectGoogleProductFaileListener {
        void onProductListFail();
    }

    //查询订阅订单的结果
    private static SubResultListener subResultListener;

    /**
     * Must be set before getQueryPurchases is called, because that method otherwise skips the
     * query.
     */
    public void setSubResultListener(SubResultListener subResultListener) {
        this.subResultListener = subResultListener;
    }

    public interface SubResultListener {
        void onSubResult(int code, List<Purchase> msg, String payType);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    //监听google play pay 确认订阅订单成功
    private static SureBugListener sureBugListener;

    public void setSureBugListener(SureBugListener sureBugListener) {
        this.sureBugListener = sureBugListener;
    }

    public interface SureBugListener {
        void onSureBug(int code);
    }

    //google play 确认失败监听
    private static SureBugFailListener mSureBugFailListener;

    public void setSureBugFailListener(SureBugFailListener sureBugFailListener) {
        this.mSureBugFailListener = sureBugFailListener;
    }

    public interface SureBugFailListener {
        void onSureBugFailListener(int code);
    }

    //    监听google play pay结果
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Receives purchase updates from the shared client, including the results of gpBugGoods,
        // on the first-constructed instance.
        LogHawaUtils.e("ResponseCode::" + billingResult.getResponseCode());
        // On OK with a list, only the first purchase is forwarded to the success listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            if (playBugSuccessListener != null) {
                playBugSuccessListener.onGooglePlaySuccess(billingResult.getResponseCode(), purchases.get(0), "PAYMENT");
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is the only case reported with the "CANCEL" message.
            if (googlePlayFailListener != null) {
                googlePlayFailListener.onGooglePlayCancelORFail(billingResult.getResponseCode(), "CANCEL");
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                && billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                && billingResult.getResponseCode() != BillingClient.BillingResponseCode.DEVELOPER_ERROR
                && billingResult.getResponseCode() != BillingClient.BillingResponseCode.ERROR) {
            // The excluded codes fall to the else branch, which calls the failure listener the
            // same way, so every remaining code, including OK with a null list, is reported with
            // an empty message.
            if (googlePlayFailListener != null) {
                googlePlayFailListener.onGooglePlayCancelORFail(billingResult.getResponseCode(), "");
            }
        } else {
            if (googlePlayFailListener != null) {
                googlePlayFailListener.onGooglePlayCancelORFail(billingResult.getResponseCode(), "");
            }
        }
    }

}
