/*
 * Runs the email sign-up screen, which collects an email, a password and a confirmation password.
 * As the user types, the email is checked on a background task and the register button is styled
 * active or dimmed. On submit, local checks run first, then a register request goes through the
 * view model, and the result arrives in the observers set up in setupData. Success stores the
 * account fields in the app settings, may disconnect a VPN with no flow left, reports analytics
 * and closes the screen. Certain error codes first fetch a new token and then register again. A
 * referrer of "guide_page" makes leaving the screen open the home screen.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.seldatec.base.VPNHawaManager;
import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.VpnEmailHawaRegisterModel;
import com.seldatec.base.model.VpnLoginHawaEmailModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.AppUtils;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivitySwiftRegisterEmailBinding;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.NetUtils;

/**
 * Every click goes through onClick, which dispatches by view id. Touch feedback is a separate
 * scale effect set up in viewClickAnim.
 */
public class RegisterHawaEmailActivity extends BaseHawaActivity<ActivitySwiftRegisterEmailBinding> implements View.OnClickListener {
    private HawaViewModel hawaViewModel;
    private LoadingHawaDialog hawaLoadingDialog;
    /**
     * Read from the launching intent in setupView. The value "guide_page" routes back, success and
     * finish to the home screen, and it is also passed on to the sign-in screen.
     */
    private String referrer ="";

    /**
     * Holds the newest email check. It is cancelled before a replacement starts and in onDestroy.
     * Because a cancelled AsyncTask never reaches onPostExecute, an older, slower check cannot
     * repaint the field after a newer one.
     */
    MyTask myTask;
    /**
     * Message code the handler below matches before starting an email check from the message
     * object.
     */
    private final int MATCH_EMAIL_WHAT = 888;

