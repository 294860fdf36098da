/*
 * Shows a two-page swipeable welcome guide and runs a yearly subscription purchase from it through
 * Google Play billing. setupView inflates the pages and wires the dot indicator. It also registers
 * this activity's methods as callbacks on the application's billing client, requests the product
 * details so the price can be shown, and fetches an access token when none is stored. setupData
 * observes the view model's results for the token, order creation, payment verification and order
 * cancellation. A purchase flows as click, token if missing, server order, product details,
 * billing flow, onGooglePlaySuccess, then acknowledgement and server verification in parallel; the
 * currency flag and the two retry flags steer which branch each callback takes.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.BlankModel;
import com.seldatec.base.model.VpnLoginHawaEmailModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.HawaGuidePageBinding;
import com.seldatec.supervpn.ui.adapter.HawaGuidePagerAdapter;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.HawaGooglePlayHelper;
import com.seldatec.supervpn.util.HawaTimeDateUtils;

import java.util.ArrayList;
import java.util.List;

public class HawaFirstGuidePage extends BaseHawaActivity<HawaGuidePageBinding> implements View.OnClickListener,
        HawaGooglePlayHelper.CreateOrderListener,
        HawaGooglePlayHelper.GoogleProductDetailFail,
        HawaGooglePlayHelper.GooglePlayBugSuccessListener,
        HawaGooglePlayHelper.GooglePlayFailListener,
        HawaGooglePlayHelper.SureBugListener, HawaGooglePlayHelper.SureBugFailListener {

    /**
     * Created in setupView; setupData also reads it to attach observers, so it must be assigned
     * before that runs.
     */
    private HawaViewModel hawaViewModel;
    /**
     * Filled from the product details only when a purchase starts, so it is null during the
     * price-only lookup and in any report sent before that.
     */
    private String skuName;
    /**
     * Response code kept from onGooglePlaySuccess so a failed verification can be resent with the
     * same arguments.
     */
    private int mCode;
    /**
     * Null until the billing flow succeeds; the verification observer and onSureBug call methods
     * on it without a null check, while onSureBugFailListener checks it first.
     */
    private Purchase mPurchase;
    private String mType;
    /**
     * Kept so onGooglePlayCancelORFail can relaunch billing for the same product on its single
     * retry.
     */
    private SkuDetails mSkuDetails;
    /**
     * Expiry returned by the server on a successful verification; it is stored as the VIP time and
     * formatted for the subscribe event.
     */
    private Long timeVip;
    /**
     * Set once the billing flow has been retried; from then on the next billing failure is handled
     * as final.
     */
    private boolean gpBugAgain = false;
    /**
     * Set once verification has been resent; the next verification error is handled as final and
     * leaves the page.
     */
    private boolean apiJiaoYanTryAgain = false;
    View view1, view2;
    /**
     * Shown on the purchase click and dismissed by whichever callback ends the attempt: an error,
     * a final failure, a cancelled order or a successful verification.
     */
    private LoadingHawaDialog hawaLoadingDialog;
    /**
     * Updated by the page listener and sent with the premium-click events, for example "1" when
     * the click happens on the second page.
     */
    private int mCurrentPage = 0;
    /**
     * Set only by a purchase click made without a token, so the token observer goes on to create
     * an order; the token fetch started in setupView leaves it false and creates no order.
     */
    private boolean clickNotToken = false;
    /**
     * False while product details are only used to show the price; set to true on the purchase
     * click so later details start the billing flow instead.
     */
    private boolean currency = false;
    /**
     * Reveals the close button three seconds after the page opens.
     */
    private CountDownTimer countDownTimer;

    //引导页布局资源
    private static final int[] hawaPics = {R.layout.hawa_guide_view_one, R.layout.hawa_guide_view_two};

    //底部小点图片
    private ImageView[] hawaDots;

    //记录当前选中位置
    private int currentIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.hawa_guide_page;
    }

    //初始化底部小点
    private void initDots() {
        // Expects the layout's dot row to hold at least as many ImageView children as there are
        // guide pages; each child's index is stored as its tag.
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        hawaDots = new ImageView[hawaPics.length];

        //循环取得小点图片
        for (int i = 0; i < hawaPics.length; i++) {
            hawaDots[i] = (ImageView) ll.getChildAt(i);
            hawaDots[i].setEnabled(false);//都设为未选中状态
            hawaDots[i].setOnClickListener(this);
            hawaDots[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }

        // Starts on the first dot to match the ViewPager, which opens on page 0.
        currentIndex = 0;
        hawaDots[currentIndex].setEnabled(true);//设置为选中状态
    }

    /**
     * 设置当前选中的小点
     */
    private void setCurDot(int positon) {
        // Returns early when the position is already current, so enabling the new dot and then
        // disabling the old one never turns off the dot that stays selected.
        if (positon < 0 || positon > hawaPics.length || currentIndex == positon) {
            return;
        }
        hawaDots[positon].setEnabled(true);
        hawaDots[currentIndex].setEnabled(false);
        currentIndex = positon;
    }

    /**
     * Only page selection matters here; scroll offsets and scroll state changes are ignored.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // The index is kept for the premium-click report before the dots and buttons are
            // updated.
            mCurrentPage = i;
            setCurDot(i);
            // On the second page (index 1) the skip text appears and the dot row hides; swiping
            // back to index 0 reverses this.
            if (i == 1) {
                binding.tvBasic.setVisibility(View.VISIBLE);
                binding.ll.setVisibility(View.GONE);
            } else {
                binding.tvBasic.setVisibility(View.GONE);
                binding.ll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_basic:
                // Skipping opens the home screen, sends the skip event to all three analytics
                // helpers, and finishes so Back does not return to the guide.
                startActivity(new Intent(HawaFirstGuidePage.this, HomeConHawaVpnActivity.class));
                AnalyticsHelper.get().reportEventGuidePageSkip();
                AppsflyerHawaHelper.get().reportEventGuidePageSkip();
                HawaApiReportHelper.get().reportEventGuidePageSkip();
                HawaFirstGuidePage.this.finish();
                break;
            case R.id.guide_sign_in:
                Intent intent = new Intent(getApplication(), SignHawaEmailActivity.class);
                // The referrer extra tells the sign-in screen it was opened from this guide.
                intent.putExtra("referrer", "guide_page");
                startActivity(intent);
                AnalyticsHelper.get().reportEventGuidePageSign();
                AppsflyerHawaHelper.get().reportEventGuidePageSign();
                HawaApiReportHelper.get().reportEventGuidePageSign();
                HawaFirstGuidePage.this.finish();
                break;
            case R.id.bug_vip_btn:
                // Must be set before any request goes out, because onCreateOrder and
                // onGoogleGetDetailFail check it to tell a purchase apart from the price lookup.
                currency = true;
                HawaApiReportHelper.get().reportClickPurchaseBtn("hawa_firstguide_year", "first_guide_page");
                AnalyticsHelper.get().reportClickPurchaseBtn("hawa_firstguide_year");
                AppsflyerHawaHelper.get().reportClickPurchaseBtn("hawa_firstguide_year");
                AnalyticsHelper.get().reportEventGuidePagePremium("" + mCurrentPage);
                AppsflyerHawaHelper.get().reportEventGuidePagePremium("" + mCurrentPage);
                HawaApiReportHelper.get().reportEventGuidePagePremium("" + mCurrentPage);
                // The dialog stays up across the token, order and product-details requests until a
                // terminal callback dismisses it.
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                // Without a token the order cannot be created yet, so the token is fetched first
                // and its observer calls createGpOrder; with a token the order is created at once.
                if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getAccessToken())) {
                    clickNotToken = true;
                    hawaViewModel.getSwiftUserTokenInfo(AppHawaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(HawaFirstGuidePage.this));
                } else {
                    hawaViewModel.createGpOrder();
                }
                break;
            case R.id.hawa_firstguide_close:
                AnalyticsHelper.get().reportEventGuidePageClose();
                AppsflyerHawaHelper.get().reportEventGuidePageClose();
                HawaApiReportHelper.get().reportEventGuidePageClose();
                // Closing does the same as skipping but sends the close events instead.
                startActivity(new Intent(this, HomeConHawaVpnActivity.class));
                HawaFirstGuidePage.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Serves two callers: the price lookup from setupView, which only rewrites the guide text, and
     * the purchase path after an order exists, which launches billing.
     */
    @Override
    public void onCreateOrder(SkuDetails mSkuDetails) {
        if (!currency) {
            // Micros are converted to units, for example 119990000 micros becomes 119.99 and, with
            // currency code USD, the text shows USD119.99 with no space.
            Double price = mSkuDetails.getPriceAmountMicros() / 1000000.0;
            String priceString = mSkuDetails.getPriceCurrencyCode() + price;
            String sooner = String.format(getResources().getString(R.string.hawa_first_guide_info), priceString);
            binding.hawaFirstguideText.setText(sooner);
        } else {
            AppHawaSettings.INSTANCE.setPricecode(mSkuDetails.getPriceCurrencyCode());
            // Integer division on the micros stores whole units only, so 119990000 is saved as 119
            // for the later success report.
            AppHawaSettings.INSTANCE.setGpprice(mSkuDetails.getPriceAmountMicros() / 1000000);
            this.mSkuDetails = mSkuDetails;
            skuName = mSkuDetails.getSku();
            HawaApiReportHelper.get().reportProductDetailResult(skuName, "success", "first_guide_page");
            AnalyticsHelper.get().reportProductDetailResult(skuName, "success");
            AppsflyerHawaHelper.get().reportProductDetailResult(skuName, "success");
            // Launches the Play purchase flow with the stored details; the outcome arrives in
            // onGooglePlaySuccess or onGooglePlayCancelORFail.
            HawaGooglePlayHelper.gpBugGoods(this.mSkuDetails, HawaFirstGuidePage.this, "", "");
        }

    }

    /**
     * During the price lookup it shows a fixed fallback price; during a purchase it ends the
     * attempt.
     */
    @Override
    public void onGoogleGetDetailFail(int errorCode, String message) {
        if (!currency) {
            String string = String.format(getResources().getString(R.string.hawa_first_guide_info), "$119.99");
            binding.hawaFirstguideText.setText(string);
        } else {
            hawaLoadingDialog.dismiss();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
            }
            // The fixed product id is reported because skuName is only filled from successful
            // product details.
            HawaApiReportHelper.get().reportProductDetailResult("hawa_firstguide_year", "failed>" + errorCode, "first_guide_page");
            AnalyticsHelper.get().reportProductDetailResult("hawa_firstguide_year", "failed>" + errorCode);
            AppsflyerHawaHelper.get().reportProductDetailResult("hawa_firstguide_year", "failed>" + errorCode);
        }
    }

    //购买vip支付取消或失败
    @Override
    public void onGooglePlayCancelORFail(int i, String message) {
        // This block runs only when the retry has already been used, so here the failure is final:
        // the dialog closes, the server order is cancelled and the failure is reported.
        if (gpBugAgain) {
            hawaLoadingDialog.dismiss();
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, "");
            HawaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + i, "", AppHawaSettings.INSTANCE.getOrderid(), "first_guide_page");
            AnalyticsHelper.get().reportPurchaseResult(skuName, "failed>" + i, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportPurchaseResult(skuName, "failed>" + i, "", AppHawaSettings.INSTANCE.getOrderid());
            AnalyticsHelper.get().reportEventPremiumResult("failed", "" + i, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code：" + i + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            HawaApiReportHelper.get().reportPremiumEvent("guide_page", "failed", "code：" + i + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            // Code 1 leaves the user on the guide page with no toast; any other code shows a toast
            // and moves on to the home screen.
            if (i != 1) {
                Toast.makeText(getApplication(), getResources().getString(R.string.hawa_string_btn_pay_product), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                HawaFirstGuidePage.this.finish();
            }
        }
        // Codes 2, 3, 5 and 6 get one automatic retry; for example, a first failure with code 6
        // skips the block above, sets gpBugAgain and relaunches, and a second code 6 is then
        // handled by that block while this branch does nothing.
        if (i == 2 || i == 3 || i == 5 || i == 6) {
            if (!gpBugAgain) {
                HawaApiReportHelper.get().reportRetryEvent("guide_page", "failed", "code：" + i + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                gpBugAgain = true;
                HawaGooglePlayHelper.gpBugGoods(mSkuDetails, HawaFirstGuidePage.this, "", "");
            }
        } else {
            // Any other code on the first attempt is final at once and handled like the block
            // above, but with a different toast text.
            if (!gpBugAgain) {
                hawaLoadingDialog.dismiss();
                hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, "");
                HawaApiReportHelper.get().reportPurchaseResult(skuName, "failed>" + i, "", AppHawaSettings.INSTANCE.getOrderid(), "first_guide_page");
                AnalyticsHelper.get().reportPurchaseResult(skuName, "failed>" + i, "", AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportPurchaseResult(skuName, "failed>" + i, "", AppHawaSettings.INSTANCE.getOrderid());
                AnalyticsHelper.get().reportEventPremiumResult("failed", "" + i, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code：" + i + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                HawaApiReportHelper.get().reportPremiumEvent("guide_page", "failed", "code：" + i + "  " + message, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                if (i != 1) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                    HawaFirstGuidePage.this.finish();
                }
            }
        }
    }

    /**
     * Each observer below ties one view model request to its next step in the purchase flow or to
     * a terminal outcome.
     */
    @Override
    protected void setupData() {
        //获取vpn token数据
        hawaViewModel.getGetSwiftTokenUserData().observe(this, swiftUserGetTokenResource -> {
            if (swiftUserGetTokenResource.isSuccessful()) {
                // Both the data and its access token must be present before the user fields are
                // stored.
                if (swiftUserGetTokenResource.getData() != null && swiftUserGetTokenResource.getData().getAccessToken() != null) {
                    VpnLoginHawaEmailModel mVpnLoginHawaEmailModel = swiftUserGetTokenResource.getData();
                    AppHawaSettings.INSTANCE.setUserid(mVpnLoginHawaEmailModel.getUserId());
                    AppHawaSettings.INSTANCE.setAccessToken(mVpnLoginHawaEmailModel.getAccessToken());
                    AppHawaSettings.INSTANCE.setVipState(mVpnLoginHawaEmailModel.getVipStatus());
                    AppHawaSettings.INSTANCE.setAppFreeONETime(mVpnLoginHawaEmailModel.getAppFreeTrialOneTime());
                    AppHawaSettings.INSTANCE.setNick(mVpnLoginHawaEmailModel.getNickname());
                    // Continues the purchase only when the request came from the purchase click,
                    // not from the fetch in setupView.
                    if (clickNotToken) {
                        hawaViewModel.createGpOrder();
                    }
                } else {
                    // Reached when the token is missing from a successful resource; if that
                    // resource also reports an error, the stored address is written back with its
                    // current value, the application hook runs and the oauth-login failure is
                    // reported.
                    if (swiftUserGetTokenResource.isError()) {
                        AppHawaSettings.INSTANCE.setIpwevpnaddress(AppHawaSettings.INSTANCE.getIpwevpnaddress());
                        HawaVPNApplication.Companion.setAppManage();
                        AnalyticsHelper.get().reportApiFail((swiftUserGetTokenResource.getCode() + ">>" + swiftUserGetTokenResource.getMessage()), "api/v1/oauth-login");
                        HawaApiReportHelper.get().reportApiErrorFail((swiftUserGetTokenResource.getCode() + ">>" + swiftUserGetTokenResource.getMessage()), "api/v1/oauth-login", "guide_page", "main_page");
                    }
                }
            }
        });
        //创建订单
        hawaViewModel.getCreateGpOrderData().observe(this, orderResourceOne -> {
            if (orderResourceOne.isSuccessful()) {
                if (orderResourceOne.getData() != null) {
                    // The server order id is saved first because the billing and verification
                    // callbacks read it from the settings.
                    AppHawaSettings.INSTANCE.setOrderid(orderResourceOne.getData().getOrderId());
                    HawaApiReportHelper.get().reportCreateApiOrder("hawa_firstguide_year", "success", "first_guide_page");
                    AnalyticsHelper.get().reportCreateApiOrder("hawa_firstguide_year", "success");
                    AppsflyerHawaHelper.get().reportCreateApiOrder("hawa_firstguide_year", "success");
                    //创建订单成功后，获取产品信息
                    HawaGooglePlayHelper.getProduct("hawa_firstguide_year");
                }
            } else {
                if (orderResourceOne.isError()) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_create_fail), Toast.LENGTH_LONG).show();
                    hawaLoadingDialog.dismiss();
                    HawaApiReportHelper.get().reportCreateApiOrder("hawa_firstguide_year", "failed>" + orderResourceOne.getCode() + ">>" + orderResourceOne.getMessage(), "first_guide_page");
                    AnalyticsHelper.get().reportCreateApiOrder("hawa_firstguide_year", "failed>" + orderResourceOne.getCode() + ">>" + orderResourceOne.getMessage());
                    AppsflyerHawaHelper.get().reportCreateApiOrder("hawa_firstguide_year", "failed>" + orderResourceOne.getCode() + ">>" + orderResourceOne.getMessage());
                }
            }
        });
        //校验支付结果
        hawaViewModel.getGetGooglePay007ResultData().observe(this, gpPayResultSwiftHawaModelResource -> {
            // The verification result ends the purchase.
            if (gpPayResultSwiftHawaModelResource.isSuccessful()) {
                if (gpPayResultSwiftHawaModelResource.getData() != null) {
                    // Clears the pending order id and the saved Play order id, and marks the order
                    // as saved.
                    AppHawaSettings.INSTANCE.setOrderid("");
                    AppHawaSettings.INSTANCE.setSaveOrder(true);
                    AppHawaSettings.INSTANCE.setGpSubResult("");
                    // A VIP status of 0 only sends the notify report, and the page stays open.
                    if (gpPayResultSwiftHawaModelResource.getData().getVipStatus() == 0) {
                        HawaApiReportHelper.get().reportNotifyEvent("guide_page", "success", "code>>" + gpPayResultSwiftHawaModelResource.getCode() + ">>vip状态>>" + gpPayResultSwiftHawaModelResource.getData().getVipStatus() + ">>到期时间>>" + gpPayResultSwiftHawaModelResource.getData().getVipExpire(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    } else {
                        timeVip = gpPayResultSwiftHawaModelResource.getData().getVipExpire();
                        HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
                        AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AnalyticsHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AnalyticsHelper.get().reportEventPremiumSuccess(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AppsflyerHawaHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AppsflyerHawaHelper.get().reportBugVIPSuccessEvent(mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        String timedata = HawaTimeDateUtils.getDateToString(timeVip);
                        AppsflyerHawaHelper.get().reportAfSubscribeEvent(timedata);
                        HawaApiReportHelper.get().reportPremiumEvent("guide_page", "success", "", mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        HawaApiReportHelper.get().reportPremiumSuccessEvent("guide_page", mPurchase.getSkus().get(0), AppHawaSettings.INSTANCE.getGpprice() + "", AppHawaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        Toast.makeText(getApplication(), getResources().getString(R.string.hawa_bug_vip_success), Toast.LENGTH_LONG).show();
                        // Otherwise the VIP state and expiry are stored locally before the dialog
                        // closes and the home screen opens.
                        AppHawaSettings.INSTANCE.setVipState(1);
                        AppHawaSettings.INSTANCE.setVipTime(timeVip);
                        hawaLoadingDialog.dismiss();
                        startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                        HawaFirstGuidePage.this.finish();
                    }

                }
            } else {
                if (gpPayResultSwiftHawaModelResource.isError()) {
                    AppHawaSettings.INSTANCE.setSaveOrder(false);
                    // Checked before the flag is set below, so the first error skips this final
                    // handling and only the second error reports and leaves the page.
                    if (apiJiaoYanTryAgain) {
                        HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
                        AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AnalyticsHelper.get().reportEventPremiumResult("failed", gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AnalyticsHelper.get().reportApiCheckOrderFail(gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getOrderId());
                        AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        AppsflyerHawaHelper.get().reportEnterCreateOrderEvent(gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage());
                        HawaApiReportHelper.get().reportPremiumEvent("guide_page", "failed", gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getSkus().get(0), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        HawaApiReportHelper.get().checkOrderFail("guide_page", gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage(), mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                        HawaApiReportHelper.get().reportApiErrorFail((gpPayResultSwiftHawaModelResource.getCode() + ">>" + gpPayResultSwiftHawaModelResource.getMessage()), "api/pay/google/notify", "guide_page", "product_list");
                        Toast.makeText(getApplication(), getResources().getString(R.string.hawa_guide_pay_failed), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                        HawaFirstGuidePage.this.finish();
                    }
                    // The first verification error resends the request once, using the type, code
                    // and purchase saved in onGooglePlaySuccess.
                    if (!apiJiaoYanTryAgain) {
                        apiJiaoYanTryAgain = true;
                        hawaViewModel.getPaySwiftGoogle007ResultInfo(mType, mCode, mPurchase, AppHawaSettings.INSTANCE.getOrderid());
                    }
                }
            }
        });

        // Cancelling an order ends the attempt, so the dialog is dismissed whether the cancel
        // succeeds or fails; only a failure is reported.
        hawaViewModel.getCancelOrderData().observe(this, new Observer<Resource<BlankModel>>() {
            @Override
            public void onChanged(Resource<BlankModel> resource) {
                if (resource.isSuccessful()) {
                    hawaLoadingDialog.dismiss();
                }
                if (resource.isError()) {
                    hawaLoadingDialog.dismiss();
                    HawaApiReportHelper.get().reportApiErrorFail((resource.getCode() + ">>" + resource.getMessage()), "api/pay/order/abolish", "guide_page", "product_list");
                }
            }
        });
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        view1 = View.inflate(this, R.layout.hawa_guide_view_one, null);
        view2 = View.inflate(this, R.layout.hawa_guide_view_two, null);
        List<View> views = new ArrayList<>();
        // One page view is inflated per layout in hawaPics, so the adapter gets two pages.
        for (int des : hawaPics){
            views.add(View.inflate(this, des, null));
        }
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        hawaLoadingDialog = new LoadingHawaDialog(this);
        // Fetches a token early; clickNotToken is still false, so the observer only stores the
        // user data.
        if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getAccessToken())) {
            hawaViewModel.getSwiftUserTokenInfo(AppHawaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(HawaFirstGuidePage.this));
        }
        //设置适配器数据
        HawaGuidePagerAdapter adapter = new HawaGuidePagerAdapter(views);
        binding.viewpager.setAdapter(adapter);
        //设置监听
        binding.viewpager.setOnPageChangeListener(new HawaFirstGuidePage.PageChangeListener());
        binding.guideSignIn.setOnClickListener(this);
        binding.tvBasic.setOnClickListener(this);
        binding.bugVipBtn.setOnClickListener(this);
        binding.hawaFirstguideClose.setOnClickListener(this);
        // Points the application's shared billing client at this activity's methods, so billing
        // results go to this page while it is the one registered.
        HawaVPNApplication.Companion.getBillingClient().setOnCreateOrderClick(this::onCreateOrder);
        HawaVPNApplication.Companion.getBillingClient().setGoogleProductDetailFail(this::onGoogleGetDetailFail);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayFailListener(this::onGooglePlayCancelORFail);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayListener(this::onGooglePlaySuccess);
        HawaVPNApplication.Companion.getBillingClient().setSureBugListener(this::onSureBug);
        HawaVPNApplication.Companion.getBillingClient().setSureBugFailListener(this::onSureBugFailListener);

        // Runs with currency false, so the result only updates the price text or shows the
        // fallback price.
        HawaGooglePlayHelper.getProduct("hawa_firstguide_year");

        //设置底部小点
        initDots();
        // The sign-in link appears only when no email is stored.
        if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getEmail())) {
            binding.guideSignIn.setVisibility(View.VISIBLE);
        } else {
            binding.guideSignIn.setVisibility(View.GONE);
        }

        HawaApiReportHelper.get().reportEventShowGuidePage();
        AnalyticsHelper.get().reportEventShowGuidePage();
        AppsflyerHawaHelper.get().reportEventShowGuidePage();

        // Runs for 3000 ms with 1000 ms ticks; the ticks do nothing, and only onFinish shows the
        // close button.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                binding.hawaFirstguideClose.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Saves the purchase, type and code so a failed verification can be resent with identical
     * arguments, then stores the Play order id as the pending subscription result.
     */
    @Override
    public void onGooglePlaySuccess(int responseCode, Purchase mPurchase, String mType) {
        this.mPurchase = mPurchase;
        this.mType = mType;
        this.mCode = responseCode;
        AppHawaSettings.INSTANCE.setGpSubResult(mPurchase.getOrderId());
        HawaApiReportHelper.get().reportPurchaseResult("hawa_firstguide_year", "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "first_guide_page");
        AnalyticsHelper.get().reportPurchaseResult("hawa_firstguide_year", "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportPurchaseResult("hawa_firstguide_year", "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        // Acknowledgement and server verification are requested back to back; their results arrive
        // on their own in onSureBug or onSureBugFailListener and in the verification observer.
        HawaGooglePlayHelper.sureBug(mPurchase.getPurchaseToken());
        hawaViewModel.getPaySwiftGoogle007ResultInfo(mType, mCode, mPurchase, AppHawaSettings.INSTANCE.getOrderid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as close but sends no analytics, and returning true stops the default
        // back handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(new Intent(HawaFirstGuidePage.this, HomeConHawaVpnActivity.class));
                HawaFirstGuidePage.this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSureBug(int code) {
        // Only reports the acknowledgement; it relies on mPurchase having been set by
        // onGooglePlaySuccess.
        HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "first_guide_page");
        AnalyticsHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        HawaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, "guide_page", "product_list");
    }

    @Override
    public void onSureBugFailListener(int code) {
        // Checks the purchase before use; the server order is cancelled in both branches, with the
        // Play order id passed when one is available and an empty string otherwise.
        if (mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId())) {
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "first_guide_page");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, mPurchase.getOrderId());
        } else {
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(), "first_guide_page");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid());
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, "");
        }
    }
}
