/*
 * Shows the list of paid products, lets the user pick one and runs a purchase through
 * HawaGooglePlayHelper, then has the server verify it and stores the resulting VIP state and
 * expiry in AppHawaSettings. Products come from hawaViewModel's cached list or, when that is empty
 * and the network is up, from the server, and store details merged in onProductList then replace
 * the shown prices. A purchase goes from the pay button to createGpOrder; its observer asks the
 * helper for the product, onCreateOrder launches the purchase, and onGooglePlaySuccess
 * acknowledges it and requests verification. The activity registers itself on the application-wide
 * billing client in initViews and clears those listeners in onDestroy. Launching the purchase and
 * verifying it each get one automatic retry, tracked by gpBugAgain and tryAgain.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.room.Room;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivitySwiftBugvipBinding;
import com.seldatec.supervpn.ui.adapter.HawaBugVipAdapter;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.ui.dialog.OrderCheckHawaFaileDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.HawaGooglePlayHelper;
import com.seldatec.supervpn.util.HawaTimeDateUtils;
import com.seldatec.supervpn.util.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements every HawaGooglePlayHelper callback interface itself, so the shared billing client
 * can call straight back into this screen once the listeners are set in initViews.
 */
public class BugVipHawaProductActivity  extends BaseHawaActivity<ActivitySwiftBugvipBinding> implements View.OnClickListener, HawaGooglePlayHelper.CreateOrderListener
        , HawaGooglePlayHelper.GoogleProductDetailFail, HawaGooglePlayHelper.GooglePlayBugSuccessListener, HawaGooglePlayHelper.GooglePlayFailListener,
        HawaGooglePlayHelper.SureBugListener, HawaGooglePlayHelper.SubResultListener, HawaGooglePlayHelper.SureBugFailListener
        , HawaGooglePlayHelper.SelectGoogleProductListener, HawaGooglePlayHelper.SelectGoogleProductFaileListener, HawaBugVipAdapter.OnItemClickListener {

    /**
     * Rebuilt with a new instance each time the shown list is replaced or its prices change.
     */
    private HawaBugVipAdapter hawaBugVipAdapter;
    /**
     * Products on screen. Each data source replaces the list, and onProductList edits its entries
     * in place. btn_pay reads the entry at selectPosition, so that index must stay within the
     * list's size.
     */
    private List<VpnGoogleHawaProductModel> mGooglePayProductList = new ArrayList<>();
    private HawaViewModel hawaViewModel;
    /**
     * mType, mCode and mPurchase hold the purchase being verified. The automatic retry in the
     * result observer and the failure dialog's try-again button both resend exactly these values.
     */
    private String mType;
    private int mCode;
    private Purchase mPurchase;
    /**
     * Sku of the last SkuDetails received in onCreateOrder, used as the product name in
     * cancelOrder and the failure reports.
     */
    private String skuName;
    /**
     * thirdPartyId of the product that was selected when pay was pressed. It is the key for
     * getProduct and for the purchase reports.
     */
    private String selectGPID;
    /**
     * Kept so that bugGP can launch the same product again without another details request.
     */
    private SkuDetails mSkuDetails;
    /**
     * True once a failed purchase has been relaunched automatically. It is reset to false only
     * when a new server order is created, which allows one retry per order.
     */
    private boolean gpBugAgain = false;
    /**
     * True once verification has been re-requested after a failure. Nothing in this class sets it
     * back to false, so later failures go straight to the failure dialog.
     */
    private boolean tryAgain = false;
    /**
     * Set only when onSubResult re-checks an earlier order that was never marked saved. While it
     * is set, a failed verification sends no failure reports.
     */
    private boolean checkLastOrder = false;
    /**
     * Expiry value from the verification result. It is stored through setVipTime and formatted
     * with HawaTimeDateUtils for the subscribe event.
     */
    private Long timeVip;
    /**
     * Overwritten in setupView by the intent extra. getStringExtra returns null when the extra is
     * absent, so this value may be null.
     */
    private String referrer = "";
    private RecyclerViewReal recycler_view;
    /**
     * Index of the checked product. It starts at 0, moves to the "hawa_year" entry whenever a list
     * is loaded that contains one, and follows any row the user taps.
     */
    private int selectPosition;
    private LoadingHawaDialog hawaLoadingDialog;
    private OrderCheckHawaFaileDialog orderCheckFaileDialog;

    /**
     * oldSku and oldPurchaseToken hold the sku and token of an acknowledged, auto-renewing
     * purchase found by onSubResult. They are passed to gpBugGoods and stay null when no such
     * purchase exists.
     */
    private String oldSku;
    private String oldPurchaseToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swift_bugvip;
    }
    /**
     * Registers five observers bound to this activity's lifecycle: cached products, server
     * products, order creation, purchase verification and order cancellation. The requests behind
     * the last four are made from productData, onClick and the billing callbacks.
     */
    @Override
    protected void setupData() {
        // The cached list decides the path. A non-empty list is shown at once; otherwise the
        // server is asked only when a network connection exists.
        hawaViewModel.loadFastSwift007ProductList().observe(this, hawaFastDirectBean -> {
            if (hawaFastDirectBean != null && hawaFastDirectBean.size() != 0) {
                binding.reBugvip.setVisibility(View.VISIBLE);
                binding.btnPay.setVisibility(View.VISIBLE);
                binding.btnTryAgain.setVisibility(View.GONE);
                binding.tvErrorTip.setVisibility(View.GONE);
                mGooglePayProductList = hawaFastDirectBean;

                // Checks the entry whose thirdPartyId is "hawa_year" and unchecks the rest. If no
                // entry matches, selectPosition keeps its earlier value. Every non-empty discount
                // is saved in turn, so when several exist the last one in list order wins.
                for (int i = 0; i < mGooglePayProductList.size(); i++) {
                    if(mGooglePayProductList.get(i).getThirdPartyId().equals("hawa_year")){
                        mGooglePayProductList.get(i).setCheck(true);
                        selectPosition = i;
                    }else{
                        mGooglePayProductList.get(i).setCheck(false);
                    }
                    if (!TextUtils.isEmpty(mGooglePayProductList.get(i).getDiscount())) {
                        AppHawaSettings.INSTANCE.setDiscount(mGooglePayProductList.get(i).getDiscount());
                    }
                }

                // The click lambda keeps selectPosition and the adapter's checked row in step.
                // Without it, pay would buy whatever product was preselected.
                hawaBugVipAdapter = new HawaBugVipAdapter(getApplicationContext(), mGooglePayProductList);
                recycler_view.setAdapter(hawaBugVipAdapter);

                hawaBugVipAdapter.setmClickListener((view, position1) -> {
                    selectPosition = position1;
                    hawaBugVipAdapter.select(position1);
                });

                // Requests store details for the cached products. onProductList is the callback
                // that merges such details into mGooglePayProductList.
                HawaGooglePlayHelper.getGoogleProductList(hawaFastDirectBean);

            } else if(!NetUtils.isNetworkConnected(getApplication())){
                binding.reBugvip.setVisibility(View.GONE);
                binding.btnPay.setVisibility(View.GONE);
                binding.btnTryAgain.setVisibility(View.GONE);
                binding.tvErrorTip.setVisibility(View.VISIBLE);
                binding.tvErrorTip.setText(getResources().getString(R.string.hawa_user_no_network_tip));

            }else {
                // Empty cache while online: fetch the list from the server, and
                // getGetSwiftPayProduct007Data receives the result.
                productData();
            }
        });

        hawaViewModel.getGetSwiftPayProduct007Data().observe(this, hawaFastDirectBeanResource -> {

            // A successful but empty server list dismisses the loading dialog and leaves the views
            // unchanged.
            if (hawaFastDirectBeanResource.isSuccessful() && hawaFastDirectBeanResource.getData() != null) {
                hawaLoadingDialog.dismiss();
                if(hawaFastDirectBeanResource.getData().size() != 0){
                    binding.reBugvip.setVisibility(View.VISIBLE);
                    binding.btnPay.setVisibility(View.VISIBLE);
                    binding.btnTryAgain.setVisibility(View.GONE);
                    binding.tvErrorTip.setVisibility(View.GONE);
                    for (int i = 0; i < mGooglePayProductList.size(); i++) {
                        if (!TextUtils.isEmpty(mGooglePayProductList.get(i).getDiscount())) {
                            AppHawaSettings.INSTANCE.setDiscount(mGooglePayProductList.get(i).getDiscount());
                        }
                        String showPrice = mGooglePayProductList.get(i).getCostPrice();

                        // Splits a price string into symbol, whole part and fraction. For "$4.99",
                        // the first digit is at index 1, which gives "$" and "4.99"; the dot at
                        // index 1 then gives ".99" and "4".
                        int costPriceNumberIndex = findFirstIndexNumberOfStr(showPrice);
                        LogHawaUtils.e("数字位置："+costPriceNumberIndex);
                        String startStr = "";
                        String startPrice = "";
                        // The split only happens when some prefix comes before the first digit.
                        // When the digit is at index 0, or there is no digit (-1), startStr and
                        // startPrice both stay empty.
                        if (costPriceNumberIndex > 0) {
                            startStr = showPrice.substring(0, costPriceNumberIndex);
                            LogHawaUtils.e("符号："+startStr);
                            startPrice = showPrice.substring(costPriceNumberIndex);
                            LogHawaUtils.e("价钱："+startPrice);
                        }

                        String twoPrice = "";
                        int before = startPrice.indexOf(".");
                        LogHawaUtils.e("价钱中.位置："+before);
                        // When the dot is at index 0 or missing, the fraction stays empty and
                        // startPrice is kept whole.
                        if (before > 0) {
                            twoPrice = startPrice.substring(before, startPrice.length());
                            LogHawaUtils.e(".后价钱："+twoPrice);
                            startPrice = startPrice.substring(0, before);
                            LogHawaUtils.e(".前价钱："+startPrice);

                        }
                        mGooglePayProductList.get(i).setDanwei(startStr);
                        mGooglePayProductList.get(i).setCostPrice(startPrice);
                        mGooglePayProductList.get(i).setPoint(twoPrice);
                    }
                    // Deletes first and then inserts, so that products the server no longer
                    // returns do not stay in the stored table.
                    Room.Companion.getDb().getServerDao().deleteAllProduct();
                    Room.Companion.getDb().getServerDao().insertProduct(hawaFastDirectBeanResource.getData());
                    // The server data becomes the shown list, and selection and discount are
                    // worked out again exactly as in the cached path.
                    mGooglePayProductList =  hawaFastDirectBeanResource.getData();
                    for (int i = 0; i < mGooglePayProductList.size(); i++) {
                        if(mGooglePayProductList.get(i).getThirdPartyId().equals("hawa_year")){
                            mGooglePayProductList.get(i).setCheck(true);
                            selectPosition = i;
                        }else{
                            mGooglePayProductList.get(i).setCheck(false);
                        }
                        if (!TextUtils.isEmpty(mGooglePayProductList.get(i).getDiscount())) {
                            AppHawaSettings.INSTANCE.setDiscount(mGooglePayProductList.get(i).getDiscount());
                        }
                    }
                    hawaBugVipAdapter = new HawaBugVipAdapter(getApplicationContext(), mGooglePayProductList);
                    recycler_view.setAdapter(hawaBugVipAdapter);

                    hawaBugVipAdapter.setmClickListener((view, position1) -> {
                        selectPosition = position1;
                        hawaBugVipAdapter.select(position1);
                    });
                }
            } else if (hawaFastDirectBeanResource.isError()) {
                hawaLoadingDialog.dismiss();
                binding.reBugvip.setVisibility(View.GONE);
                binding.btnPay.setVisibility(View.GONE);
                binding.btnTryAgain.setVisibility(View.VISIBLE);
                binding.tvErrorTip.setVisibility(View.VISIBLE);
                binding.tvErrorTip.setText(getResources().getString(R.string.hawa_try_again_btn));
                HawaApiReportHelper.get().reportApiErrorFail(hawaFastDirectBeanResource.getCode() + ">>" + hawaFastDirectBeanResource.getMessage(), "api/nMcSP/AAQ/vUr7k" , "main_page" ,"product_list");

            }
        });

        // Order-creation result. Success saves the server order id, clears gpBugAgain so the next
        // store failure may retry once, and requests the store product for selectGPID. Failure
        // ends the flow with a toast and dismisses the loading dialog.
        hawaViewModel.getCreateGpOrderData().observe(this, hawaCreateOrderModelResource -> {
            if (hawaCreateOrderModelResource.isSuccessful()) {
                if(hawaCreateOrderModelResource.getData() != null){
                    AppHawaSettings.INSTANCE.setOrderid(hawaCreateOrderModelResource.getData().getOrderId());
                }
                gpBugAgain = false;
                HawaGooglePlayHelper.getProduct(selectGPID);
                HawaApiReportHelper.get().reportCreateApiOrder(selectGPID, "success" ,"product_list");
                AnalyticsHelper.get().reportCreateApiOrder(selectGPID, "success");
                AppsflyerHawaHelper.get().reportCreateApiOrder(selectGPID, "success");
            } else if (hawaCreateOrderModelResource.isError()) {
                Toast.makeText(getApplication(), getResources().getString(R.string.hawa_create_fail), Toast.LENGTH_LONG).show();
                hawaLoadingDialog.dismiss();
                HawaApiReportHelper.get().reportCreateApiOrder(selectGPID, "failed>" + hawaCreateOrderModelResource.getCode() + ">>" + hawaCreateOrderModelResource.getMessage() ,"product_list");
                AnalyticsHelper.get().reportCreateApiOrder(selectGPID, "failed>" + hawaCreateOrderModelResource.getCode() + ">>" + hawaCreateOrderModelResource.getMessage());
                AppsflyerHawaHelper.get().reportCreateApiOrder(selectGPID, "failed>" + hawaCreateOrderModelResource.getCode() + ">>" + hawaCreateOrderModelResource.getMessage());
                AnalyticsHelper.get().reportApiCreateOrderFail(hawaCreateOrderModelResource.getCode() + ">>" + hawaCreateOrderModelResource.getMessage());
                AppsflyerHawaHelper.get().reportEnterCreateOrderEvent(hawaCreateOrderModelResource.getCode() + ">>" + hawaCreateOrderModelResource.getMessage());
                HawaApiReportHelper.get().createOrderFail(referrer, hawaCreateOrderModelResource.getCode() + ">>" + hawaCreateOrderModelResource.getMessage());
                HawaApiReportHelper.get().reportApiErrorFail( hawaCreateOrderModelResource.getCode() + ">>" +hawaCreateOrderModelResource.getMessage() , "api/QDS/KKI/ASD" , referrer ,"product_list" );
            }
        });

        // Server verification result for mPurchase. setSaveOrder(true) marks the order as handled,
        // so onSubResult will not re-check it on a later start.
        hawaViewModel.getGetGooglePay007ResultData().observe(this, hawaPayDataModelResource -> {
            if (hawaPayDataModelResource.isSuccessful()) {
                if(hawaPayDataModelResource.getData() != null){
                    AppHawaSettings.INSTANCE.setOrderid("");
                    AppHawaSettings.INSTANCE.setSaveOrder(true);
                    // With a vipStatus of 0, the code only sends a notify report and returns. No
                    // VIP state is written and the screen is not closed.
                    if(hawaPayDataModelResource.getData().getVipStatus() == 0){
                        HawaApiReportHelper.get().reportNotifyEvent(referrer, "success" , "code>>" + hawaPayDataModelResource.getCode() + ">>vip状态>>" + hawaPayDataModelResource.getData().getVipStatus() +">>到期时间>>" + hawaPayDataModelResource.getData().getVipExpire(), mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                        return;
                    }
                    timeVip = hawaPayDataModelResource.getData().getVipExpire();
                    HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success" , mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
                    AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success" , mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "success" , mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumResult("success", "", mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumSuccess(selectGPID,  mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportBugVIPResultEvent("success", "", mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportBugVIPSuccessEvent(selectGPID,  mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportAfSubscribeEvent(HawaTimeDateUtils.getDateToString(timeVip));
                    HawaApiReportHelper.get().reportPremiumEvent(referrer, "success", "" , mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    HawaApiReportHelper.get().reportPremiumSuccessEvent(referrer,  AppHawaSettings.INSTANCE.getGoogid() , AppHawaSettings.INSTANCE.getGpprice()+"" ,  AppHawaSettings.INSTANCE.getPricecode(), mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_bug_vip_success), Toast.LENGTH_LONG).show();
                    // Marks the user as VIP until the server's expiry. Users without a saved email
                    // are sent to RegisterHawaEmailActivity before this screen finishes.
                    AppHawaSettings.INSTANCE.setVipState(1);
                    AppHawaSettings.INSTANCE.setVipTime(timeVip);
                    hawaLoadingDialog.dismiss();
                    if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getEmail())) {
                        Intent intent = new Intent(getApplication() ,RegisterHawaEmailActivity.class);
                        intent.putExtra("referrer","product_list");
                        startActivity(intent);
                    }
                    finish();
                }
            } else if (hawaPayDataModelResource.isError()) {
                AppHawaSettings.INSTANCE.setSaveOrder(false);
                // By this point tryAgain is already true, so reports are sent only for failures
                // after the automatic retry. They are never sent during a start-up re-check of an
                // earlier order.
                if (tryAgain && !checkLastOrder) {
                    HawaApiReportHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage() , mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
                    AnalyticsHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage() , mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportApiOrderVerification(mPurchase.getSkus().get(0), "failed>" + hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage() , mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportEventPremiumResult("failed", hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage(), mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    AnalyticsHelper.get().reportApiCheckOrderFail(hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage(),  mPurchase.getOrderId());
                    AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage(), mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    AppsflyerHawaHelper.get().reportEnterCreateOrderEvent(hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage());
                    HawaApiReportHelper.get().reportPremiumEvent(referrer, "failed", hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage() , mPurchase.getSkus().get(0) , mPurchase.getOrderId() , AppHawaSettings.INSTANCE.getOrderid());
                    HawaApiReportHelper.get().checkOrderFail(referrer, hawaPayDataModelResource.getCode() + ">>" + hawaPayDataModelResource.getMessage(),  mPurchase.getOrderId() ,AppHawaSettings.INSTANCE.getOrderid());
                }
                if (!tryAgain) {
                    tryAgain = true;
                    hawaViewModel.getPaySwiftGoogle007ResultInfo(mType, mCode, mPurchase, AppHawaSettings.INSTANCE.getOrderid());
                } else {
                    hawaLoadingDialog.dismiss();
                    orderCheckFaileDialog.show("");
                    HawaApiReportHelper.get().reportApiErrorFail(hawaPayDataModelResource.getCode() + ">>" +hawaPayDataModelResource.getMessage() , "api/Bcy/kg7fq/eC4t" ,referrer ,"product_list");
                }
            }
        });

        // Order cancellation result. Either outcome dismisses the loading dialog, and only errors
        // are reported.
        hawaViewModel.getCancelOrderData().observe(this, hawaPayDataModelResource -> {
            if (hawaPayDataModelResource.isSuccessful()) {
                hawaLoadingDialog.dismiss();
            }
            if (hawaPayDataModelResource.isError()) {
                hawaLoadingDialog.dismiss();
                HawaApiReportHelper.get().reportApiErrorFail(hawaPayDataModelResource.getCode() + ">>" +hawaPayDataModelResource.getMessage() , "api/KO/SMKI/SMDL" ,referrer ,"product_list");

            }
        });
    }

    /**
     * Reads referrer before initViews, because initViews sends it in the page report. The purchase
     * query starts last, so onSubResult finds hawaViewModel and hawaLoadingDialog already set.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        referrer = getIntent().getStringExtra("referrer");
        initViews();
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        HawaGooglePlayHelper.getQueryPurchases();
    }

    /**
     * Creates the dialogs and registers the billing listeners. The failure dialog either leaves
     * the screen or retries verification with the stored mType, mCode and mPurchase.
     */
    private void initViews() {
        hawaLoadingDialog = new LoadingHawaDialog(this);
        viewClickAnim();
        orderCheckFaileDialog = new OrderCheckHawaFaileDialog(this);
        orderCheckFaileDialog.setBackHomeListener(() -> {
            orderCheckFaileDialog.dismiss();
            finish();
        });

        orderCheckFaileDialog.setTryAgainApiListener(() -> {
            orderCheckFaileDialog.dismiss();
            // Showing a dialog for a finishing activity can fail with a window token error, so the
            // loading dialog is skipped then.
            if(!isFinishing()){
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
            }
            hawaViewModel.getPaySwiftGoogle007ResultInfo( mType, mCode, mPurchase , AppHawaSettings.INSTANCE.getOrderid());
        });

        // Page-view events are sent once per creation, with the free-use counters as parameters.
        AnalyticsHelper.get().reportEventShowPremium("limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime(), AppHawaSettings.INSTANCE.getFreeTimes() + "" ,"");
        AppsflyerHawaHelper.get().reportBugVIPPageEvent();
        HawaApiReportHelper.get().reportPremiumPageEvent(referrer);
        recycler_view = findViewById(R.id.pay_ecycler_view);
        // A grid with one column lays the products out as a vertical list.
        recycler_view.setLayoutManager(new GridLayoutManager(this,1 ));
        findViewById(R.id.img_pay_back).setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.btnTryAgain.setOnClickListener(this);

        // Sets listeners on the billing client held by the application. They stay attached across
        // screens until onDestroy sets each of them back to null.
        HawaVPNApplication.Companion.getBillingClient().setOnCreateOrderClick(this);
        HawaVPNApplication.Companion.getBillingClient().setGoogleProductDetailFail(this);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayFailListener(this);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayListener(this);
        HawaVPNApplication.Companion.getBillingClient().setSureBugListener(this);
        HawaVPNApplication.Companion.getBillingClient().setSubResultListener(this);
        HawaVPNApplication.Companion.getBillingClient().setSureBugFailListener(this);
        HawaVPNApplication.Companion.getBillingClient().setOnSelectProductListenerClick(this);
        HawaVPNApplication.Companion.getBillingClient().setOnSelectProductFailListenerClick(this);
    }

    /**
     * Shows the loading dialog and requests the server product list. The
     * getGetSwiftPayProduct007Data observer dismisses the dialog on success or error.
     */
    private void productData() {
        if(!isFinishing()){
            hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
        }
        hawaViewModel.getPaySwiftGoogleProductList();
    }

    /**
     * Scales the back button and the pay area on press as touch feedback. Returning false leaves
     * the event unconsumed, so the OnClickListener still receives the click.
     */
    private void viewClickAnim(){
        binding.imgPayBack.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.imgPayBack.setScaleX(0.95f);
                binding.imgPayBack.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.imgPayBack.setScaleX(1.0f);
                binding.imgPayBack.setScaleY(1.0f);
            }
            return false;
        });

        binding.btnPay.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.btnPay.setScaleX(0.98f);
                binding.btnPay.setScaleY(0.98f);
                binding.reBugvip.setScaleX(0.98f);
                binding.reBugvip.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.btnPay.setScaleX(1.0f);
                binding.btnPay.setScaleY(1.0f);
                binding.reBugvip.setScaleX(1.0f);
                binding.reBugvip.setScaleY(1.0f);
            }
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pay_back:
                // Back always opens HomeConHawaVpnActivity and closes this screen, instead of
                // returning to the previous one.
                Intent intent = new Intent(this, HomeConHawaVpnActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_try_again:
                productData();
                break;
            case R.id.btn_pay:
                // Pay does nothing until a list has loaded. This also keeps get(selectPosition)
                // from failing on an empty list.
                if(mGooglePayProductList == null || mGooglePayProductList.size() == 0){
                    return;
                }
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                // selectGPID is captured at this point. Later callbacks and reports use it even if
                // the user changes the selection during the purchase.
                selectGPID = mGooglePayProductList.get(selectPosition).getThirdPartyId();
                hawaViewModel.createGpOrder();
                HawaApiReportHelper.get().reportClickPurchaseBtn(selectGPID, "product_list");
                AnalyticsHelper.get().reportClickPurchaseBtn(selectGPID);
                AppsflyerHawaHelper.get().reportClickPurchaseBtn(selectGPID);
                break;
        }
    }

    /**
     * Merges store details into the shown list by matching getSku against thirdPartyId. Rows with
     * no match keep their prices, skus with no match are ignored, and empty input changes nothing.
     */
    @Override
    public void onProductList(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList.size() != 0) {

            for (int i = 0; i < skuDetailsList.size(); i++) {
                LogHawaUtils.e("价钱>>" + i + ">>>" + skuDetailsList.get(i).toString());
                if (mGooglePayProductList.size() != 0) {
                    for (int j = 0; j < mGooglePayProductList.size(); j++) {
                        if (skuDetailsList.get(i).getSku().equals(mGooglePayProductList.get(j).getThirdPartyId())) {
                            mGooglePayProductList.get(j).setCostPrice(skuDetailsList.get(i).getPrice());
                            if(skuDetailsList.get(i).getSku().equals("hawa_year")){
                                mGooglePayProductList.get(j).setCheck(true);
                                selectPosition = j;
                            }else{
                                mGooglePayProductList.get(j).setCheck(false);
                            }
                            // Micros to units: 4990000 micros gives 4.99, which the split below
                            // shows as "4" and ".99". String.valueOf of a whole amount keeps ".0",
                            // so 5000000 micros gives "5" and ".0".
                            Double costPriceDouble = (double) (skuDetailsList.get(i).getPriceAmountMicros() / 1000000d);

                            LogHawaUtils.e("价钱>>>" + costPriceDouble);
                            String danWei = skuDetailsList.get(i).getPriceCurrencyCode();
                            String priceDouble = String.valueOf(costPriceDouble);
                            String price = priceDouble;
                            String priceTwo = "";
                            if (mGooglePayProductList.get(j).getProductDivisor() > 1 && mGooglePayProductList.get(j).getThirdPartyId().equals("hawa_year")) { // 如果商品价格除数大于1证明是年订阅 则计算价格/除数 = 折合价格
                                // Per-period price from hundredths: 59990000 micros divided by
                                // 10000 is 5999. When getProductDivisor is an integer type,
                                // dividing by 12 truncates to 499, and dividing by 100.0 then
                                // gives 4.99.
                                Double price2 = skuDetailsList.get(i).getPriceAmountMicros() / 10000L / mGooglePayProductList.get(j).getProductDivisor() / 100.0;
                                LogHawaUtils.e("Double 价钱>>>" + price2);
                                String priceStrRealNumber = getString(R.string.hawa_bug_vip_bill) + " " + danWei + (price2) + " " + getString(R.string.hawa_bug_vip_year);
                                mGooglePayProductList.get(j).setRealMoney(priceStrRealNumber);
                            }
                            int before = price.indexOf(".");
                            LogHawaUtils.e("价钱："+price+">>>价钱中.位置："+before);

                            if(before > 0){
                                priceTwo = price.substring(before,price.length());
                                LogHawaUtils.e(".后价钱："+priceTwo);
                                price = price.substring(0, before);
                                LogHawaUtils.e(".前价钱："+price);
                            }

                            mGooglePayProductList.get(j).setDanwei(danWei);
                            mGooglePayProductList.get(j).setCostPrice(price);
                            mGooglePayProductList.get(j).setPoint(priceTwo);
                        }
                    }
                }

            }

            // The adapter is rebuilt only when details arrived, so the merged prices and check
            // marks become visible.
            hawaBugVipAdapter = new HawaBugVipAdapter(getApplicationContext(), mGooglePayProductList);
            recycler_view.setAdapter(hawaBugVipAdapter);

           hawaBugVipAdapter.setmClickListener((view, position1) -> {
                selectPosition = position1;
                hawaBugVipAdapter.select(position1);
            });
        }
    }

    @Override
    public void onProductListFail() {

    }

    /**
     * Receives store details for the product being bought. It saves the currency and price for
     * later reports, keeps the details for bugGP, and launches the purchase with any old
     * subscription sku and token from onSubResult.
     */
    @Override
    public void onCreateOrder(SkuDetails skuDetails) {
        AppHawaSettings.INSTANCE.setPricecode(skuDetails.getPriceCurrencyCode());
        // Integer division keeps whole units only, so 4990000 micros is stored as 4.
        AppHawaSettings.INSTANCE.setGpprice(skuDetails.getPriceAmountMicros() / 1000000L);
        mSkuDetails = skuDetails;
        skuName = skuDetails.getSku();

        HawaApiReportHelper.get().reportProductDetailResult(skuName, "success", "product_list");
        AnalyticsHelper.get().reportProductDetailResult(skuName, "success");
        AppsflyerHawaHelper.get().reportProductDetailResult(skuName, "success");

        AnalyticsHelper.get().reportEventShowPremium("limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime()  , AppHawaSettings.INSTANCE.getFreeTimes() + ""  , skuDetails.getSku());
        AppsflyerHawaHelper.get().reportBugVIPPageClickEvent(skuDetails.getSku());
        HawaApiReportHelper.get().clickPremium(referrer , skuDetails.getSku() );
        HawaGooglePlayHelper.gpBugGoods(mSkuDetails, this,  oldSku, oldPurchaseToken);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any running animation on the pay button while the screen is not in front.
        binding.btnPay.clearAnimation();
    }


    /**
     * Product details could not be loaded. The flow ends here with the helper's message, if it has
     * one, and failure reports keyed by selectGPID.
     */
    @Override
    public void onGoogleGetDetailFail(int code, String msg) {
        hawaLoadingDialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();
        }
        HawaApiReportHelper.get().reportProductDetailResult(selectGPID, "failed>" + code, "product_list");
        AnalyticsHelper.get().reportProductDetailResult(selectGPID, "failed>" + code);
        AppsflyerHawaHelper.get().reportProductDetailResult(selectGPID, "failed>" + code);

    }

    /**
     * Saves the purchase for later retries, then starts acknowledgement with sureBug and, without
     * waiting for it, server verification. Results come back in onSureBug or onSureBugFailListener
     * and in the verification observer.
     */
    @Override
    public void onGooglePlaySuccess(int pCode, Purchase purchase, String pType) {
        mPurchase = purchase;
        mType = pType;
        mCode = pCode;
        HawaGooglePlayHelper.sureBug(purchase.getPurchaseToken());
        hawaViewModel.getPaySwiftGoogle007ResultInfo( mType, mCode, mPurchase, AppHawaSettings.INSTANCE.getOrderid());
        HawaApiReportHelper.get().reportPurchaseResult(selectGPID, "success", purchase.getOrderId(),  AppHawaSettings.INSTANCE.getOrderid(), "product_list");
        AnalyticsHelper.get().reportPurchaseResult(selectGPID, "success" , purchase.getOrderId(),  AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportPurchaseResult(selectGPID, "success" , purchase.getOrderId(),  AppHawaSettings.INSTANCE.getOrderid());
    }

    /**
     * Each failure is cancelled and reported once. For example, a first failure with code 2 skips
     * the first block and relaunches through bugGP. A second failure, now with gpBugAgain true,
     * cancels and reports in the first block, then returns. A first failure with any other code
     * goes to the last block instead.
     */
    @Override
    public void onGooglePlayCancelORFail(int code, String msg) {
        if(gpBugAgain){
            hawaLoadingDialog.dismiss();
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(),skuName, "");
            HawaApiReportHelper.get().reportPurchaseResult(selectGPID, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(),"product_list");
            AnalyticsHelper.get().reportPurchaseResult(selectGPID, "failed>" + code,"" , AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportPurchaseResult(selectGPID, "failed>" + code,"" , AppHawaSettings.INSTANCE.getOrderid());
            AnalyticsHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code："+code+"  " + msg, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            HawaApiReportHelper.get().reportPremiumEvent(referrer, "failed", "code："+code+"  " + msg, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
        }
        // Codes 2, 3, 5 and 6 get one automatic relaunch of the same product; the return keeps the
        // last block from cancelling the order.
        if(code == 2 || code == 3 || code == 5 || code == 6){
            if(!gpBugAgain){
                HawaApiReportHelper.get().reportRetryEvent(referrer, "failed", "code："+code+"  " + msg, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
                gpBugAgain = true;
                bugGP();
            }
           return;
        }
        if(!gpBugAgain){
            LogHawaUtils.e(">>>"+code);
            hawaLoadingDialog.dismiss();
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(),skuName, "");
            HawaApiReportHelper.get().reportPurchaseResult(selectGPID, "failed>" + code, "", AppHawaSettings.INSTANCE.getOrderid(),"product_list");
            AnalyticsHelper.get().reportPurchaseResult(selectGPID, "failed>" + code,"" , AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportPurchaseResult(selectGPID, "failed>" + code,"" , AppHawaSettings.INSTANCE.getOrderid());
            AnalyticsHelper.get().reportEventPremiumResult("failed", code + "", skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportBugVIPResultEvent("failed", "code："+code+"  " + msg, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
            HawaApiReportHelper.get().reportPremiumEvent(referrer, "failed", "code："+code+"  " + msg, skuName, "", AppHawaSettings.INSTANCE.getOrderid());
        }
    }

    /**
     * Acknowledgement succeeded. Only reports are sent here, because VIP state is set by the
     * verification observer.
     */
    @Override
    public void onSureBug(int code) {
        HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid(), "product_list");
        AnalyticsHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "success", mPurchase.getOrderId(), AppHawaSettings.INSTANCE.getOrderid());
        HawaApiReportHelper.get().reportApiGgSuccess(mPurchase.getOrderId(), skuName, referrer, "product_list");
    }

    /**
     * Acknowledgement failed, so the server order is cancelled. The store order id is passed when
     * the purchase has one, and an empty string otherwise.
     */
    @Override
    public void onSureBugFailListener(int code) {
        if(mPurchase != null && !TextUtils.isEmpty(mPurchase.getOrderId() )){
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(), skuName, mPurchase.getOrderId());
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(),  AppHawaSettings.INSTANCE.getOrderid(), "product_list");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(),  AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, mPurchase.getOrderId(),  AppHawaSettings.INSTANCE.getOrderid());
        }else{
            hawaViewModel.cancelOrder(AppHawaSettings.INSTANCE.getOrderid(),skuName, "");
            HawaApiReportHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "",  AppHawaSettings.INSTANCE.getOrderid(), "product_list");
            AnalyticsHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "",  AppHawaSettings.INSTANCE.getOrderid());
            AppsflyerHawaHelper.get().reportSurePurchaseResult(skuName, "failed>" + code, "",  AppHawaSettings.INSTANCE.getOrderid());
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Handles the result of the purchase query started in setupView. Only the first purchase in
     * the list is examined.
     */
    @Override
    public void onSubResult(int code, List<Purchase> purchaseList, String pType) {

        if (code == BillingClient.BillingResponseCode.OK && purchaseList.size() != 0) {
            LogHawaUtils.e("GP账号下订单信息：" + purchaseList);
            // An auto-renewing purchase that was never acknowledged is finished now: acknowledged
            // and verified with the stored server order id.
            if (!purchaseList.get(0).isAcknowledged() && purchaseList.get(0).isAutoRenewing()) {
                mType = pType;
                mCode = code;
                mPurchase = purchaseList.get(0);
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                HawaGooglePlayHelper.sureBug(mPurchase.getPurchaseToken());
                hawaViewModel.getPaySwiftGoogle007ResultInfo( mType, mCode, mPurchase, AppHawaSettings.INSTANCE.getOrderid());
            } else if (purchaseList.get(0).isAcknowledged() && purchaseList.get(0).isAutoRenewing()) {
                oldSku = purchaseList.get(0).getSkus().get(0);
                oldPurchaseToken = purchaseList.get(0).getPurchaseToken();
                if(!TextUtils.isEmpty(AppHawaSettings.INSTANCE.getOrderid()) && !AppHawaSettings.INSTANCE.getSaveOrder()){
                    tryAgain = true;
                    checkLastOrder = true;
                    mType = pType;
                    mCode = code;
                    mPurchase = purchaseList.get(0);
                    hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                    hawaViewModel.getPaySwiftGoogle007ResultInfo( mType, mCode, purchaseList.get(0), AppHawaSettings.INSTANCE.getOrderid());
                }
            }
        }
    }


    /**
     * Clears every listener set in initViews, so the application-wide billing client neither calls
     * into this destroyed activity nor keeps it referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HawaVPNApplication.Companion.getBillingClient().setOnCreateOrderClick(null);
        HawaVPNApplication.Companion.getBillingClient().setGoogleProductDetailFail(null);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayFailListener(null);
        HawaVPNApplication.Companion.getBillingClient().setGooglePlayListener(null);
        HawaVPNApplication.Companion.getBillingClient().setSureBugListener(null);
        HawaVPNApplication.Companion.getBillingClient().setSubResultListener(null);
        HawaVPNApplication.Companion.getBillingClient().setSureBugFailListener(null);
        HawaVPNApplication.Companion.getBillingClient().setOnSelectProductListenerClick(null);
        HawaVPNApplication.Companion.getBillingClient().setOnSelectProductFailListenerClick(null);
    }

    /**
     * Relaunches the purchase with the last SkuDetails and old subscription data. It is called
     * only for the single automatic retry in onGooglePlayCancelORFail.
     */
    private void bugGP() {
        HawaGooglePlayHelper.gpBugGoods(mSkuDetails,   this, oldSku, oldPurchaseToken);
    }

    /**
     * Returns the index of the first ASCII digit 0-9, or -1 when there is none. For example,
     * "US$12" gives 3 and "abc" gives -1.
     */
    private int findFirstIndexNumberOfStr(String str) {
        int number = -1;
        Pattern compile = Pattern.compile("[0-9]");
        Matcher matcher = compile.matcher(str);
        if(matcher.find()){
            number = matcher.start();
        }
        return number;
    }
}
