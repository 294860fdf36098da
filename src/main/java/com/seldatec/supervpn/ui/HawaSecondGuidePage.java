/*
 * Runs the second onboarding screen, which offers one monthly subscription product,
 * "hawa_secondguide_month", and carries a purchase of it through to VIP status. Opening the page
 * fetches product details only to show the price. A premium click first creates a server order,
 * then fetches the product again to launch the store purchase. A successful purchase is
 * acknowledged and sent to the server for verification. The flags currency, gpBugAgain and
 * apiJiaoYanTryAgain steer the callbacks: currency switches product callbacks from showing the
 * price to buying, and the other two allow one purchase retry and one verification retry.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.BlankModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivitySecondGuidePageBinding;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.HawaGooglePlayHelper;
import com.seldatec.supervpn.util.HawaTimeDateUtils;

/**
 * Implements the billing helper's callback interfaces so that setupView can register its own
 * methods on the application-wide billing client; every store result for this page arrives through
 * those methods.
 */
public class HawaSecondGuidePage extends BaseHawaActivity<ActivitySecondGuidePageBinding> implements View.OnClickListener, HawaGooglePlayHelper.CreateOrderListener, HawaGooglePlayHelper.GoogleProductDetailFail, HawaGooglePlayHelper.GooglePlayBugSuccessListener, HawaGooglePlayHelper.GooglePlayFailListener, HawaGooglePlayHelper.SureBugListener, HawaGooglePlayHelper.SureBugFailListener {
    /**
     * Shown on a premium click and dismissed by whichever callback ends the flow; a verification
     * result with VIP status 0 leaves it showing.
     */
    private LoadingHawaDialog hawaLoadingDialog;

    private HawaViewModel hawaViewModel;
    /**
     * mPurchase, mType and mCode are saved in onGooglePlaySuccess so that the single verification
     * retry can resend the same arguments.
     */
    private Purchase mPurchase;
    private String mType;
    private int mCode;
    /**
     * Kept from the buying-mode onCreateOrder so that onGooglePlayCancelORFail can relaunch the
     * same product.
     */
    private SkuDetails mSkuDetails;
    private Long timeVip;
    /**
     * Assigned only in onCreateOrder when currency is true, so it stays null until the first
     * purchase is launched.
     */
    private String skuName;