    /**
     * Shrinks each button slightly on ACTION_DOWN and restores full size on ACTION_UP. Each
     * listener returns false so the touch is not consumed and the click listener still fires.
     */
    private void viewClickAnim() {
        binding.imgBack.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.imgBack.setScaleX(0.95f);
                binding.imgBack.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.imgBack.setScaleX(1f);
                binding.imgBack.setScaleY(1f);
            }
            return false;
        });
        binding.swiftRegisterBtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.swiftRegisterBtn.setScaleX(0.98f);
                binding.swiftRegisterBtn.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.swiftRegisterBtn.setScaleX(1f);
                binding.swiftRegisterBtn.setScaleY(1f);
            }
            return false;
        });
        binding.swiftRegisterLoginBtn.setOnTouchListener((v, event)->{
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.swiftRegisterLoginBtn.setScaleX(0.98f);
                binding.swiftRegisterLoginBtn.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.swiftRegisterLoginBtn.setScaleX(1f);
                binding.swiftRegisterLoginBtn.setScaleY(1f);
            }
            return false;
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_swift_register_email;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

        // Stores the intent extra as-is. The later equals calls compare it against "guide_page".
        referrer = getIntent().getStringExtra("referrer");

        binding.swiftRegisterLoginBtn.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.swiftRegisterBtn.setOnClickListener(this);
        hawaLoadingDialog = new LoadingHawaDialog(this);
        viewClickAnim();

        // Checked shows the confirm password in plain text, and unchecked masks it again. After
        // the transformation method is swapped, the cursor is put back at the end of the text.
        binding.imgPwd.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)->{
            if (isChecked) {
                binding.swiftRegisterConfirmPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.swiftRegisterConfirmPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.swiftRegisterConfirmPw.setSelection(binding.swiftRegisterConfirmPw.getText().toString().length());
        });
        // Same visibility toggle as above, applied to the first password field.
        binding.imgPwdOne.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                binding.swiftRegisterEmailPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.swiftRegisterEmailPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.swiftRegisterEmailPw.setSelection(binding.swiftRegisterEmailPw.getText().toString().length());
        });

        // Both onClick and the result handlers use hawaViewModel, so it is assigned here before
        // any click can reach them.
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        //检查输入的内容改变，改变下一步图片
        binding.swiftRegisterEdEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit clears the error tip and hides the clear button. afterTextChanged
                // shows the button again when text remains.
                binding.tvErrorTip.setText("");
                binding.hawaRegisterEmailClear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty email dims the register button. Any other text starts a fresh
                // background check, and that check's onPostExecute decides the field and button
                // styling.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.hawaRegisterEmailClear.setVisibility(View.INVISIBLE);
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                } else {
                    binding.hawaRegisterEmailClear.setVisibility(View.VISIBLE);
                    // Cancels the previous check so only the result for the newest text is
                    // applied.
                    if(myTask!=null){
                        myTask.cancel(true);
                    }
                    myTask = new MyTask();
                    myTask.execute(s.toString());
                    LogHawaUtils.e("email afterTextChanged :"+s.toString());
                }
            }
        });


        binding.swiftRegisterEmailPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (binding.swiftRegisterEdEmail.getText().toString().length()==0) {
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));

                } else if(!AppUtils.INSTANCE.checkEmail(binding.swiftRegisterEdEmail.getText().toString())){
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                }else if(binding.swiftRegisterEmailPw.getText().toString().length() != 0 && binding.swiftRegisterConfirmPw.getText().toString().length() != 0){
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn_click));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                } else{
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                }
            }
        });

        //检查输入的内容改变，改变下一步图片
        binding.swiftRegisterConfirmPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same four-way decision as the first password watcher, so editing either password
                // field keeps the button state in step.
                if (binding.swiftRegisterEdEmail.getText().toString().length()==0) {
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));

                } else if(!AppUtils.INSTANCE.checkEmail(binding.swiftRegisterEdEmail.getText().toString())){
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                }else if(binding.swiftRegisterEmailPw.getText().toString().length() != 0 && binding.swiftRegisterConfirmPw.getText().toString().length() != 0){
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn_click));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                } else{
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                }
            }
        });

        binding.hawaRegisterEmailClear.setOnClickListener(v -> {
            // Clearing the text fires the email watcher's empty branch, which hides this button
            // and dims the register button.
            binding.swiftRegisterEdEmail.setText("");

        });
        String str_login_policy = getResources().getString(R.string.hawa_login_policy);
        String str_setting_terms_service = getResources().getString(R.string.hawa_setting_terms_service);
        // start1 and end1 stay 0 unless the terms text is found, and a start of 0 later means no
        // link is added.
        int start1 = 0;
        int end1= 0;
        SpannableStringBuilder spStr = new SpannableStringBuilder();
        spStr.append(str_login_policy);
        // indexOf from i returns the first match at or after i, so each pass that finds a match
        // overwrites start1. The result is the last match lying past index 0. Example: a policy
        // line of 40 characters with the 5-character terms text at 27 gives start1 27 and end1 32
        // on every pass up to i = 27.
        for (int i = 0; i < str_login_policy.length(); i++) {
            if( i <= (str_login_policy.length() - str_setting_terms_service.length()) && str_login_policy.indexOf(str_setting_terms_service, i) > 0) {
                start1 = str_login_policy.indexOf(str_setting_terms_service, i);
                end1 = start1 + str_setting_terms_service.length();
            }
        }
        // No span is set when the text is absent or found only at index 0, because both leave
        // start1 at 0.
        if(start1>0){
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the span opens the in-app web screen, titled with the terms string,
                    // on the terms page.
                    HawaWebviewActivity.Companion.skin(RegisterHawaEmailActivity.this.getString(R.string.hawa_setting_terms_service), "https://vpnapp.example/terms.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link paint, then overrides it with the highlight colour
                    // and turns off the underline.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.hawa_FF805C));
                    ds.setUnderlineText(false);
                }
            }, start1, end1, 0);
        }
        String str_setting_string_privacy_policy = getResources().getString(R.string.hawa_setting_string_privacy_policy);
        int start2 = 0;
        int end2= 0;
        // Same last-match search as for the terms text, this time for the privacy policy text
        // within the same policy line.
        for (int i = 0; i < str_login_policy.length(); i++) {
            if( i <= (str_login_policy.length() - str_setting_string_privacy_policy.length()) && str_login_policy.indexOf(str_setting_string_privacy_policy, i) > 0) {
                start2 = str_login_policy.indexOf(str_setting_string_privacy_policy, i);
                end2 = start2 + str_setting_string_privacy_policy.length();
            }
        }
        // Same rule as the terms link: a start of 0 means not found or at the very start, and no
        // span is added.
        if(start2>0) {
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the in-app web screen, titled with the privacy policy string, on the
                    // policy page.
                    HawaWebviewActivity.Companion.skin(RegisterHawaEmailActivity.this.getString(R.string.hawa_setting_string_privacy_policy), "https://vpnapp.example/policy.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Same styling as the terms link so both links look alike.
                    ds.setColor(getResources().getColor(R.color.hawa_FF805C));
                    ds.setUnderlineText(false);
                }
            }, start2, end2, 0);
        }
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        binding.wevpnSignPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        binding.wevpnSignPolicyLink.setText(spStr, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void setupData() {
        // Both results are observed with this activity as lifecycle owner. The register result
        // goes to onEmailRegisterResult and the token result to onTokenResult.
        hawaViewModel.getEmailSwiftRegister007Data().observe(this,this::onEmailRegisterResult);
        hawaViewModel.getGetSwiftTokenUserData().observe(this,this::onTokenResult);
    }
    /**
     * Only two states are handled, success and error. A Resource that is neither leaves the screen
     * and the loading dialog unchanged.
     */
    public void onEmailRegisterResult(Resource resource){
        if (resource.isSuccessful()) {
            hawaLoadingDialog.dismiss();
            AppHawaSettings.INSTANCE.setSignFlowState(false);
            // Copies every account field from the register model into the shared settings, which
            // is where the rest of the app reads the signed-in user.
            AppHawaSettings.INSTANCE.setAccessToken(((VpnEmailHawaRegisterModel)resource.getData()).getAccessToken());
            AppHawaSettings.INSTANCE.setVipState(((VpnEmailHawaRegisterModel)resource.getData()).getVipStatus());
            AppHawaSettings.INSTANCE.setVipTime(((VpnEmailHawaRegisterModel)resource.getData()).getExpiryTimeMillis());
            AppHawaSettings.INSTANCE.setEmail(((VpnEmailHawaRegisterModel)resource.getData()).getEmail());
            AppHawaSettings.INSTANCE.setUserid(((VpnEmailHawaRegisterModel)resource.getData()).getUserId());
            AppHawaSettings.INSTANCE.setNick(((VpnEmailHawaRegisterModel)resource.getData()).getNickname());

            // Runs only when a VPN connection is up, the stored VIP state is not 1 and the
            // remaining flow is exactly 0. Then it disconnects, records the disconnect reason and
            // clears the switch-node flag.
            if(VPNHawaManager.INSTANCE.isVPNActive()){
                if(AppHawaSettings.INSTANCE.getVipState()!=1){
                    if(AppHawaSettings.INSTANCE.getUserRemainFlow()==0){
                        VPNHawaManager.INSTANCE.disconnect();
                        AppHawaSettings.INSTANCE.setDisvpntype("register_novip_times_0");
                        AppHawaSettings.INSTANCE.setSwitchNode(false);
                    }
                }

            }

            // The same success outcome is sent to three reporting helpers, and the last one also
            // receives the referrer.
            AnalyticsHelper.get().reportEventRegister("success","",0);
            AppsflyerHawaHelper.get().reportRegisterEvent("success", "");
            HawaApiReportHelper.get().registerResult(referrer,"success", "");

            // From the guide flow the home screen opens before finishing. From anywhere else,
            // finishing returns to the previous screen.
            if(referrer.equals("guide_page")) {
                Intent intent = new Intent(this, HomeConHawaVpnActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (resource.isError()) {
            // Every error is reported to the three helpers with its code before the code decides
            // what the user sees.
            AnalyticsHelper.get().reportEventRegister("failed","" + resource.getCode(),0);
            AppsflyerHawaHelper.get().reportRegisterEvent("failed", resource.getCode()+"");
            HawaApiReportHelper.get().registerResult(referrer,"failed", resource.getCode()+"");
            // 400113/400114: fetch a new token, then register again
            if (resource.getCode() == 400113 || resource.getCode()== 400114){
                // The loading dialog is deliberately left showing on this path. onTokenResult
                // stores the new token and sends the register request again, and that second
                // result closes the dialog; with no new token, onTokenResult closes it.
                hawaViewModel.getSwiftUserTokenInfo(AppHawaSettings.INSTANCE.getAdid(),  AppsFlyerLib.getInstance().getAppsFlyerUID(this.getApplication()));
            } else  if (resource.getCode() == 700012) {
                // Code 700012 closes the dialog and shows the email-exists message, with no extra
                // API error report.
                hawaLoadingDialog.dismiss();
                Toast.makeText(this.getApplication(), getString(R.string.hawa_register_email_exists), Toast.LENGTH_LONG).show();
            }else {
                // Any other code closes the dialog, shows a retry message and reports the code and
                // message together with the request path.
                hawaLoadingDialog.dismiss();
                Toast.makeText(this.getApplication(), getResources().getString(R.string.hawa_try_again_btn), Toast.LENGTH_LONG).show();

                HawaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"/api/xgn/TAk", referrer,"register_page");

            }
        }
    }

    /**
     * Called after a token refresh that began in onEmailRegisterResult. A usable token is stored
     * and registration is sent again. Any other outcome ends the attempt with a retry message.
     */
    public void onTokenResult(Resource resource){
        if (resource.isSuccessful()) {
            if(resource.getData()!=null && ((VpnLoginHawaEmailModel)resource.getData()).getAccessToken()!=null){
                VpnLoginHawaEmailModel loginResponse = (VpnLoginHawaEmailModel)resource.getData();
                AppHawaSettings.INSTANCE.setAccessToken(loginResponse.getAccessToken());
                // The email and password are read from the fields again now, so the resent request
                // carries whatever the fields hold at this moment.
                hawaViewModel.emailSwiftRegister(binding.swiftRegisterEdEmail.getText().toString(),binding.swiftRegisterEmailPw.getText().toString(),AppHawaSettings.INSTANCE.getAdid());
            }else {
                // A success with no data or no access token is treated like a failure. The dialog
                // closes here because no second register result will arrive.
                hawaLoadingDialog.dismiss();
                Toast.makeText(this.getApplication(), getResources().getString(R.string.hawa_try_again_btn), Toast.LENGTH_LONG).show();
            }
        } else if (resource.isError()) {
            // A failed token fetch closes the dialog, shows a retry message and reports the error
            // with the token path.
            hawaLoadingDialog.dismiss();
            Toast.makeText(this.getApplication(), getResources().getString(R.string.hawa_try_again_btn), Toast.LENGTH_LONG).show();
            HawaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/PbTk/Fap", referrer,"register_page");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.swift_register_login_btn:
                // Plays the press animation, opens the sign-in screen and finishes this one. The
                // guide referrer is passed through, and every other case is labelled
                // "register_page".
                ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                binding.swiftRegisterLoginBtn.startAnimation(animation);
                Intent it = new Intent(this, SignHawaEmailActivity.class);

                if(referrer.equals("guide_page")) {
                    it.putExtra("referrer",referrer);
                }else{
                    it.putExtra("referrer","register_page");
                }
                startActivity(it);
                finish();
                break;
            case R.id.img_back:
                // Mirrors the hardware back key in onKeyDown: the guide flow lands on the home
                // screen, and other flows simply finish.
                if(referrer.equals("guide_page")) {
                    Intent intent = new Intent(this, HomeConHawaVpnActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.swift_register_btn:
                // Checks run in a fixed order and the first failure returns. That order is: email
                // empty, email format, password empty, password under 6, confirm empty, confirm
                // under 6, mismatch, then network. Each failure marks its input box and sets the
                // tip. A bad email format shows the same tip as an empty email.
                ScaleAnimation animation_swift_next_btn = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                binding.swiftRegisterBtn.startAnimation(animation_swift_next_btn);
                if (TextUtils.isEmpty(binding.swiftRegisterEdEmail.getText().toString())) {
                    binding.conSwiftRegisterEmail.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_isempty));
                    return;
                }
                if (!AppUtils.INSTANCE.checkEmail(binding.swiftRegisterEdEmail.getText().toString())) {
                    binding.conSwiftRegisterEmail.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_isempty));
                    return;
                }
                if(TextUtils.isEmpty(binding.swiftRegisterEmailPw.getText().toString())){
                    binding.conSwiftRegisterOnepwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_pw_isempty));
                    return;
                }
                // The length is counted in chars. Example: "abc12" has 5, so both password boxes
                // are marked and the six-character tip is shown.
                if(binding.swiftRegisterEmailPw.getText().toString().length()<6){
                    binding.conSwiftRegisterOnepwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.conSwiftRegisterTwopwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_pw_six));
                    return;
                }

                if(TextUtils.isEmpty(binding.swiftRegisterConfirmPw.getText().toString())){
                    binding.conSwiftRegisterTwopwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_register_confirm_pw_isempty));
                    return;
                }
                if(binding.swiftRegisterConfirmPw.getText().toString().length()<6){
                    binding.conSwiftRegisterTwopwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_pw_six));
                    return;
                }
                // Exact string comparison, so case and spaces count. "Secret1" and "secret1" are
                // reported as different.
                if(!binding.swiftRegisterEmailPw.getText().toString().equals(binding.swiftRegisterConfirmPw.getText().toString())){
                    binding.conSwiftRegisterTwopwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_password_different));
                    return;
                }
                // The network check comes last, so the offline toast only appears once every input
                // check has passed.
                if(!NetUtils.isNetworkConnected(getApplication())){
                    Toast.makeText(this, getString(R.string.hawa_user_no_network_tip),Toast.LENGTH_LONG).show();
                    return;
                }
                // Sends the email, the password and the stored adid. The result arrives in
                // onEmailRegisterResult.
                hawaViewModel.emailSwiftRegister(binding.swiftRegisterEdEmail.getText().toString(),binding.swiftRegisterEmailPw.getText().toString(),AppHawaSettings.INSTANCE.getAdid());
                // The dialog stays open until onEmailRegisterResult dismisses it, or onTokenResult
                // when no new token comes.
                hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending check from reaching onPostExecute and touching views after
        // the activity is destroyed.
        if(myTask!=null){
            myTask.cancel(true);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key from the guide flow opens the home screen and is consumed. Every other key,
        // and back from other flows, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(referrer.equals("guide_page")) {
                Intent intent = new Intent(this, HomeConHawaVpnActivity.class);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Overrides dispatchMessage, so a message with MATCH_EMAIL_WHAT is handled directly. It starts
     * a new email check on the string form of msg.obj, and other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MATCH_EMAIL_WHAT) {
                myTask = new MyTask();
                myTask.execute(msg.obj.toString());
                LogHawaUtils.e("email dispatchMessage :"+msg.obj.toString());
            }
        }
    };

    /**
     * Runs AppUtils.isEmailValid off the main thread and applies the result to the views in
     * onPostExecute on the main thread. This is a different call from the checkEmail used by the
     * watchers and the submit checks.
     */
    private class MyTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            LogHawaUtils.e("email doInBackground :"+strings[0]);
            return AppUtils.INSTANCE.isEmailValid(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean match) {
            LogHawaUtils.e("email match "+match);
            // A match restores the normal email box. It activates the button only when both
            // password fields have text, and otherwise leaves the button as it was.
            if (match) {
                LogHawaUtils.e("email match success");
                binding.conSwiftRegisterEmail.setBackground(getResources().getDrawable(R.drawable.swift_login_input_box_bg));
                if(binding.swiftRegisterEmailPw.getText().toString().length() != 0 && binding.swiftRegisterConfirmPw.getText().toString().length() != 0){
                    binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn_click));
                    binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                }
            } else {
                LogHawaUtils.e("email error");
                // No match marks the email box, shows the email tip and dims the register button,
                // whatever the password fields hold.
                binding.conSwiftRegisterEmail.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_isempty));
                binding.swiftRegisterBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                binding.swiftRegisterBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
            }
        }
    }
}
