/*
 * Drives an email-and-password sign-in screen. setupView wires the listeners. Typing an email
 * starts a background check that restyles the input box and the sign-in button, each password edit
 * restyles the button, and two phrases in the consent text become tappable links. onClick
 * validates the input and the network, asks the shared view model to log in and shows a loading
 * dialog. setupData observes two view-model streams: a login result that saves the account fields
 * and closes the screen, and a token result that can lead to a repeated login. The referrer extra
 * decides whether leaving opens the home screen.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import androidx.lifecycle.Observer;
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
import com.seldatec.supervpn.databinding.ActivitySwiftLoginEmailBinding;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.NetUtils;

public class SignHawaEmailActivity extends BaseHawaActivity<ActivitySwiftLoginEmailBinding> implements View.OnClickListener {

    /**
     * Holds the newest email-check task. The watcher cancels the previous task before replacing it
     * on each non-empty email edit, and onDestroy cancels it too, so a stale result is not applied
     * to the views.
     */
    MyLoginTask myTask;
    private HawaViewModel hawaViewModel;
    /**
     * Created in setupView. It is shown in onClick just after a login request and dismissed by one
     * of the two observers in setupData.
     */
    private LoadingHawaDialog hawaLoadingDialog;
    /**
     * Overwritten from the launch intent in setupView. The value "guide_page" makes back, close
     * and a successful login open the home screen, and it is passed on unchanged to the register
     * screen.
     */
    private String referrer = "";

    /**
     * Supplies this screen's layout resource to the base activity through this override.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_swift_login_email;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so a pending check cannot touch views after
        // destroy; passing true also interrupts a running background thread.
        if (myTask != null) {
            myTask.cancel(true);
        }
    }

    //    MyLoginTask不断刷新
    private class MyLoginTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Runs the address check off the main thread; strings[0] is the full email text the
         * watcher passes to execute.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            LogHawaUtils.e("email doInBackground :" + strings[0]);
            return AppUtils.INSTANCE.isEmailValid(strings[0]);
        }

        /**
         * Runs on the main thread with the check result. A valid address restores the normal box
         * style, but the button looks active only if the password is also non-empty. An invalid
         * one marks the box, shows the tip and greys the button, whatever the password holds.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            LogHawaUtils.e("email match " + result);
            if (result) {
                LogHawaUtils.e("email match success");
                binding.conSwiftLoginEmail.setBackground(getResources().getDrawable(R.drawable.swift_login_input_box_bg));
                // With a valid email and an empty password there is no else branch, so the button
                // keeps whatever look it already had.
                if (!(binding.swiftLoginEmailPw.getText().toString().length() == 0)) {
                    binding.swiftLoginBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn_click));
                    binding.swiftLoginBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                }
            } else {
                LogHawaUtils.e("email error");
                binding.conSwiftLoginEmail.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                // The same tip string is used here and in onClick for both an empty and a
                // malformed address.
                binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_isempty));
                binding.swiftLoginBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                binding.swiftLoginBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
            }
        }
    }

    /**
     * A back press from a guide_page launch opens the home screen, finishes, and returns true so
     * the default back handling does not also run. Any other key, or any other referrer, goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !referrer.equals("guide_page")) {
            return super.onKeyDown(keyCode, event);
        }
        startActivity(new Intent(this, HomeConHawaVpnActivity.class));
        finish();
        return true;
    }

    /**
     * 点击事件动画而已
     */
    private void viewClickAnim() {
        // The back image shrinks to 95% and the two buttons to 98% on press, and each returns to
        // scale 1 on release. Each listener returns false, so the event is not consumed and the
        // click listeners set in setupView still fire.
        binding.imgBack.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    binding.imgBack.setScaleX(0.95f);
                    binding.imgBack.setScaleY(0.95f);
                    break;
                case MotionEvent.ACTION_UP:
                    binding.imgBack.setScaleX(1f);//X方向恢复大小
                    binding.imgBack.setScaleY(1f);//Y方向恢复大小
                    break;
            }
            return false;
        });
        binding.swiftLoginBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    binding.swiftLoginBtn.setScaleX(0.98f);
                    binding.swiftLoginBtn.setScaleY(0.98f);
                    break;
                case MotionEvent.ACTION_UP:
                    binding.swiftLoginBtn.setScaleX(1f);//X方向恢复大小
                    binding.swiftLoginBtn.setScaleY(1f);//Y方向恢复大小
                    break;
            }
            return false;
        });
        binding.swiftLoginRegisterBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    binding.swiftLoginRegisterBtn.setScaleX(0.98f);
                    binding.swiftLoginRegisterBtn.setScaleY(0.98f);
                    break;
                case MotionEvent.ACTION_UP:
                    binding.swiftLoginRegisterBtn.setScaleX(1f);//X方向恢复大小
                    binding.swiftLoginRegisterBtn.setScaleY(1f);//Y方向恢复大小
                    break;
            }
            return false;
        });
    }

    /**
     * 重写父方法
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Must be read before any listener can fire, since onKeyDown, onClick and the login
        // observer all compare against it.
        referrer = getIntent().getStringExtra("referrer");
        binding.imgBack.setOnClickListener(this);
        binding.swiftLoginBtn.setOnClickListener(this);
        binding.swiftLoginRegisterBtn.setOnClickListener(this);
        // ViewModelProviders scopes the view model to this activity, so the same instance serves
        // the login calls here and the observers registered in setupData.
        hawaLoadingDialog = new LoadingHawaDialog(this);
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        viewClickAnim();
        //是否显示密码
        binding.imgPwd.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            // Checked shows the password as plain text; unchecked masks it again.
            if (isChecked) {
                binding.swiftLoginEmailPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.swiftLoginEmailPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the password after the display mode changes.
            binding.swiftLoginEmailPw.setSelection(binding.swiftLoginEmailPw.getText().toString().length());
        });
        binding.swiftLoginEdEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every email edit, clearing the tip and hiding the clear icon.
                // afterTextChanged shows the icon again if text remains.
                binding.tvErrorTip.setText("");
                binding.hawaLoginEmailClear.setVisibility(View.INVISIBLE);
            }


            //MyLoginTask不断刷新
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the icon, greys the button and starts no check, so the
                // email box keeps its last style.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.hawaLoginEmailClear.setVisibility(View.INVISIBLE);
                    binding.swiftLoginBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftLoginBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                    return;
                }
                binding.hawaLoginEmailClear.setVisibility(View.VISIBLE);
                //MyLoginTask不断刷新
                if (myTask != null) {
                    myTask.cancel(true);
                }
                // Each edit starts a fresh task with the whole current text. Cancelling the older
                // one first keeps a slower, outdated result from overwriting the newest one.
                myTask = new MyLoginTask();
                myTask.execute(s.toString());
                LogHawaUtils.e("email afterTextChanged :" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        binding.swiftLoginEmailPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses checkEmail synchronously rather than the background task. The button looks
                // active only when the email is non-empty and passes checkEmail and the password
                // is non-empty. For example, typing one character into the password with a valid
                // email activates it, and deleting that character greys it again.
                if (binding.swiftLoginEdEmail.getText().toString().length() != 0 && AppUtils.INSTANCE.checkEmail(binding.swiftLoginEdEmail.getText().toString()) && binding.swiftLoginEmailPw.getText().toString().length() != 0) {
                    binding.swiftLoginBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn_click));
                    binding.swiftLoginBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                } else {
                    binding.swiftLoginBtn.setBackground(getResources().getDrawable(R.drawable.swift_app_login_btn));
                    binding.swiftLoginBtn.setTextColor(getResources().getColor(R.color.hawa_80ffffff));
                }


            }
        });
        // Setting empty text fires the email watcher, which then hides this icon and greys the
        // button.
        binding.hawaLoginEmailClear.setOnClickListener(view -> binding.swiftLoginEdEmail.setText(""));
        // Builds the consent text and turns the terms phrase and the privacy phrase inside it into
        // links that open the in-app web screen.
        String hawa_login_policy = getResources().getString(R.string.hawa_login_policy);
        String strTerms = getResources().getString(R.string.hawa_setting_terms_service);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(hawa_login_policy);
        int nIndex1 = 0;
        int nIndex2 = 0;
        // Finds the last occurrence of the terms text that starts after index 0. indexOf(strTerms,
        // i) returns the next match at or after i, and each later i overwrites the earlier result.
        // For example, with a 40-char policy text and a 10-char term, i is checked from 0 to 30; a
        // term at index 12 gives nIndex1 = 12 and nIndex2 = 22. A term longer than the text never
        // matches.
        for (int i = 0; i < hawa_login_policy.length(); i++) {
            if (i <= hawa_login_policy.length() - strTerms.length()) {
                if (hawa_login_policy.indexOf(strTerms, i) > 0) {
                    nIndex1 = hawa_login_policy.indexOf(strTerms, i);
                    nIndex2 = nIndex1 + strTerms.length();
                }
            }
        }

        // When the search found nothing, nIndex1 is still 0 and the text is shown without a terms
        // link.
        if (nIndex1 > 0) {
            stringBuilder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            HawaWebviewActivity.Companion.skin(getString(R.string.hawa_setting_terms_service), "https://vpnapp.example/terms.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps the default link drawing, then replaces the color and removes
                            // the underline.
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.hawa_FF805C));
                            ds.setUnderlineText(false);
                        }
                    },
                    nIndex1,
                    nIndex2,
                    0);

        }

        String strPrivacy = getResources().getString(R.string.hawa_setting_string_privacy_policy);
        int nPIndex1 = 0;
        int nPIndex2 = 0;
        // Same search as for the terms phrase: the last match starting after index 0 wins. For
        // example, a 14-char privacy phrase at index 25 gives nPIndex1 = 25 and nPIndex2 = 39.
        for (int i = 0; i < hawa_login_policy.length(); i++) {
            if (i <= hawa_login_policy.length() - strPrivacy.length()) {
                if (hawa_login_policy.indexOf(strPrivacy, i) > 0) {
                    nPIndex1 = hawa_login_policy.indexOf(strPrivacy, i);
                    nPIndex2 = nPIndex1 + strPrivacy.length();
                }
            }
        }

        // A privacy phrase that is absent, or found only at index 0, gets no link.
        if (nPIndex1 > 0) {
            stringBuilder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            HawaWebviewActivity.Companion.skin(getString(R.string.hawa_setting_string_privacy_policy), "https://vpnapp.example/policy.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.hawa_FF805C));
                            ds.setUnderlineText(false);
                        }
                    },
                    nPIndex1,
                    nPIndex2,
                    0);

        }

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the spans
        // would be drawn but would not respond.
        binding.wevpnSignPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        binding.wevpnSignPolicyLink.setText(stringBuilder, TextView.BufferType.SPANNABLE);

    }

    /**
     * Both observers are bound to this activity's lifecycle, so results are delivered only while
     * it is active and stop after it is destroyed.
     */
    @Override
    protected void setupData() {
        //使用邮箱登陆成功监听
        hawaViewModel.getEmail007LoginSwiftData().observe(this, new Observer<Resource<VpnEmailHawaRegisterModel>>() {
            @Override
            public void onChanged(Resource<VpnEmailHawaRegisterModel> vpnHawaUserInfoModelResource) {
                // On success the three analytics helpers report first. Then the dialog closes and
                // each account field from the response is saved to app settings before the VPN
                // state is checked.
                if (vpnHawaUserInfoModelResource.isSuccessful()) {
                    AppHawaSettings.INSTANCE.setSignFlowState(false);
                    AnalyticsHelper.get().reportEventRegister("success", "", 1);
                    AppsflyerHawaHelper.get().reportLoginEvent("success", "");
                    HawaApiReportHelper.get().loginResult(referrer, "success", "");
                    hawaLoadingDialog.dismiss();
                    AppHawaSettings.INSTANCE.setAccessToken(vpnHawaUserInfoModelResource.getData().getAccessToken());
                    AppHawaSettings.INSTANCE.setVipState(vpnHawaUserInfoModelResource.getData().getVipStatus());
                    AppHawaSettings.INSTANCE.setVipTime(vpnHawaUserInfoModelResource.getData().getExpiryTimeMillis());
                    AppHawaSettings.INSTANCE.setEmail(vpnHawaUserInfoModelResource.getData().getEmail());
                    AppHawaSettings.INSTANCE.setUserid(vpnHawaUserInfoModelResource.getData().getUserId());
                    AppHawaSettings.INSTANCE.setFreeTimes(vpnHawaUserInfoModelResource.getData().getFreeTrialCnt());
                    AppHawaSettings.INSTANCE.setNick(vpnHawaUserInfoModelResource.getData().getNickname());
                    // A running VPN is disconnected only when the VIP state just saved is not 1
                    // and the remaining free flow is exactly 0. The disconnect reason is stored
                    // before disconnecting, and node switching is turned off afterwards.
                    if (VPNHawaManager.INSTANCE.isVPNActive()) {
                        if (AppHawaSettings.INSTANCE.getVipState() != 1) {//不是vip用户
                            if (AppHawaSettings.INSTANCE.getUserRemainFlow() == 0) {//免费节点剩余流量为0
                                AppHawaSettings.INSTANCE.setDisvpntype("login_novip_times_0");
                                VPNHawaManager.INSTANCE.disconnect();
                                AppHawaSettings.INSTANCE.setSwitchNode(false);
                            }
                        }
                    }
                    // Only a guide_page launch opens the home screen; in every case this screen
                    // then finishes.
                    if (referrer.equals("guide_page")) {
                        startActivity(new Intent(getApplication(), HomeConHawaVpnActivity.class));
                    }
                    finish();
                } else if (vpnHawaUserInfoModelResource.isError()) {
                    // Each failure is first reported to the same three helpers, with the numeric
                    // code as text.
                    AnalyticsHelper.get().reportEventRegister("failed", vpnHawaUserInfoModelResource.getCode() + "", 1);
                    AppsflyerHawaHelper.get().reportLoginEvent("failed", vpnHawaUserInfoModelResource.getCode() + "");
                    HawaApiReportHelper.get().loginResult(referrer, "failed", vpnHawaUserInfoModelResource.getCode() + "");
                    // The loading dialog stays open on this branch, because the token fetch leads
                    // to a second login whose result returns through this same observer; with no
                    // new token, the token observer closes it.
                    if (400113 == vpnHawaUserInfoModelResource.getCode() || 400114 == vpnHawaUserInfoModelResource.getCode()) {
                        // Sends the stored ad id and the attribution SDK's install id to request a
                        // new token; the token observer below handles the reply.
                        hawaViewModel.getSwiftUserTokenInfo(AppHawaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                    } else if (400146 == vpnHawaUserInfoModelResource.getCode()) {
                        //登录pret密码错误
                        hawaLoadingDialog.dismiss();
                        Toast.makeText(getApplication(), getResources().getString(R.string.hawa_sign_emailpw_error), Toast.LENGTH_LONG).show();
                    } else if (700011 == vpnHawaUserInfoModelResource.getCode()) {
                        //登录用户邮箱不存在
                        hawaLoadingDialog.dismiss();
                        Toast.makeText(getApplication(), getResources().getString(R.string.hawa_login_user_email_noexist), Toast.LENGTH_LONG).show();
                    } else if (700013 == vpnHawaUserInfoModelResource.getCode()) {
                        hawaLoadingDialog.dismiss();
                        // For this code the server's own message is shown instead of a fixed
                        // string.
                        Toast.makeText(getApplication(), vpnHawaUserInfoModelResource.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        // Any unlisted code shows a generic retry message and is also reported as
                        // an API error, with the code and message joined by ">>", the endpoint
                        // path, the referrer and the page name.
                        hawaLoadingDialog.dismiss();
                        Toast.makeText(getApplication(), getResources().getString(R.string.hawa_try_again_btn), Toast.LENGTH_LONG).show();
                        HawaApiReportHelper.get().reportApiErrorFail(vpnHawaUserInfoModelResource.getCode() + ">>" + vpnHawaUserInfoModelResource.getMessage(), "api/eBwR/DW3kw", referrer, "sign_page");
                    }
                }
            }
        });
        //获取token 监听
        hawaViewModel.getGetSwiftTokenUserData().observe(this, new Observer<Resource<VpnLoginHawaEmailModel>>() {
            @Override
            public void onChanged(Resource<VpnLoginHawaEmailModel> vpnLoginHawaEmailModelResource) {
                if (vpnLoginHawaEmailModelResource.isSuccessful()) {
                    // The login is repeated only when a token is actually returned. A successful
                    // response without a token closes the loading dialog.
                    if (vpnLoginHawaEmailModelResource.getData() != null && vpnLoginHawaEmailModelResource.getData().getAccessToken() != null) {
                        VpnLoginHawaEmailModel mToken = vpnLoginHawaEmailModelResource.getData();
                        AppHawaSettings.INSTANCE.setAccessToken(mToken.getAccessToken());
                        // The repeated login reads both fields as they are when the token arrives,
                        // not the values first submitted. Its result returns through the login
                        // observer above.
                        hawaViewModel.emailSwift007Login(binding.swiftLoginEdEmail.getText().toString(), binding.swiftLoginEmailPw.getText().toString(), AppHawaSettings.INSTANCE.getAdid());
                    } else {
                        hawaLoadingDialog.dismiss();
                        Toast.makeText(getApplication(), getResources().getString(R.string.hawa_try_again_btn), Toast.LENGTH_LONG).show();
                    }
                } else if (vpnLoginHawaEmailModelResource.isError()) {
                    // A failed token fetch ends the flow: the dialog closes, a retry message is
                    // shown and the error is reported with this endpoint path.
                    hawaLoadingDialog.dismiss();
                    Toast.makeText(getApplication(), getResources().getString(R.string.hawa_try_again_btn), Toast.LENGTH_LONG).show();
                    HawaApiReportHelper.get().reportApiErrorFail(vpnLoginHawaEmailModelResource.getCode() + ">>" + vpnLoginHawaEmailModelResource.getMessage(), "api/PbTk/Fap", referrer, "sign_page");
                }
            }
        });
    }

    /**
     * Handles clicks on the back image and the two buttons registered in setupView, chosen by view
     * id.
     */
    @Override
    public void onClick(View v) {
        ScaleAnimation animation;
        switch (v.getId()) {
            case R.id.img_back:
                // As in onKeyDown, only a guide_page launch returns to the home screen before
                // closing.
                if (referrer.equals("guide_page")) {
                    startActivity(new Intent(this, HomeConHawaVpnActivity.class));
                }
                finish();
                break;
            case R.id.swift_login_btn:
                // The press animation plays even when validation then fails. Checks run in order
                // and stop at the first failure: empty email, malformed email, empty password,
                // password under 6 characters, no network. For example, a valid email with
                // password "abc" fails the length check, so the password box is marked and the
                // six-character tip is shown without any request.
                animation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                binding.swiftLoginBtn.startAnimation(animation);
                //邮箱没有填写
                if (TextUtils.isEmpty(binding.swiftLoginEdEmail.getText().toString())) {
                    // The tip text is cleared on the next email edit, but this box style is reset
                    // only when a background email check passes.
                    binding.conSwiftLoginEmail.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_isempty));
                    return;
                } else if (!AppUtils.INSTANCE.checkEmail(binding.swiftLoginEdEmail.getText().toString())) {
                    //当前邮箱格式不规范
                    binding.conSwiftLoginEmail.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_isempty));
                    return;
                } else if (TextUtils.isEmpty(binding.swiftLoginEmailPw.getText().toString())) {
                    //当前邮箱密码
                    binding.conSwiftLoginEmailPwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_email_pw_isempty));
                    return;
                } else if (binding.swiftLoginEmailPw.getText().toString().length() < 6) {
                    //当前密码长度小于6位
                    binding.conSwiftLoginEmailPwd.setBackground(getResources().getDrawable(R.drawable.swift_app_login_input_error_bg));
                    binding.tvErrorTip.setText(getResources().getString(R.string.hawa_login_pw_six));
                    return;
                } else if (!NetUtils.isNetworkConnected(getApplication())) {
                    // When offline nothing is sent and no dialog appears; the user must tap again.
                    Toast.makeText(this, getString(R.string.hawa_user_no_network_tip), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    hawaViewModel.emailSwift007Login(binding.swiftLoginEdEmail.getText().toString(), binding.swiftLoginEmailPw.getText().toString(), AppHawaSettings.INSTANCE.getAdid());
                    // This dialog is dismissed by the login observer, or by the token observer when
                    // no new token comes.
                    hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
                }
                break;
            case R.id.swift_login_register_btn:
                animation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_scale);
                binding.swiftLoginRegisterBtn.startAnimation(animation);
                Intent intent = new Intent(this, RegisterHawaEmailActivity.class);
                // The register screen gets "guide_page" unchanged and "login" otherwise. This
                // screen finishes, so it is not left behind the register screen.
                if (referrer.equals("guide_page")) {
                    intent.putExtra("referrer", referrer);
                } else {
                    intent.putExtra("referrer", "login");
                }
                startActivity(intent);
                finish();
                break;
        }
    }

}
