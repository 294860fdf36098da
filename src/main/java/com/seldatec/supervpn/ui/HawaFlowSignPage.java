/*
 * Shows a bottom-anchored, full-width window for claiming a daily free data allowance: a total
 * amount, a coloured "claim N MB every day" line and a horizontal row of day cards. Cards come
 * from the view model's stored flow list. When that list is empty, a detail request builds the
 * cards and writes them to Room. Tapping a claimable card sends a claim, and the claim observer
 * marks the day claimed and closes the page with RESULT_OK. The field card list feeds the adapter,
 * isSignClick blocks repeat claims, and referrer decides whether sign10SEnd or the claim observer
 * closes the page.
 */
package com.seldatec.supervpn.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.FlowHawaCardModel;
import com.seldatec.base.model.HawaDetailModel;
import com.seldatec.base.model.HawaFlowDetailListModel;
import com.seldatec.base.room.Room;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.HawaFlowSignPageBinding;
import com.seldatec.supervpn.ui.adapter.HawaFlowAdapter;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * setupView must run before setupData, because the observers in setupData use the view model,
 * loading dialog, adapter and RecyclerView that setupView creates.
 */
public class HawaFlowSignPage extends BaseHawaActivity<HawaFlowSignPageBinding> implements View.OnClickListener{
    private HawaViewModel homeViewModel;
    private HawaFlowAdapter flowAdapter;
    /**
     * The list the adapter shows. Each setupData branch refills it, and sign10SEnd and the claim
     * observer change card 0 in place.
     */
    private List<FlowHawaCardModel> flowCardModelList = new ArrayList<>();
    private LoadingHawaDialog loadingDialog;
    /**
     * getStringExtra returns null when the extra is absent, which replaces this default. Every
     * later read checks TextUtils.isEmpty before calling equals.
     */
    private String referrer = "";
    private RecyclerViewReal recycler_view;
    /**
     * True from a claim tap until a timer or the claim error path clears it; each click listener
     * ignores taps while it is set.
     */
    boolean isSignClick = false;
    @Override
    protected int getLayoutId() {
        return R.layout.hawa_flow_sign_page;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {  //8.0系统
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //获取跳转来源
        referrer = this.getIntent().getStringExtra("referrer");
        // Scoped to this activity, so every observer in setupData reads the same view model
        // instance.
        homeViewModel = ViewModelProviders.of(HawaFlowSignPage.this).get(HawaViewModel.class);
        loadingDialog = new LoadingHawaDialog(this);
        // Pins the window to the bottom edge at full width, with its height following the content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;// 设置重力
        window.setAttributes(params);
        recycler_view = findViewById(R.id.ace_flow_recycle);
        recycler_view.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL,false));
        // The adapter starts with the empty field list; it is attached to the RecyclerView only
        // once setupData has cards.
        flowAdapter = new HawaFlowAdapter(this.getApplicationContext());
        flowAdapter.setProductList(flowCardModelList);