    /**
     * Set once the store purchase has been relaunched after a failure, which allows one retry per
     * page instance.
     */
    private boolean gpBugAgain = false;
    /**
     * Set after the first verification error; the second error reports and gives up.
     */
    private boolean apiJiaoYanTryAgain = false;
    /**
     * False while product details only fill the price label; set true by the premium button so
     * later details launch the purchase.
     */
    private boolean currency = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_guide_page;
    }

    /**
     * Uses hawaViewModel, which is assigned in setupView, so setupView must run first.
     */
    @Override
    protected void setupData() {
        // A successful order creation with no data does nothing, and the loading dialog stays up.
        hawaViewModel.getCreateGpOrderData().observe(this, resource -> {
            if (resource.isSuccessful()) {
                if (resource.getData() != null) {
                    // The server order id is stored in settings so that later reports and
                    // cancelOrder calls can read it.
                    AppHawaSettings.INSTANCE.setOrderid(resource.getData().getOrderId());
                    HawaApiReportHelper.get().reportCreateApiOrder("hawa_secondguide_month", "success", "second_guide_page");
                    AnalyticsHelper.get().reportCreateApiOrder("hawa_secondguide_month", "success");
                    AppsflyerHawaHelper.get().reportCreateApiOrder("hawa_secondguide_month", "success");
                    // Fetches details a second time; because currency is now true, onCreateOrder
                    // launches the purchase instead of updating the label.
                    HawaGooglePlayHelper.getProduct("hawa_secondguide_month");
                }

            } else if (resource.isError()) {
                Toast.makeText(getApplication(), getResources().getString(R.string.hawa_create_fail), Toast.LENGTH_LONG).show();
                hawaLoadingDialog.dismiss();
                // Failures are reported as "failed>code>>message", e.g. code 500 with message "x"
                // becomes "failed>500>>x".
                HawaApiReportHelper.get().reportCreateApiOrder("hawa_secondguide_month", "failed>" + resource.getCode() + ">>" + resource.getMessage(), "second_guide_page");
                AnalyticsHelper.get().reportCreateApiOrder("hawa_secondguide_month", "failed>" + resource.getCode() + ">>" + resource.getMessage());
                AppsflyerHawaHelper.get().reportCreateApiOrder("hawa_secondguide_month", "failed>" + resource.getCode() + ">>" + resource.getMessage());
            }
        });


        hawaViewModel.getGetGooglePay007ResultData().observe(this, resource -> {
            if (resource.isSuccessful()) {
                if (resource.getData() != null) {
                    // Clears the pending order id, marks the order as saved and clears the store
                    // order id written in onGooglePlaySuccess.
                    AppHawaSettings.INSTANCE.setOrderid("");
                    AppHawaSettings.INSTANCE.setSaveOrder(true);
                    AppHawaSettings.INSTANCE.setGpSubResult("");//清空GP返回数据
                    // A VIP status of 0 sends only a notify report and returns, so no VIP state is
                    // saved and the page stays open.
                    if (resource.getData().getVipStatus() == 0) {
                        HawaApiReportHelper.get().reportNotifyEvent("guide_page", "success", "code>>" + resource.getCode() + ">>vip状态>>" + resource.getData().getVipStatus() + ">>到期时间>>" + resource.getData().getVipExpire(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        return;
                    }
                    timeVip = resource.getData().getVipExpire();
                    HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
                    AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumSuccess(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportBugVIPSuccessEvent(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    // timeVip is the expiry returned by the server, formatted as a date string for
                    // the subscribe event.
                    AppsflyerHawaHelper.get().reportAfSubscribeEvent(HawaTimeDateUtils.getDateToString(timeVip));//af订阅
                    HawaApiReportHelper.get().reportPremiumEvent("guide_page", "success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    HawaApiReportHelper.get().reportPremiumSuccessEvent("guide_page", mPurchase.getSkus().get(0), AppHawaSettings.INSTANCE.getGpprice() + "", AppHawaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_bug_vip_success), Toast.LENGTH_LONG).show();
                    // Persists VIP state 1 and its expiry before leaving for the home screen.
                    AppHawaSettings.INSTANCE.setVipState(1);
                    AppHawaSettings.INSTANCE.setVipTime(timeVip);
                    hawaLoadingDialog.dismiss();
                    startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                    finish();
                }


            } else if (resource.isError()) {
                // Any verification error marks the order as not saved, including the first one
                // that is then retried.
                AppHawaSettings.INSTANCE.setSaveOrder(false);
                // On the first error this block is skipped because the flag is still false, so
                // failure events are reported only after the retry has also failed.
                if (apiJiaoYanTryAgain) {
                    HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
                    AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumResult("failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportApiCheckOrderFail(resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId());
                    AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportEnterCreateOrderEvent(resource.getCode() + ">>" + resource.getMessage());
                    HawaApiReportHelper.get().reportPremiumEvent("guide_page", "failed", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    HawaApiReportHelper.get().checkOrderFail("guide_page", resource.getCode() + ">>" + resource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    HawaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/pay/google/notify", "guide_page", "product_list");
                }
                // The retry resends the stored mType, mCode and mPurchase; since the flag is set
                // first, a second error reaches the else branch.
                if (!apiJiaoYanTryAgain) {
                    apiJiaoYanTryAgain = true;
                    hawaViewModel.getPaySwiftGoogle007ResultInfo(mType, mCode, mPurchase,
                            AppHawaSettings.INSTANCE.getOrderid());
                } else {
                    // After two failed verifications the user is told payment failed and sent
                    // home, without the VIP state being saved.
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                    finish();
                }
            }

        });

        // The order-cancel result only closes the loading dialog, and an error is also reported
        // against the cancel endpoint.
        hawaViewModel.getCancelOrderData().observe(this, new Observer<Resource<BlankModel>>() {
            @Override
            public void onChanged(Resource<BlankModel> resource) {
                if (resource.isSuccessful()) {
                    hawaLoadingDialog.dismiss();
                }
                if (resource.isError()) {
                    hawaLoadingDialog.dismiss();
                    HawaApiReportHelper.get().reportApiErrorFail(resource.getCode() + ">>" + resource.getMessage(), "api/pay/order/abolish", "guide_page", "product_list");
                }
            }
        });

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        binding.hawaSecondGuideBtn.setOnClickListener(this);
        binding.hawaSecondGuideClose.setOnClickListener(this);
        binding.hawaSecondGuideSignIn.setOnClickListener(this);
        // Routes callbacks from the shared billing client to this activity's methods; it must
        // happen before any getProduct call so that the results reach this page.
        HawaVPNApplication.Companion.getBillingClient().setOnCreateOrderClick(this::onCreateOrder);
        HawaVPNApplication.Companion.getBillingClient().setGoogleProductDetailFail(this::onGoogleGetDetailFail);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayFailListener(this::onGooglePlayCancelORFail);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayListener(this::onGooglePlaySuccess);
        HawaVPNApplication.Companion.getBillingClient().setSureBugListener(this::onSureBug);
        HawaVPNApplication.Companion.getBillingClient().setSureBugFailListener(this::onSureBugFailListener);
        // This first fetch runs while currency is false, so its result only fills the price label.
        HawaGooglePlayHelper.getProduct("hawa_secondguide_month");
        // ViewModelProviders scopes the ViewModel to this activity, so the LiveData observed in
        // setupData survives configuration changes.
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        hawaLoadingDialog = new LoadingHawaDialog(this);

        // The email sign-in link is shown only when no email is stored.
        if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getEmail())) {
            binding.hawaSecondGuideSignIn.setVisibility(View.VISIBLE);
        } else {
            binding.hawaSecondGuideSignIn.setVisibility(View.GONE);
        }

        // Records when the guide was entered, in epoch milliseconds.
        AppHawaSettings.INSTANCE.setEnterGuideTime(System.currentTimeMillis());
        HawaApiReportHelper.get().reportEventShowSecondGuidePage();
        AnalyticsHelper.get().reportEventShowSecondGuidePage();
        AppsflyerHawaHelper.get().reportEventShowSecondGuidePage();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Setting currency before createGpOrder makes the product callback that follows a
            // successful order launch the purchase.
            case R.id.hawa_second_guide_btn://Premium unlock button
                currency = true;
                AnalyticsHelper.get().reportEventClickSecondGuidePremiumBtn();
                AppsflyerHawaHelper.get().reportEventClickSecondGuidePremiumBtn();
                HawaApiReportHelper.get().reportEventClickSecondGuidePremiumBtn();
                // skuName is still null on the first click, because only the buying-mode
                // onCreateOrder assigns it.
                HawaApiReportHelper.get().reportClickPurchaseBtn(skuName, "second_guide_page");
                AnalyticsHelper.get().reportClickPurchaseBtn(skuName);
                AppsflyerHawaHelper.get().reportClickPurchaseBtn(skuName);
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                hawaViewModel.createGpOrder();
                break;
            case R.id.hawa_second_guide_close:
                AnalyticsHelper.get().reportEventClickSecondGuideCloseBtn();
                AppsflyerHawaHelper.get().reportEventClickSecondGuideCloseBtn();
                HawaApiReportHelper.get().reportEventClickSecondGuideCloseBtn();
                // Closing skips the offer and opens the home screen, finishing this page so that
                // back does not return to it.
                startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                finish();
                break;
            case R.id.hawa_second_guide_sign_in://Sign in with email
                Intent intent = new Intent(getApplication(), SignHawaEmailActivity.class);
                // Passes a referrer of "guide_page" to the sign-in screen, and this page finishes
                // afterwards.
                intent.putExtra("referrer", "guide_page");
                startActivity(intent);
                AnalyticsHelper.get().reportEventClickSecondGuideSignBtn();
                AppsflyerHawaHelper.get().reportEventClickSecondGuideSignBtn();
                HawaApiReportHelper.get().reportEventClickSecondGuideSignBtn();
                finish();
                break;
        }
    }

    /**
     * Called with product details from getProduct; the currency flag decides whether they are
     * displayed or purchased.
     */
    @Override
    public void onCreateOrder(SkuDetails mSkuDetails) {
        if (!currency) {
            // Converts micros to a decimal price, e.g. 13990000 becomes 13.99 and 10000000 becomes
            // 10.0.
            Double priceDou = ((Double) (((double) mSkuDetails.getPriceAmountMicros()) / 1000000));
            // The currency code is joined to the number with no space, e.g. "USD" and 13.99 give
            // "USD13.99".
            String sku = mSkuDetails.getPriceCurrencyCode() + priceDou;
            String info = String.format(getResources().getString(R.string.hawa_second_guide_sku_info), sku);
            binding.hawaSecondGuideSkuInfo.setText(info);
        } else {
            AppHawaSettings.INSTANCE.setPricecode(mSkuDetails.getPriceCurrencyCode());
            // Long division drops the fraction here, so 13990000 micros stores 13, unlike the
            // decimal value shown on the label.
            AppHawaSettings.INSTANCE.setGpprice(mSkuDetails.getPriceAmountMicros() / 1000000);
            this.mSkuDetails = mSkuDetails;
            skuName = mSkuDetails.getSku();
            HawaApiReportHelper.get().reportProductDetailResult(skuName, "success", "second_guide_page");
            AnalyticsHelper.get().reportProductDetailResult(skuName, "success");
            AppsflyerHawaHelper.get().reportProductDetailResult(skuName, "success");
            // Launches the store purchase with the details kept in this.mSkuDetails, which the
            // retry in onGooglePlayCancelORFail reuses.
            HawaGooglePlayHelper.gpBugGoods(this.mSkuDetails, this, "", "");

        }
    }

    @Override
    public void onGoogleGetDetailFail(int code, String message) {
        if (!currency) {
            // When product details cannot be fetched for display, the label shows this fixed price
            // text.
            String sku = "$13.99";
            String info = String.format(getResources().getString(R.string.hawa_second_guide_sku_info), sku);
            binding.hawaSecondGuideSkuInfo.setText(info);
        } else {
            // In buying mode the flow stops here: the dialog closes, any non-empty message is
            // shown as a toast and the failure is reported with its code.
            hawaLoadingDialog.dismiss();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
            }
            HawaApiReportHelper.get().reportProductDetailResult(skuName, "failed>" + code, "second_guide_page");
            AnalyticsHelper.get().reportProductDetailResult(skuName, "failed>" + code);
            AppsflyerHawaHelper.get().reportProductDetailResult(skuName, "failed>" + code);
        }
    }

    /**
     * Handles a purchase that failed or was cancelled, allowing one relaunch for codes 2, 3, 5 and
     * 6. For example, code 6 on the first attempt skips the first block, takes the retry branch
     * and relaunches; if the retry fails with code 6, the first block cancels the order and goes
     * home, and the retry branch does nothing because gpBugAgain is set. Code 4 on the first
     * attempt is handled at once by the non-retry branch.
     */
    @Override
    public void onGooglePlayCancelORFail(int code, String message) {
        // Failure after the purchase was already retried once
        if (gpBugAgain) {
            // The server order is cancelled with an empty store order id, because no purchase
            // exists.
            hawaLoadingDialog.dismiss();
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName , "");
            HawaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(), "second_guide_page");
            AnalyticsHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            AnalyticsHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            HawaApiReportHelper.get().reportPremiumEvent("guide_page", "failed", "code：" + code + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());

            if (code != 1) {//不等于用户取消
                Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                finish();
            }
        }

        // Codes other than 2, 3, 5 and 6 end the flow on the first attempt; the inner check stops
        // this from running twice after a retry.
        if (code != 2 && code != 3 && code != 5 && code != 6) {
            if (!gpBugAgain) {
                hawaLoadingDialog.dismiss();
                hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName , "");
                HawaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(), "second_guide_page");
                AnalyticsHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportPurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
                AnalyticsHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code：" + code + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                HawaApiReportHelper.get().reportPremiumEvent("guide_page", "failed", "code：" + code + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());

                if (code != 1) {//不等于用户取消
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                    finish();
                }
            }
        } else {
            if (!gpBugAgain) {
                // The retry is reported first; the flag is then set before relaunching so that the
                // next failure takes the final path.
                HawaApiReportHelper.get().reportRetryEvent("guide_page", "failed", "code：" + code + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());//第二次
                gpBugAgain = true;
                HawaGooglePlayHelper.gpBugGoods(mSkuDetails, this, "", "");
            }
        }
    }

    @Override
    public void onGooglePlaySuccess(int mCode, Purchase mPurchase, String mType) {
        // The purchase details are stored before anything else so that onSureBug,
        // onSureBugFailListener and the verification observer can read them.
        this.mPurchase = mPurchase;
        this.mType = mType;
        this.mCode = mCode;
        // The store order id is saved in settings and cleared again only after a successful
        // verification.
        AppHawaSettings.INSTANCE.setGpSubResult(mPurchase.getOrderId());
        HawaApiReportHelper.get().reportPurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "second_guide_page");
        AnalyticsHelper.get().reportPurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportPurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        // Acknowledgement and server verification start together; their results come back
        // separately, through onSureBug or onSureBugFailListener and through the verification
        // observer.
        HawaGooglePlayHelper.sureBug(mPurchase.getPurchaseToken());
        hawaViewModel.getPaySwiftGoogle007ResultInfo(mType, mCode, mPurchase,
                AppHawaSettings.INSTANCE.getOrderid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen and finishes this page, returning true so that the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, HomeConHawaVpnActivity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //确认支付成功回调
    @Override
    public void onSureBug(int code) {
        // Only reports success; it relies on mPurchase having been set in onGooglePlaySuccess,
        // which assigns it before calling sureBug.
        HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "second_guide_page");
        AnalyticsHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        HawaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, "guide_page", "product_list");
    }

    @Override
    public void onSureBugFailListener(int code) {
        // If the purchase and its order id are available, they are reported and passed to
        // cancelOrder; otherwise empty strings take their place.
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId())) {
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "second_guide_page");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName , mPurchase.getOrderId());
        } else {
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(), "second_guide_page");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName , "");
        }
    }

}
