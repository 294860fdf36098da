/*
 * A purchase page that lists in-app products, sells one through Google Play billing and, once the
 * app's server verifies the purchase, stores VIP state and expiry and opens the home screen. The
 * product list comes first from a local cache and otherwise from the server, and Google product
 * details then replace the displayed prices. Tapping pay runs a fixed chain: server order
 * creation, a Google product-detail lookup, the billing flow, a confirmation call with the
 * purchase token and server verification. Each step reports its outcome to three report helpers.
 * The steps share the product list, selectPosition, mPurchase and the server order id held in
 * AppHawaSettings.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.HawaCreateOrderModel;
import com.seldatec.base.model.PayDataModel;
import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.room.Room;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.HawaBugflowPageBinding;
import com.seldatec.supervpn.ui.adapter.HawaBugVipAdapter;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.HawaGooglePlayHelper;
import com.seldatec.supervpn.util.HawaTimeDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives both ViewModel LiveData results and callbacks from the app-wide billing client; the
 * billing callbacks are registered in setupView.
 */
public class HawaBugFlowPage extends BaseHawaActivity<HawaBugflowPageBinding> implements View.OnClickListener, HawaGooglePlayHelper.CreateOrderListener,
        HawaGooglePlayHelper.GoogleProductDetailFail,
        HawaGooglePlayHelper.GooglePlayBugSuccessListener,
        HawaGooglePlayHelper.GooglePlayFailListener,
        HawaGooglePlayHelper.SureBugListener,
        HawaGooglePlayHelper.SureBugFailListener,
        HawaGooglePlayHelper.SelectGoogleProductListener {

    private HawaViewModel hawaViewModel;
    private LoadingHawaDialog hawaLoadingDialog;


    private RecyclerViewReal recycler_view;
    private HawaBugVipAdapter hawaBugVipAdapter;
    /**
     * Index into mGooglePayProductList of the product to buy; read in onCreateOrderResource. It
     * starts at 0 and is moved to the "hawa_year" entry whenever a list is loaded, or set by a tap
     * on a list item.
     */
    private int selectPosition;
    /**
     * Google product id of the product chosen when the last server order was created; it stays
     * null until the first order succeeds, so reports sent before that carry null.
     */
    private String selectGPID;

    /**
     * Entries displayed by the adapter; each loader below either rewrites them in place or
     * replaces the whole list.
     */
    private List<VpnGoogleHawaProductModel> mGooglePayProductList = new ArrayList<>();
    /**
     * Purchase from the last successful billing flow; the verification and confirmation handlers
     * read it, so it must be set before they run.
     */
    private Purchase mPurchase;
    private SkuDetails mSkuDetails;

    /**
     * Set after one purchase retry; it is never cleared, so only one retry happens per page
     * instance.
     */
    private boolean gpBugAgain = false;

    /**
     * Set after the first server verification error so that a second error ends the flow instead
     * of retrying again.
     */
    private boolean apiJiaoYanTryAgain = false;
    /**
     * mType and mCode keep the billing callback's sku type and response code so verification can
     * be re-sent with the same arguments.
     */
    private String mType;
    private int mCode;
    /**
     * VIP expiry returned by verification, later stored in settings and formatted for the
     * subscribe event.
     */
    private Long timeVip;
    private String skuName;


    @Override
    protected int getLayoutId() {
        return R.layout.hawa_bugflow_page;
    }

    /**
     * Click handler bound to the adapter built from cached products; it records the tapped
     * position and lets the adapter update its selection display.
     */
    public void selectVipItemAfterSetup(View view, int selectPosition) {
        this.selectPosition = selectPosition;
        hawaBugVipAdapter.select(selectPosition);
    }

    /**
     * Same as selectVipItemAfterSetup, but bound to the adapter built from the server product
     * list.
     */
    public void selectVipItemAfterCostLoad(View view, int selectPosition) {
        this.selectPosition = selectPosition;
        hawaBugVipAdapter.select(selectPosition);
    }

    /**
     * Same as the other two selection handlers, but bound to the adapter built after Google prices
     * arrive.
     */
    public void selectVipItemFromProductList(View view, int selectPosition) {
        this.selectPosition = selectPosition;
        hawaBugVipAdapter.select(selectPosition);
    }

    /**
     * Observer of the cached product list; the parameter is a raw List, so its entries are used as
     * VpnGoogleHawaProductModel without a compile-time check.
     */
    public void onSetupProductList(List mGooglePayProductList) {
        // A null or empty cache falls through to the server request below, whose result arrives in
        // onProductListResource.
        if (mGooglePayProductList != null && mGooglePayProductList.size() != 0) {
            this.mGooglePayProductList = mGooglePayProductList;
            for (int i = 0; i < this.mGooglePayProductList.size(); i++) {
                // Only the entry whose id equals "hawa_year" starts checked; if none matches,
                // selectPosition keeps its previous value.
                if (this.mGooglePayProductList.get(i).getThirdPartyId().equals("hawa_year")) {
                    this.mGooglePayProductList.get(i).setCheck(true);
                    selectPosition = i;
                } else {
                    this.mGooglePayProductList.get(i).setCheck(false);
                }
                // Each non-empty discount overwrites the stored one, so the last non-empty
                // discount in list order is the one kept.
                if (!TextUtils.isEmpty(this.mGooglePayProductList.get(i).getDiscount())) {
                    AppHawaSettings.INSTANCE.setDiscount(this.mGooglePayProductList.get(i).getDiscount());
                }
            }
            hawaBugVipAdapter = new HawaBugVipAdapter(getApplicationContext(), mGooglePayProductList);
            recycler_view.setAdapter(hawaBugVipAdapter);
            hawaBugVipAdapter.setmClickListener(this::selectVipItemAfterSetup);
            // Starts the Google product-detail query for these entries; its result comes back
            // through onProductList, registered in setupView.
            HawaGooglePlayHelper.getGoogleProductList(mGooglePayProductList);
        } else {
            // The loading dialog is dismissed in onProductListResource, on both success and error.
            hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
            hawaViewModel.getPaySwiftGoogleProductList();
        }
    }

    /**
     * Handles the server product list; it splits display prices, replaces the cached products with
     * the new data and rebuilds the adapter. A successful result with empty data dismisses the
     * dialog and changes nothing else.
     */
    public void onProductListResource(Resource<List<VpnGoogleHawaProductModel>> resource) {
        if (resource.isSuccessful() && resource.getData() != null) {
            hawaLoadingDialog.dismiss();
            if (resource.getData().size() != 0) {
                // This pass works on the list held before the server data replaces it further
                // down.
                for (int i = 0; i < mGooglePayProductList.size(); i++) {

                    if (!TextUtils.isEmpty(mGooglePayProductList.get(i).getDiscount())) {
                        AppHawaSettings.INSTANCE.setDiscount(mGooglePayProductList.get(i).getDiscount());
                    }
                    String mCostPrice = mGooglePayProductList.get(i).getCostPrice();

                    // Splits a price such as "US$4.99" into a prefix, a whole part and a decimal
                    // part: the first digit is at index 3, so the prefix is "US$" and the rest is
                    // "4.99".
                    int whereIsNum = findFirstIndexNumberOfStr(mCostPrice);
                    LogHawaUtils.e("数字位置：" + whereIsNum);
                    String pianduan = "";
                    String qianzhui = "";
                    // When the price starts with a digit (index 0) or has no digit (-1), the
                    // prefix and the whole part both stay empty, so the cost price is set to "".
                    if (whereIsNum > 0) {
                        qianzhui = mCostPrice.substring(0, whereIsNum);
                        LogHawaUtils.e("符号：" + qianzhui);
                        pianduan = mCostPrice.substring(whereIsNum);
                        LogHawaUtils.e("价钱：" + pianduan);
                    }
                    // Continuing "4.99": the dot is at index 1, so the decimal part becomes ".99"
                    // and the whole part "4"; without a dot the decimal part stays empty.
                    int gyriu = pianduan.indexOf(".");

                    LogHawaUtils.e("价钱中.位置：" + gyriu);
                    String houwei = "";
                    if (gyriu > 0) {
                        houwei = pianduan.substring(gyriu, pianduan.length());

                        LogHawaUtils.e(".后价钱：" + houwei);
                        pianduan = pianduan.substring(0, gyriu);
                        LogHawaUtils.e(".前价钱：" + pianduan);

                    }


                    mGooglePayProductList.get(i).setDanwei(qianzhui);
                    mGooglePayProductList.get(i).setCostPrice(pianduan);
                    mGooglePayProductList.get(i).setPoint(houwei);
                }

                // Deleting before inserting leaves the cache holding only the newest server list,
                // which the next visit reads through loadFastSwift007ProductList.
                Room.Companion.getDb().getServerDao().deleteAllProduct();
                Room.Companion.getDb().getServerDao().insertProduct(resource.getData());
                // From here on, the page shows the server's objects, with "hawa_year" checked and
                // the discount setting refreshed as in onSetupProductList.
                mGooglePayProductList = resource.getData();
                for (int i = 0; i < mGooglePayProductList.size(); i++) {
                    if (mGooglePayProductList.get(i).getThirdPartyId().equals("hawa_year")) {
                        mGooglePayProductList.get(i).setCheck(true);
                        selectPosition = i;
                    } else {
                        mGooglePayProductList.get(i).setCheck(false);
                    }

                    if (!TextUtils.isEmpty(mGooglePayProductList.get(i).getDiscount())) {
                        AppHawaSettings.INSTANCE.setDiscount(mGooglePayProductList.get(i).getDiscount());
                    }
                }

                hawaBugVipAdapter = new HawaBugVipAdapter(getApplicationContext(), mGooglePayProductList);
                recycler_view.setAdapter(hawaBugVipAdapter);
                hawaBugVipAdapter.setmClickListener(this::selectVipItemAfterCostLoad);
            }
        } else if (resource.isError()) {
            // An error only closes the dialog and reports; no list is shown and no retry is made.
            hawaLoadingDialog.dismiss();
            HawaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/nMcSP/AAQ/vUr7k",
                    "main_page", "product_list");
        }
    }

    /**
     * Server order creation, triggered by the pay button; on success the stored order id is used
     * by every later report and cancel call.
     */
    public void onCreateOrderResource(Resource<HawaCreateOrderModel> resource) {
        if (resource.isSuccessful()) {
            if (resource.getData() != null) {
                AppHawaSettings.INSTANCE.setOrderid(resource.getData().getOrderId());
                // The product bought is fixed here from selectPosition, so a selection made after
                // this point does not change the current purchase.
                selectGPID = mGooglePayProductList.get(selectPosition).getThirdPartyId();

                LogHawaUtils.e(">>>>" + selectGPID);
                // Requests Google details for the chosen id; success continues in onCreateOrder
                // and failure in onGoogleGetDetailFail.
                HawaGooglePlayHelper.getProduct(selectGPID);
                HawaApiReportHelper.get().reportCreateApiOrder(selectGPID, "success", "flow_premium_page");
                AnalyticsHelper.get().reportCreateApiOrder(selectGPID, "success");
                AppsflyerHawaHelper.get().reportCreateApiOrder(selectGPID, "success");
            }
        } else if (resource.isError()) {
            // On error the flow stops here: the dialog closes and nothing is sent to Google.
            Toast.makeText(getApplication(), getResources().getString(R.string.hawa_create_fail), Toast.LENGTH_LONG).show();
            hawaLoadingDialog.dismiss();
            HawaApiReportHelper.get().reportCreateApiOrder(selectGPID, "failed>" + resource.getCode() + ">>" + resource.getMessage(), "flow_premium_page");
            AnalyticsHelper.get().reportCreateApiOrder(selectGPID, "failed>" + resource.getCode() + ">>" + resource.getMessage());
            AppsflyerHawaHelper.get().reportCreateApiOrder(selectGPID, "failed>" + resource.getCode() + ">>" + resource.getMessage());
        }
    }

    /**
     * Handles server verification of a Google purchase. A status other than 0 grants VIP and
     * leaves the page; status 0 is only reported. An error gets one repeat request.
     */
    public void onVerifyOrderResource(Resource<PayDataModel> resource) {
        if (resource.isSuccessful()) {
            if (resource.getData() != null) {
                // The pending order id and saved purchase result are cleared and the order marked
                // saved before the VIP status is checked, so they are cleared in both branches.
                AppHawaSettings.INSTANCE.setOrderid("");
                AppHawaSettings.INSTANCE.setSaveOrder(true);
                //成功刷新订单数据
                AppHawaSettings.INSTANCE.setGpSubResult("");
                // With VIP status 0, the method reports and returns without setting VIP state or
                // leaving the page.
                if (resource.getData().getVipStatus() == 0) {
                    HawaApiReportHelper.get().reportNotifyEvent("flow_bug_page", "success",
                            "code>>" + resource.getCode() + ">>vip状态>>" + resource.getData().getVipStatus() + ">>到期时间>>" + resource.getData().getVipExpire(),
                            mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    return;
                } else {
                    // The expiry is kept in a field because it is used both for the subscribe
                    // event date and for the stored VIP time.
                    timeVip = resource.getData().getVipExpire();

                    HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
                    AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumSuccess(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());

                    AppsflyerHawaHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportBugVIPSuccessEvent(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());

                    AppsflyerHawaHelper.get().reportAfSubscribeEvent(HawaTimeDateUtils.getDateToString(timeVip));

                    HawaApiReportHelper.get().reportPremiumEvent("flow_bug_page", "success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    HawaApiReportHelper.get().reportPremiumSuccessEvent("flow_bug_page", mPurchase.getSkus().get(0), AppHawaSettings.INSTANCE.getGpprice() + "", AppHawaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());

                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_bug_vip_success), Toast.LENGTH_LONG).show();

                    // VIP state 1 and the expiry are written before the home screen starts, so
                    // that screen can read them.
                    AppHawaSettings.INSTANCE.setVipState(1);
                    AppHawaSettings.INSTANCE.setVipTime(timeVip);

                    hawaLoadingDialog.dismiss();
                    //去主界面
                    startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                    finish();
                }
            }
        } else if (resource.isError()) {
            // The order is marked unsaved on every verification error.
            AppHawaSettings.INSTANCE.setSaveOrder(false);
            // This block runs only on a second error, once the flag was set by the first one; it
            // reports the failure in detail and sends the user home.
            if (apiJiaoYanTryAgain) {
                HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
                AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                AnalyticsHelper.get().reportEventPremiumResult("failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                AnalyticsHelper.get().reportApiCheckOrderFail(resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId());

                AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportEnterCreateOrderEvent(resource.getCode() + ">>" + resource.getMessage());

                HawaApiReportHelper.get().reportPremiumEvent("flow_bug_page", "failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                HawaApiReportHelper.get().checkOrderFail("flow_bug_page", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());


                HawaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/pay/google/notify",
                        "flow_bug_page", "product_list");

                Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                //去主界面
                startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                finish();
            }

            // On the first error the request is re-sent with the same type, code, purchase and
            // order id that onGooglePlaySuccess stored.
            if (!apiJiaoYanTryAgain) {
                apiJiaoYanTryAgain = true;
                hawaViewModel.getPaySwiftGoogle007ResultInfo(mType, mCode, mPurchase, AppHawaSettings.INSTANCE.getOrderid());
            } else {
                Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                //去主界面
                startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                finish();
            }

        }
    }

    /**
     * Handles the result of a server order cancel; it only closes the loading dialog and reports
     * errors.
     */
    public void onAbolishOrderResource(Resource<?> resource) {
        if (resource.isSuccessful()) {
            hawaLoadingDialog.dismiss();
        }
        if (resource.isError()) {
            hawaLoadingDialog.dismiss();
            HawaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/pay/order/abolish", "flow_bug_page", "flow_bug_page");
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons wired in setupView: close and pay.
        switch (v.getId()) {
            case R.id.hawa_bugflow_close:
                HawaApiReportHelper.get().reportEventCloseFlowPremium();
                AnalyticsHelper.get().reportEventCloseFlowPremium();
                AppsflyerHawaHelper.get().reportEventCloseFlowPremium();
                finish();
                break;
            case R.id.hawa_bugflow_btn_pay:
                // The dialog shown here stays up across the whole purchase chain and is closed by
                // whichever step ends it.
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                HawaApiReportHelper.get().reportEventClickFlowPremium();
                AnalyticsHelper.get().reportEventClickFlowPremium();
                AppsflyerHawaHelper.get().reportEventClickFlowPremium();
                HawaApiReportHelper.get().reportClickPurchaseBtn(selectGPID, "flow_premium_page");
                AnalyticsHelper.get().reportClickPurchaseBtn(selectGPID);
                AppsflyerHawaHelper.get().reportClickPurchaseBtn(selectGPID);
                // Starts the chain; the result arrives in onCreateOrderResource.
                hawaViewModel.createGpOrder();
                break;


            default:
                break;
        }
    }

    // GP购买
    // HawaGooglePlayHelper.CreateOrderListener
    @Override
    public void onCreateOrder(SkuDetails sku) {
        // Currency code and whole-unit price are stored for the success report; micros are divided
        // by 1,000,000 with integer division, so 12,990,000 micros store 12.
        AppHawaSettings.INSTANCE.setPricecode(sku.getPriceCurrencyCode());
        AppHawaSettings.INSTANCE.setGpprice(sku.getPriceAmountMicros() / 1000000);
        this.mSkuDetails = sku;
        // skuName is the id used by the cancel and confirmation reports, while selectGPID is used
        // by the purchase reports.
        skuName = sku.getSku();
        HawaApiReportHelper.get().reportProductDetailResult(skuName, "success", "flow_premium_page");
        AnalyticsHelper.get().reportProductDetailResult(skuName, "success");
        AppsflyerHawaHelper.get().reportProductDetailResult(skuName, "success");
        // Keeps the details in mSkuDetails so a failed purchase can be relaunched with them in
        // onGooglePlayCancelORFail.
        HawaGooglePlayHelper.gpBugGoods(mSkuDetails, this, "", "");
    }

    // HawaGooglePlayHelper.GoogleProductDetailFail
    @Override
    public void onGoogleGetDetailFail(int errorCode, String desc) {
        // Ends the chain when Google details cannot be loaded; the server order created earlier is
        // not cancelled here.
        hawaLoadingDialog.dismiss();
        if (!TextUtils.isEmpty(desc)) {
            Toast.makeText(getApplication(), desc, Toast.LENGTH_LONG).show();
        }
        HawaApiReportHelper.get().reportProductDetailResult(selectGPID, "failed>" + errorCode, "flow_premium_page");
        AnalyticsHelper.get().reportProductDetailResult(selectGPID, "failed>" + errorCode);
        AppsflyerHawaHelper.get().reportProductDetailResult(selectGPID, "failed>" + errorCode);
    }

    // HawaGooglePlayHelper.GooglePlayFailListener
    @Override
    public void onGooglePlayCancelORFail(int errorCode, String desc) {
        // Once a retry has happened, any further failure, including one from a later tap on pay,
        // is reported and its order cancelled here.
        if (gpBugAgain) {
            hawaLoadingDialog.dismiss();
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, "");
            HawaApiReportHelper.get().reportPurchaseResult(selectGPID, "failed>" + errorCode, "", AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
            AnalyticsHelper.get().reportPurchaseResult(selectGPID, "failed>" + errorCode, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportPurchaseResult(selectGPID, "failed>" + errorCode, "", AppHawaSettings.INSTANCE.getOrderid());

            AnalyticsHelper.get().reportEventPremiumResult("failed", errorCode + "", skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code：" + errorCode + "  " + desc, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            HawaApiReportHelper.get().reportPremiumEvent("flow_bug_page", "failed", "code：" + errorCode + "  " + desc, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
        }

        // These billing errors get one more purchase attempt
        if (errorCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE || errorCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ||
                errorCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR || errorCode == BillingClient.BillingResponseCode.ERROR) {
            // Any of the four listed codes gets one relaunch with the same details; for example,
            // SERVICE_UNAVAILABLE followed by ERROR relaunches once, and then the block above
            // cancels.
            if (!gpBugAgain) {
                HawaApiReportHelper.get().reportRetryEvent("flow_bug_page", "failed", "code：" + errorCode + "  " + desc, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                gpBugAgain = true;
                HawaGooglePlayHelper.gpBugGoods(mSkuDetails, this, "", "");
            }
        } else {
            // Other codes, such as a user cancel, cancel the server order at once when no retry
            // has happened yet.
            if (!gpBugAgain) {
                LogHawaUtils.e(">>>" + errorCode);
                hawaLoadingDialog.dismiss();
                hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, "");

                HawaApiReportHelper.get().reportPurchaseResult(selectGPID, "failed>" + errorCode, "", AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
                AnalyticsHelper.get().reportPurchaseResult(selectGPID, "failed>" + errorCode, "", AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportPurchaseResult(selectGPID, "failed>" + errorCode, "", AppHawaSettings.INSTANCE.getOrderid());

                AnalyticsHelper.get().reportEventPremiumResult("failed", errorCode + "", skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code：" + errorCode + "  " + desc, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                HawaApiReportHelper.get().reportPremiumEvent("flow_bug_page", "failed", "code：" + errorCode + "  " + desc, skuName, "", AppHawaSettings.INSTANCE.getOrderid());

            }
        }

    }

    // HawaGooglePlayHelper.GooglePlayBugSuccessListener
    @Override
    public void onGooglePlaySuccess(int response, Purchase purchase, String skuType) {
        // Purchase, type and code are kept in fields because verification and confirmation
        // callbacks read them later.
        this.mPurchase = purchase;
        this.mType = skuType;
        this.mCode = response;

        // Keeps the Google order id in settings until verification succeeds and clears it.
        AppHawaSettings.INSTANCE.setGpSubResult(purchase.getOrderId());
        HawaApiReportHelper.get().reportPurchaseResult(selectGPID, "success", purchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
        AnalyticsHelper.get().reportPurchaseResult(selectGPID, "success", purchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportPurchaseResult(selectGPID, "success", purchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());

        // Confirmation and server verification start together; their results arrive separately in
        // onSureBug or onSureBugFailListener and in onVerifyOrderResource.
        HawaGooglePlayHelper.sureBug(this.mPurchase.getPurchaseToken());
        hawaViewModel.getPaySwiftGoogle007ResultInfo(this.mType, this.mCode, this.mPurchase, AppHawaSettings.INSTANCE.getOrderid());
    }


    /**
     * Receives Google product details, registered through setOnSelectProductListenerClick, and
     * rewrites the matching list entries with Google prices before rebuilding the adapter. An
     * empty result leaves the list and adapter unchanged.
     */
    @Override
    public void onProductList(List<SkuDetails> products) {
        if (products.size() != 0) {
            for (int i = 0; i < products.size(); i++) {
                LogHawaUtils.e("价钱>>" + i + ">>>" + products.get(i).toString());

                // With no local entries there is nothing to match, so every product is skipped and
                // an empty adapter is still built below.
                if (mGooglePayProductList.size() == 0) {
                    continue;
                } else {
                    for (int j = 0; j < mGooglePayProductList.size(); j++) {
                        // Entries are matched on the Google id; products without a matching entry,
                        // and entries without a matching product, are left as they are.
                        if (products.get(i).getSku().equals(mGooglePayProductList.get(j).getThirdPartyId())) {
                            // This formatted price is overwritten by the whole-part string set
                            // below.
                            mGooglePayProductList.get(j).setCostPrice(products.get(i).getPrice());


                            if (products.get(i).getSku().equals("hawa_year")) {
                                mGooglePayProductList.get(j).setCheck(true);
                                selectPosition = j;
                            } else {
                                mGooglePayProductList.get(j).setCheck(false);
                            }

                            // Micros become a decimal amount: 4,990,000 micros give 4.99, and the
                            // currency code, such as "USD", becomes the prefix.
                            Double dd = (products.get(i).getPriceAmountMicros()) / 1000000.0;
                            LogHawaUtils.e("价钱>>>" + dd);
                            String danwei = products.get(i).getPriceCurrencyCode();
                            String qianduan = String.valueOf(dd);
                            String houwei = "";
                            String pyqianduan = "" + qianduan;

                            // For "hawa_year" with a divisor above 1, the display line shows the
                            // price per divided period: 47,880,000 micros divided by 10,000 give
                            // 4788 hundredths, divided by 12 give 399, and divided by 100.0 give
                            // 3.99.
                            if (mGooglePayProductList.get(j).getProductDivisor() > 1 && mGooglePayProductList.get(j).getThirdPartyId().equals("hawa_year")) {
                                Double dddd = ((products.get(i).getPriceAmountMicros()) / 10000L / (mGooglePayProductList.get(j).getProductDivisor())) / 100.0;
                                LogHawaUtils.e("Double 价钱>>>" + dddd);

                                String ddvip = getString(R.string.hawa_bug_vip_bill) + " " + danwei + dddd + " " + getString(R.string.hawa_bug_vip_year);
                                mGooglePayProductList.get(j).setRealMoney(ddvip);
                            }


                            // Splits the Double's string at the dot; "4.99" gives "4" and ".99",
                            // and a whole amount such as 5.0 gives "5" and ".0".
                            int gyriu = pyqianduan.indexOf(".");
                            LogHawaUtils.e("价钱：" + pyqianduan + ">>>价钱中.位置：" + gyriu);
                            if (gyriu > 0) {
                                houwei = pyqianduan.substring(gyriu, pyqianduan.length());
                                LogHawaUtils.e(".后价钱：" + houwei);
                                pyqianduan = pyqianduan.substring(0, gyriu);
                                LogHawaUtils.e(".前价钱：" + pyqianduan);
                            }
                            mGooglePayProductList.get(j).setDanwei(danwei);
                            mGooglePayProductList.get(j).setCostPrice(pyqianduan);
                            mGooglePayProductList.get(j).setPoint(houwei);
                        }
                    }

                }
            }
            // The list is rebuilt only when Google returned at least one product.
            hawaBugVipAdapter = new HawaBugVipAdapter(getApplicationContext(), mGooglePayProductList);
            recycler_view.setAdapter(hawaBugVipAdapter);

            hawaBugVipAdapter.setmClickListener(this::selectVipItemFromProductList);
        }
    }

    /**
     * Confirmation succeeded; it is only reported, since granting VIP depends on server
     * verification.
     */
    @Override
    public void onSureBug(int code) {
        HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
        AnalyticsHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());

        HawaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, "flow_bug_page", "product_list");
    }

    @Override
    public void onSureBugFailListener(int code) {
        // mPurchase may be missing or have no Google order id, so the cancel request then sends an
        // empty Google order id.
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId())) {
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, mPurchase.getOrderId());
        } else {
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(), "flow_premium_page");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, "");
        }

    }


    @Override
    protected void setupData() {
        // Starts with the cached product list; hawaViewModel is created in setupView, which must
        // run before this method.
        hawaViewModel.loadFastSwift007ProductList().observe(this, this::onSetupProductList);

        // The other four observers deliver server results for the product list, order creation,
        // verification and cancel.
        hawaViewModel.getGetSwiftPayProduct007Data().observe(this, this::onProductListResource);
        hawaViewModel.getCreateGpOrderData().observe(this, this::onCreateOrderResource);
        hawaViewModel.getGetGooglePay007ResultData().observe(this, this::onVerifyOrderResource);
        hawaViewModel.getCancelOrderData().observe(this, this::onAbolishOrderResource);
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        binding.hawaBugflowClose.setOnClickListener(this);
        binding.hawaBugflowBtnPay.setOnClickListener(this);

        // These setters register this page's handlers on the app-wide billing client, so purchase
        // callbacks go to the page that set them last.
        HawaVPNApplication.Companion.getBillingClient().setOnCreateOrderClick(this::onCreateOrder);
        HawaVPNApplication.Companion.getBillingClient().setGoogleProductDetailFail(this::onGoogleGetDetailFail);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayFailListener(this::onGooglePlayCancelORFail);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayListener(this::onGooglePlaySuccess);
        HawaVPNApplication.Companion.getBillingClient().setSureBugListener(this::onSureBug);
        HawaVPNApplication.Companion.getBillingClient().setSureBugFailListener(this::onSureBugFailListener);
        // The page itself is passed here, and it receives Google product details in onProductList.
        HawaVPNApplication.Companion.getBillingClient().setOnSelectProductListenerClick(this);

        // The ViewModel and loading dialog are created here, before any handler that uses them can
        // run.
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        hawaLoadingDialog = new LoadingHawaDialog(this);

        recycler_view = this.findViewById(R.id.hawa_bugflow_recycler_view);
        // A one-column grid shows the products as a single vertical list.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 1));

        // Shows the user's total flow value kept in settings.
        binding.flowTotal.setText(AppHawaSettings.INSTANCE.getUserTotalFlow());

        HawaApiReportHelper.get().reportEventShowFlowPremium();
        AnalyticsHelper.get().reportEventShowFlowPremium();
        AppsflyerHawaHelper.get().reportEventShowFlowPremium();
    }

    /**
     * Returns the index of the first ASCII digit in str, or -1 if it has none; for example,
     * "€3,49" gives 1. str must not be null, or the matcher call throws.
     */
    private int findFirstIndexNumberOfStr(String str) {
        Pattern compile = Pattern.compile("[0-9]");
        Matcher matcher = compile.matcher(str);
        if (matcher.find()) {
            return matcher.start();
        }
        return -1;
    }
}