        binding.aceFlowClose.setOnClickListener(this);
        // Each call to setupView reports the pop-up display to all three analytics helpers.
        HawaApiReportHelper.get().reportEventShowFlowPop();
        AnalyticsHelper.get().reportEventShowFlowPop();
        AppsflyerHawaHelper.get().reportEventShowFlowPop();
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void setupData() {
        // The lambda parameter shadows the field: inside this observer and the click listeners it
        // creates, bare flowCardModelList means the stored list just emitted, and
        // this.flowCardModelList means the adapter's list.
        homeViewModel.getFlowData().observe(this, flowCardModelList->{
            // A null or empty stored list falls through to the network request at the end of this
            // observer.
            if (flowCardModelList!=null && flowCardModelList.size()!=0){
                // In this branch today's allowance is already claimed, so the amount always
                // includes signflow, whatever the stored sign.
                if (AppHawaSettings.INSTANCE.getSignFlowState()){
                    //已领取流量后的显示
                    binding.aceFlowNum.setText(flowCardModelList.get(0).getSignflow()+flowCardModelList.get(0).getInitflow()+"MB");
                    binding.aceFlowFreeEveryday.setText(getString(R.string.hawa_claim_flow)+" "
                            +flowCardModelList.get(0).getSignflow()+"MB "
                            +getString(R.string.hawa_flow_dialog_everyday));
                    ForegroundColorSpan claim_text = new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_7F7F7F));
                    ForegroundColorSpan todayFlowText = new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_FF805C));

                    // Splits the text into three colour ranges by length. With a claim label of
                    // "Claim" (5 chars), signflow 100 and an every-day label of "every day" (9
                    // chars), the text "Claim 100MB every day" has 21 chars. Grey covers 0–5,
                    // orange covers 5–12 (" 100MB ") and grey covers 12–21.
                    SpannableStringBuilder buildergreen = new SpannableStringBuilder(binding.aceFlowFreeEveryday.getText().toString());
                    //指定位置的字段
                    buildergreen.setSpan(claim_text,0,getString(R.string.hawa_claim_flow).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    buildergreen.setSpan(todayFlowText, getString(R.string.hawa_claim_flow).length(), binding.aceFlowFreeEveryday.getText().toString().length()-getString(R.string.hawa_flow_dialog_everyday).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //spannable 显示 Spannable 文本必须为 Spannable 对象
                    buildergreen.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_7F7F7F)), binding.aceFlowFreeEveryday.getText().toString().length()-getString(R.string.hawa_flow_dialog_everyday).length(), binding.aceFlowFreeEveryday.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.aceFlowFreeEveryday.setText(buildergreen);
                    // Cleared first so that a repeated emission rebuilds the cards instead of
                    // appending a second set.
                    this.flowCardModelList.clear();
                    for (int i =0;i<flowCardModelList.size();i++){
                        FlowHawaCardModel flowNumHawa = new FlowHawaCardModel();
                        flowNumHawa.setFlownum(flowCardModelList.get(i).getFlownum());
                        // Every card gets the same "today" label, not a per-day date.
                        flowNumHawa.setCardtime(this.getString(R.string.hawa_flow_today));
                        flowNumHawa.setCardId(i);
                        // Card 0 is forced to signed and not claimable, whatever was stored,
                        // because the claim is already recorded in settings.
                        if (i == 0){
                            flowNumHawa.setSign(1);
                            flowNumHawa.setState(false);
                        }else {
                            flowNumHawa.setState(flowCardModelList.get(i).getState());
                            flowNumHawa.setSign(flowCardModelList.get(i).getSign());
                        }
                        flowNumHawa.setInitflow(flowCardModelList.get(i).getInitflow());
                        flowNumHawa.setSignflow(flowCardModelList.get(i).getSignflow());
                        this.flowCardModelList.add(i,flowNumHawa);
                    }
                    // Setting the adapter again on each emission makes the RecyclerView rebind
                    // from the rebuilt list.
                    flowAdapter.setProductList(this.flowCardModelList);
                    recycler_view.setAdapter(flowAdapter);
                    // Checked when the tap happens: claims go through only if the settings flag is
                    // still unclaimed, and the card's state is read from the stored list, not from
                    // the rebuilt one.
                    flowAdapter.setmClickListener((view, position) -> {
                        if (!isSignClick) {
                            if (!AppHawaSettings.INSTANCE.getSignFlowState()){
                                // 点击领取流量
                                if (flowCardModelList.get(position).getState()){
                                    AnalyticsHelper.get().reportEventClickReceiveBtn();
                                    AppsflyerHawaHelper.get().reportEventClickReceiveBtn();
                                    // When offline, only a toast is shown and isSignClick stays
                                    // false, so the user can tap again later.
                                    if (NetUtils.isNetworkConnected(this)){
                                        isSignClick = true;
                                        loadingDialog.show(this.getResources().getString(R.string.hawa_load_data_loading));
                                        // Order matters: the flag is set before the request, so a
                                        // quick second tap is ignored. sign10SEnd starts its
                                        // one-second timer without waiting for the reply.
                                        homeViewModel.flowReceive();
                                        AppHawaSettings.INSTANCE.setFlowClickTime(System.currentTimeMillis());
                                        sign10SEnd();
                                    }else{
                                        Toast.makeText(HawaFlowSignPage.this, this.getResources().getString(R.string.hawa_user_no_network_tip), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }
                    });
                }else {
                    //首次进入显示
                    if (flowCardModelList.get(0).getSign()==1){
                        // A stored sign of 1 means today's amount is counted in the total;
                        // otherwise only the initial amount is shown.
                        binding.aceFlowNum.setText(flowCardModelList.get(0).getSignflow()+flowCardModelList.get(0).getInitflow()+"MB");
                    }else {
                        binding.aceFlowNum.setText(flowCardModelList.get(0).getInitflow()+"MB");
                    }

                    binding.aceFlowFreeEveryday.setText(getString(R.string.hawa_claim_flow)+" "
                            +flowCardModelList.get(0).getSignflow()+"MB "
                            +getString(R.string.hawa_flow_dialog_everyday));
                    ForegroundColorSpan claim_text = new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_7F7F7F));
                    ForegroundColorSpan todayFlowText = new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_FF805C));

                    // Same three-range colouring as in the claimed branch above.
                    SpannableStringBuilder buildergreen = new SpannableStringBuilder(binding.aceFlowFreeEveryday.getText().toString());
                    //指定位置的字段
                    buildergreen.setSpan(claim_text,0,getString(R.string.hawa_claim_flow).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    buildergreen.setSpan(todayFlowText, getString(R.string.hawa_claim_flow).length(), binding.aceFlowFreeEveryday.getText().toString().length()-getString(R.string.hawa_flow_dialog_everyday).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //spannable 显示 Spannable 文本必须为 Spannable 对象
                    buildergreen.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_7F7F7F)), binding.aceFlowFreeEveryday.getText().toString().length()-getString(R.string.hawa_flow_dialog_everyday).length(), binding.aceFlowFreeEveryday.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.aceFlowFreeEveryday.setText(buildergreen);
                    this.flowCardModelList.clear();
                    // Unlike the claimed branch, states and signs are copied from the stored cards
                    // unchanged, so card 0 stays claimable if it was stored that way.
                    for (int i =0;i<flowCardModelList.size();i++){
                        FlowHawaCardModel flowNumHawa = new FlowHawaCardModel();
                        flowNumHawa.setState(flowCardModelList.get(i).getState());
                        flowNumHawa.setFlownum(flowCardModelList.get(i).getFlownum());
                        flowNumHawa.setCardtime(this.getString(R.string.hawa_flow_today));
                        flowNumHawa.setCardId(i);
                        flowNumHawa.setSign(flowCardModelList.get(i).getSign());
                        flowNumHawa.setInitflow(flowCardModelList.get(i).getInitflow());
                        flowNumHawa.setSignflow(flowCardModelList.get(i).getSignflow());
                        this.flowCardModelList.add(i,flowNumHawa);
                    }
                    flowAdapter.setProductList(this.flowCardModelList);
                    recycler_view.setAdapter(flowAdapter);
                    // Here the claim depends only on the tapped card's stored state; the settings
                    // flag is not checked.
                    flowAdapter.setmClickListener((view, position) -> {
                        if (!isSignClick){
                            // 点击领取流量
                            if (flowCardModelList.get(position).getState()){
                                AnalyticsHelper.get().reportEventClickReceiveBtn();
                                AppsflyerHawaHelper.get().reportEventClickReceiveBtn();
                                if (NetUtils.isNetworkConnected(this)){
                                    // isSignClick is set once a claim is sent, so later taps wait
                                    // for its answer. The timers that run after a claim, or a
                                    // failed claim, clear it.
                                    isSignClick = true;
                                    loadingDialog.show(this.getResources().getString(R.string.hawa_load_data_loading));
                                    homeViewModel.flowReceive();
                                    AppHawaSettings.INSTANCE.setFlowClickTime(System.currentTimeMillis());
                                    sign10SEnd();
                                }else{
                                    Toast.makeText(HawaFlowSignPage.this, this.getResources().getString(R.string.hawa_user_no_network_tip), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                }
            }else {
                //网络请求 获取流量详情数据
                loadingDialog.show(this.getResources().getString(R.string.hawa_load_data_loading));
                // The loading dialog shown just before stays up until the detail observer gets a
                // success or an error.
                homeViewModel.flowDetail();
            }
        });
        // Runs after flowDetail. It builds the cards from the server detail, stores them and wires
        // up the claim listener.
        homeViewModel.getFlowDetailData().observe(this,homeModelResource->{
            if (homeModelResource.isSuccessful()) {
                loadingDialog.dismiss();
                // A successful reply with no data only closes the dialog; no cards or text are
                // set.
                if (homeModelResource.getData()==null) return;
                if (homeModelResource.getData().getSign() == 1 ){
                    binding.aceFlowNum.setText(homeModelResource.getData().getSignflow()+homeModelResource.getData().getInitflow()+"MB");
                }else {
                    binding.aceFlowNum.setText(homeModelResource.getData().getInitflow()+"MB");
                }
                // No spaces around the number here, so the orange range covers only the amount:
                // with signflow 100 it is "100MB".
                binding.aceFlowFreeEveryday.setText(getString(R.string.hawa_claim_flow)+homeModelResource.getData().getSignflow()+"MB"
                        +getString(R.string.hawa_flow_dialog_everyday));
                ForegroundColorSpan claim_text = new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_7F7F7F));
                ForegroundColorSpan todayFlowText = new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_FF805C));

                SpannableStringBuilder buildergreen = new SpannableStringBuilder(binding.aceFlowFreeEveryday.getText().toString());
                //指定位置的字段
                buildergreen.setSpan(claim_text,0,getString(R.string.hawa_claim_flow).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buildergreen.setSpan(todayFlowText, getString(R.string.hawa_claim_flow).length(), binding.aceFlowFreeEveryday.getText().toString().length()-getString(R.string.hawa_flow_dialog_everyday).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //spannable 显示 Spannable 文本必须为 Spannable 对象
                buildergreen.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.hawa_7F7F7F)), binding.aceFlowFreeEveryday.getText().toString().length()-getString(R.string.hawa_flow_dialog_everyday).length(), binding.aceFlowFreeEveryday.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.aceFlowFreeEveryday.setText(buildergreen);

                //Flow日历模块 最多发放多少天 - 对应 cardnum
                for (int i =0;i<homeModelResource.getData().getCardnum();i++){
                    if (i==0 && homeModelResource.getData().getSign() == 1){
                        FlowHawaCardModel flowNumHawa = new FlowHawaCardModel();
                        flowNumHawa.setState(false);
                        flowNumHawa.setFlownum(homeModelResource.getData().getSignflow()+"MB");
                        flowNumHawa.setCardtime(this.getString(R.string.hawa_flow_today));
                        flowCardModelList.add(i,flowNumHawa);
                    }else {
                        FlowHawaCardModel flowNumHawa = new FlowHawaCardModel();
                        // Only today's card (index 0) can be claimed, and only while the day's
                        // sign is not yet 1.
                        if (i ==0){
                            flowNumHawa.setState(true);
                        }else {
                            flowNumHawa.setState(false);
                        }
                        flowNumHawa.setFlownum(homeModelResource.getData().getSignflow()+"MB");
                        flowNumHawa.setCardtime(this.getString(R.string.hawa_flow_today));
                        flowCardModelList.add(i,flowNumHawa);
                    }

                }
                // Stored for the Room branch above, which reads the cards back on the next opening.
                for (int i = 0; i < flowCardModelList.size(); i++) {
                    flowCardModelList.get(i).setCardId(i);
                    flowCardModelList.get(i).setSign(homeModelResource.getData().getSign());
                    flowCardModelList.get(i).setSignflow(homeModelResource.getData().getSignflow());
                    flowCardModelList.get(i).setInitflow(homeModelResource.getData().getInitflow());
                }
                // Delete then insert replaces the whole stored set, so the stored-list observer
                // sees exactly these cards.
                Room.Companion.getDb().getServerDao().deleteFlow();
                Room.Companion.getDb().getServerDao().insertFlow(flowCardModelList);
                flowAdapter.setProductList(this.flowCardModelList);
                recycler_view.setAdapter(flowAdapter);

                // No shadowing in this observer: flowCardModelList here is the field that was just
                // built and stored.
                flowAdapter.setmClickListener((view, position) -> {
                    if (!isSignClick){
                        if (flowCardModelList.get(position).getState()){
                            AnalyticsHelper.get().reportEventClickReceiveBtn();
                            AppsflyerHawaHelper.get().reportEventClickReceiveBtn();
                            if (NetUtils.isNetworkConnected(this)){
                                isSignClick = true;
                                loadingDialog.show(this.getResources().getString(R.string.hawa_load_data_loading));
                                homeViewModel.flowReceive();
                                AppHawaSettings.INSTANCE.setFlowClickTime(System.currentTimeMillis());
                                sign10SEnd();
                            }else{
                                Toast.makeText(HawaFlowSignPage.this, this.getResources().getString(R.string.hawa_user_no_network_tip), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                });

            } else if (homeModelResource.isError()) {
                // On error the dialog closes and nothing is shown or retried; the card row stays
                // empty.
                loadingDialog.dismiss();
                return;
            }
        });
        // Result of flowReceive. Settings are marked claimed before the referrer check, so the
        // flag is set on every successful claim.
        homeViewModel.getFlowReceiveData().observe(this,resource -> {
            if (resource.isSuccessful()) {
                loadingDialog.dismiss();
                // Today's card is claimed: the Room branch shows it done and home asks no more today.
                AppHawaSettings.INSTANCE.setSignFlowState(true);
                // When opened with referrer "con_success", the sign10SEnd timer closes the page,
                // so this observer stops after marking the claim and leaves the amount,
                // stored sign and cards untouched.
                if (!TextUtils.isEmpty(referrer) && referrer.equals("con_success")){
                    return;
                }
                // The total now includes signflow, because the server has recorded today's claim.
                binding.aceFlowNum.setText(resource.getData().getSignflow()+resource.getData().getInitflow()+"MB");
                AppHawaSettings.INSTANCE.setUserReceiveState(resource.getData().getSign());
                // Assumes at least one card; the tap that started the claim came from this list.
                flowCardModelList.get(0).setState(false);
                flowAdapter.setProductList(flowCardModelList);
                flowAdapter.notifyDataSetChanged();
                // Waits about one second (ticks every 500 ms, onTick does nothing), then clears
                // isSignClick and closes with RESULT_OK so the caller can refresh.
                CountDownTimer downTimer = new CountDownTimer(1000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        isSignClick = false;
                        Intent intent = new Intent();
                        HawaFlowSignPage.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                };
                downTimer.start();
            } else if (resource.isError()) {
                loadingDialog.dismiss();
                // Clearing the flag after a failed claim lets the user tap the card again.
                isSignClick = false;
                return;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog when the page is paused but not closing; a finishing activity skips
        // this.
        if (loadingDialog!=null&&!this.isFinishing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 从连接成功页进入时 领取后 1 秒主动关闭
     * */
    private void sign10SEnd(){
        // Runs after every claim tap, whatever the referrer. After about one second it returns
        // unless referrer is "con_success". In that case it does not wait for the server's reply.
        CountDownTimer countDownTimer1=new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // For other referrers it returns without touching isSignClick; the claim
                // observer's timer or error path clears it.
                if (TextUtils.isEmpty(referrer)){
                    return;
                }
                if (!referrer.equals("con_success")){
                    return;
                }
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Marks the claim locally without the server's reply: it sets the claimed flag,
                // makes card 0 unclaimable, shows a fixed amount, adds 100 to the stored user flow
                // and sets the receive state to 1.
                AppHawaSettings.INSTANCE.setSignFlowState(true);
                flowCardModelList.get(0).setState(false);
                flowAdapter.setProductList(flowCardModelList);
                flowAdapter.notifyDataSetChanged();
                binding.aceFlowNum.setText("200MB");
                AppHawaSettings.INSTANCE.setUserFlow(AppHawaSettings.INSTANCE.getUserFlow() + 100);
                AppHawaSettings.INSTANCE.setUserReceiveState(1);
                // The page closes with RESULT_OK as soon as the local update is done.
                Intent intent = new Intent();
                HawaFlowSignPage.this.setResult(RESULT_OK, intent);
                finish();
                // This timer is started after finish() and still fires about one second later to
                // clear isSignClick.
                CountDownTimer downTimer = new CountDownTimer(1000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        isSignClick = false;
                    }
                };
                downTimer.start();
            }
        };
        countDownTimer1.start();
    }

    @Override
    public void onClick(View view) {
        // Closing by the close button returns RESULT_CANCELED, which tells the caller that nothing
        // was claimed.
        if (view.getId() == R.id.ace_flow_close) {
            Intent intent = new Intent();
            this.setResult(RESULT_CANCELED, intent);
            HawaFlowSignPage.this.finish();
        }
    }
}
