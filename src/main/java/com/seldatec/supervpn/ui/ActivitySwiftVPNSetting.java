/*
 * Runs the account settings screen of the VPN app: it shows sign-in or sign-out controls depending
 * on whether an email is stored in AppHawaSettings, styles the VIP card by the stored VIP state,
 * and routes each tap to another activity, a web page, the share sheet or the store, reporting
 * most taps to analytics first. Sign-out runs through several steps: the logout button opens a
 * confirmation dialog, the dialog calls back onLogoutClick, that fires a view-model request, and
 * an observer registered in setupData applies the result. On sign-out the observer also requests a
 * fresh token, whose own observer stores the token, nickname and VIP state and redraws the VIP
 * card. AppHawaSettings.INSTANCE is the shared state read and written throughout, so the screen
 * always reflects whatever that singleton currently holds.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.seldatec.base.VPNHawaManager;
import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.BlankModel;
import com.seldatec.base.model.VpnLoginHawaEmailModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.AppUtils;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivitySwiftVpnSettingBinding;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.ui.dialog.LogOutHawaEmailDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;
import com.seldatec.supervpn.util.HawaTimeDateUtils;

public class ActivitySwiftVPNSetting extends BaseHawaActivity<ActivitySwiftVpnSettingBinding>
        implements View.OnClickListener, LogOutHawaEmailDialog.OnLogOutListener {
    /**
     * Counts taps on the version label within the current quick run; reset to 0 whenever a tap
     * arrives 500 ms or more after clickTime.
     */
    private int clickCounts;
    /**
     * Time in milliseconds of the tap that the next tap is measured against; 0 means no tap has
     * been seen yet since the activity was created.
     */
    private long clickTime;
    /**
     * Confirmation dialog for signing out; created in setupView with this activity as its
     * listener, and dismissed by both sign-out result branches.
     */
    private LogOutHawaEmailDialog wevpnEmailLogOutDialog;
    /**
     * Spinner shown by onLogoutClick while the sign-out request is running, and dismissed when the
     * observer receives a success or an error.
     */
    private LoadingHawaDialog wevpnLoadingDialog;
    /**
     * Shared view model that issues the sign-out and token requests and exposes their results as
     * observable data; it is assigned in setupView.
     */
    private HawaViewModel homeViewModel;

    /**
     * Picks the confirmation text by VIP status, so VIP users see a different warning before
     * signing out; the dialog must already exist, which setupView ensures.
     */
    private void dialogSignOut(Boolean isVip){
        if(isVip){
            wevpnEmailLogOutDialog.show(getResources().getString(R.string.hawa_vipuser_logout_tip));
        }else {
            wevpnEmailLogOutDialog.show(getResources().getString(R.string.hawa_novipuser_logout_tip));
        }
    }

    // Quick successive taps on the version label (each within 500 ms) enable the easter egg on the fifth tap.
    private void swiftEgg() {
        // The first tap ever only records its time and starts the count at 0; it does not count
        // toward the total.
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis();
            clickCounts = 0;
        } else {
            // Each later tap is compared with clickTime. Because clickTime is not refreshed when
            // the count becomes 1, the second and third taps are both timed from the first tap.
            // Only from the third tap onward is each tap timed from the one before it.
            if (System.currentTimeMillis() - clickTime < 500) {
                ++clickCounts;
                // Worked trace: taps at 0, 200, 400, 700, 1000 and 1300 ms give counts 0, 1, 2, 3,
                // 4 and 5. The flag is therefore set on the sixth tap of an unbroken run.
                if (clickCounts == 2) {
                    clickTime = System.currentTimeMillis();
                } else if (clickCounts == 3) {
                    clickTime = System.currentTimeMillis();
                } else if (clickCounts == 4) {
                    clickTime = System.currentTimeMillis();
                } else if (clickCounts == 5) {
                    AppHawaSettings.INSTANCE.setEasterswiftegg(true);
                }
            } else {
                // A slow tap starts a new run: it becomes the reference time with a count of 0,
                // just like the very first tap.
                clickTime = System.currentTimeMillis();
                clickCounts = 0;
            }
        }
    }
    /**
     * Gives each tappable row a press effect. The view shrinks slightly on ACTION_DOWN and returns
     * to full size on ACTION_UP. A cancelled gesture is not handled, so the view can stay shrunk
     * until the next touch.
     */
    private void viewClickAnim(){
        binding.swiftSettingBackImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingBackImg.setScaleX(0.95f);
                    binding.swiftSettingBackImg.setScaleY(0.95f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingBackImg.setScaleX(1.0f);
                    binding.swiftSettingBackImg.setScaleY(1.0f);
                }
                // Returning false leaves the event unconsumed, so the view still handles it
                // normally and the OnClickListener set in setupView still fires.
                return false;
            }
        });
        binding.swiftSettingLogout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingLogout.setScaleX(0.98f);
                    binding.swiftSettingLogout.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingLogout.setScaleX(1.0f);
                    binding.swiftSettingLogout.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.swiftSettingSignIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingSignIn.setScaleX(0.98f);
                    binding.swiftSettingSignIn.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingSignIn.setScaleX(1.0f);
                    binding.swiftSettingSignIn.setScaleY(1.0f);
                }
                return false;
            }
        });
        // The VIP card shrinks together with the button, expiry text and the other view it
        // contains, so the whole card appears to press as one unit.
        binding.swiftSettingVipbg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingVipbg.setScaleX(0.98f);
                    binding.swiftSettingVipbg.setScaleY(0.98f);
                    binding.swiftSettingBugvipBtn.setScaleX(0.98f);
                    binding.swiftSettingBugvipBtn.setScaleY(0.98f);
                    binding.swiftSettingVipTime.setScaleX(0.98f);
                    binding.swiftSettingVipTime.setScaleY(0.98f);
                    binding.swiftSettingBugvip.setScaleX(0.98f);
                    binding.swiftSettingBugvip.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingVipbg.setScaleX(1.0f);
                    binding.swiftSettingVipbg.setScaleY(1.0f);
                    binding.swiftSettingBugvipBtn.setScaleX(1.0f);
                    binding.swiftSettingBugvipBtn.setScaleY(1.0f);
                    binding.swiftSettingVipTime.setScaleX(1.0f);
                    binding.swiftSettingVipTime.setScaleY(1.0f);
                    binding.swiftSettingBugvip.setScaleX(1.0f);
                    binding.swiftSettingBugvip.setScaleY(1.0f);
                }

                return false;
            }
        });
        binding.hawaSettingSetting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.hawaSettingSetting.setScaleX(0.98f);
                    binding.hawaSettingSetting.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.hawaSettingSetting.setScaleX(1.0f);
                    binding.hawaSettingSetting.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.swiftSettingRateus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingRateus.setScaleX(0.98f);
                    binding.swiftSettingRateus.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingRateus.setScaleX(1.0f);
                    binding.swiftSettingRateus.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.swiftSettingShare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingShare.setScaleX(0.98f);
                    binding.swiftSettingShare.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingShare.setScaleX(1.0f);
                    binding.swiftSettingShare.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.swiftSettingHelp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingHelp.setScaleX(0.98f);
                    binding.swiftSettingHelp.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingHelp.setScaleX(1.0f);
                    binding.swiftSettingHelp.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.swiftSettingTermsService.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingTermsService.setScaleX(0.98f);
                    binding.swiftSettingTermsService.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingTermsService.setScaleX(1.0f);
                    binding.swiftSettingTermsService.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.swiftSettingPrivacyPolicy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.swiftSettingPrivacyPolicy.setScaleX(0.98f);
                    binding.swiftSettingPrivacyPolicy.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.swiftSettingPrivacyPolicy.setScaleX(1.0f);
                    binding.swiftSettingPrivacyPolicy.setScaleY(1.0f);
                }
                return false;
            }
        });
    }

    /**
     * Tells the base activity which layout to inflate; the generated binding type in the class
     * declaration must match this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_swift_vpn_setting;
    }

    /**
     * Single click handler for every view registered in setupView, dispatched by view id. A new
     * clickable view needs both a setOnClickListener call there and a branch here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hawa_setting_setting) {
            Intent intent = new Intent(ActivitySwiftVPNSetting.this, HawaAutoProtocolActivity.class);
            startActivity(intent);
        } else if (id == R.id.swift_setting_back_img) {
            finish();
        } else if (id == R.id.swift_setting_help) {
            // Each sidebar action is reported to two analytics helpers under the same event name,
            // before the navigation it triggers.
            AnalyticsHelper.get().reportEventSidebar("help");
            HawaApiReportHelper.get().reportEventSidebar("help");


            // Opens the help page in the in-app web view, with the localized help title.
            HawaWebviewActivity.Companion.skin(getResources().getString(R.string.hawa_setting_help), "https://vpn-site.example/help.html");
        } else if (id == R.id.swift_setting_rateus) {
            AnalyticsHelper.get().reportEventSidebar("rateus");
            HawaApiReportHelper.get().reportEventSidebar("rateus");
            HawaVPNApplication.Companion.toGooglePlay();
        } else if (id == R.id.swift_setting_share) {
            AnalyticsHelper.get().reportEventSidebar("share");
            HawaApiReportHelper.get().reportEventSidebar("share");
            // Builds a plain-text ACTION_SEND intent whose body is the localized share text
            // followed directly by the invite link. It is wrapped in a chooser so the user picks
            // the target app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.hawa_share_this_app));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.hawa_share_text) + "https://vpn-share.example/invite");
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.hawa_share_this_app)));
        } else if (id == R.id.swift_setting_terms_service) {
            AnalyticsHelper.get().reportEventSidebar("termsofservices");
            HawaApiReportHelper.get().reportEventSidebar("termsofservices");
            HawaWebviewActivity.Companion.skin(getResources().getString(R.string.hawa_setting_terms_service), "https://vpn-site.example/terms.html");
        } else if (id == R.id.swift_setting_privacy_policy) {
            AnalyticsHelper.get().reportEventSidebar("privacy policy");
            HawaApiReportHelper.get().reportEventSidebar("privacy policy");

            HawaWebviewActivity.Companion.skin(getResources().getString(R.string.hawa_setting_string_privacy_policy), "https://vpn-site.example/policy.html");
        } else if (id == R.id.swift_setting_sign_in) {
            AnalyticsHelper.get().reportEventSidebar("login");
            HawaApiReportHelper.get().reportEventSidebar("login");
            // The "referrer" extra tells the email registration screen that it was opened from the
            // settings page.
            Intent intent = new Intent(ActivitySwiftVPNSetting.this, RegisterHawaEmailActivity.class);
            intent.putExtra("referrer", "setting_page");
            startActivity(intent);
        } else if (id == R.id.swift_setting_logout) {
            AnalyticsHelper.get().reportEventSidebar("logout");
            HawaApiReportHelper.get().reportEventSidebar("logout");
            // A vip state of exactly 1 counts as VIP. Any other value, including 0, gets the
            // non-VIP sign-out warning.
            dialogSignOut(AppHawaSettings.INSTANCE.getVipState() == 1);
        } else if (id == R.id.swift_setting_vipbg) {
            // Analytics run on every tap of the VIP card, even for users who are already VIP. The
            // label joins the two free-usage settings; for example, 3 and 30 give
            // "limit_times_3_30".
            AppsflyerHawaHelper.get().reportEnterBugVIPEvent("setting");
            HawaApiReportHelper.get().premiumGuidClick("setting", "setting_page", "limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime());
            AnalyticsHelper.get().reportGuideEvent("setting", "limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime());
            // Only a vip state of 0 opens the purchase screen. For VIP users, or any other state
            // value, the tap is only reported.
            if (AppHawaSettings.INSTANCE.getVipState() == 0) {
                Intent intent = new Intent(getApplication(), BugVipHawaProductActivity.class);
                intent.putExtra("referrer", "setting");
                startActivity(intent);
            }

        } else if (id == R.id.swift_setting_version) {
            swiftEgg();
        } else if (id == R.id.swift_setting_user_header) {
            // The avatar works as a second sign-in button, but only while no email is stored; for
            // signed-in users the tap does nothing.
            if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getEmail())) {
                AnalyticsHelper.get().reportEventSidebar("login");
                HawaApiReportHelper.get().reportEventSidebar("login");
                Intent intent = new Intent(ActivitySwiftVPNSetting.this, RegisterHawaEmailActivity.class);
                intent.putExtra("referrer", "setting_page");
                startActivity(intent);
            }
        }
    }

    /**
     * Called by the confirmation dialog when the user confirms. It only starts the request and
     * shows the spinner; the result is handled later by the sign-out observer in setupData.
     */
    @Override
    public void onLogoutClick() {
        homeViewModel.emailSwift007SignOut(AppHawaSettings.INSTANCE.getAdid());
        wevpnLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
    }

    /**
     * Rebuilds the account and VIP sections from the stored settings on every resume, so changes
     * made in another screen, such as signing in, appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty or null stored email means signed out: show Sign In, hide Logout and the email
        // line, and use the signed-out avatar.
        if (TextUtils.isEmpty(AppHawaSettings.INSTANCE.getEmail())) {
            binding.swiftSettingSignIn.setVisibility(View.VISIBLE);
            binding.swiftSettingLogout.setVisibility(View.GONE);
            binding.swiftSettingLoginUserEmail.setVisibility(View.GONE);
            binding.swiftSettingUserHeader.setImageResource(R.drawable.swift_login_user_header);
        } else {
            binding.swiftSettingSignIn.setVisibility(View.GONE);
            binding.swiftSettingLogout.setVisibility(View.VISIBLE);
            binding.swiftSettingLoginUserEmail.setVisibility(View.VISIBLE);
            binding.swiftSettingLoginUserEmail.setText(AppHawaSettings.INSTANCE.getEmail());
            binding.swiftSettingUserHeader.setImageResource(R.drawable.swift_no_login_user_hearder);
        }
        // The same VIP and non-VIP styling is repeated in the token observer in setupData; the two
        // blocks must be kept in step when either changes.
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            binding.swiftSettingVipbg.setBackground(getResources().getDrawable(R.drawable.hawa_setting_vip_bg));
            binding.swiftSettingBugvipBtn.setTextColor(getResources().getColor(R.color.swift_000000));
            binding.swiftSettingBugvipBtn.setText(getResources().getString(R.string.hawa_setting_vip_member));
            binding.hawaVipCrown.setImageResource(R.drawable.hawa_setting_vip_crown);
            // The expiry line joins the localized "valid until" prefix with the stored VIP time
            // formatted by HawaTimeDateUtils.
            binding.swiftSettingVipTime.setText(getResources().getString(R.string.hawa_vipuser_valid_until) + HawaTimeDateUtils.getDateToString(AppHawaSettings.INSTANCE.getVipTime()));
            binding.swiftSettingVipTime.setTextColor(getResources().getColor(R.color.hawa_7A7A7A));
            binding.swiftSettingBugvip.setVisibility(View.GONE);
            binding.hawaVipLogo.setVisibility(View.VISIBLE);
        } else {
            binding.swiftSettingVipbg.setBackground(getResources().getDrawable(R.drawable.swift_setting_bugvip_bg));
            binding.swiftSettingBugvipBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
            binding.swiftSettingBugvipBtn.setText(getResources().getString(R.string.hawa_setting_bugvip));
            binding.hawaVipCrown.setImageResource(R.drawable.hawa_setting_crown);
            binding.swiftSettingVipTime.setText(getResources().getString(R.string.hawa_setting_bugvip_tip));
            binding.swiftSettingVipTime.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
            binding.swiftSettingBugvip.setVisibility(View.VISIBLE);
            binding.hawaVipLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the observers for the sign-out and token results, tied to this activity's
     * lifecycle. It depends on homeViewModel having been assigned in setupView.
     */
    @Override
    protected void setupData() {
        this.homeViewModel.getEmailSwiftSign007OutUserData().observe(this, new Observer<Resource<BlankModel>>() {
            @Override
            public void onChanged(Resource<BlankModel> blankModelResource) {
                // On a successful sign-out, the stored email is cleared and the screen switches to
                // its signed-out look. A new token is then requested for the device and AppsFlyer
                // ids, and an active VPN connection is dropped.
                if (blankModelResource.isSuccessful()) {
                    wevpnLoadingDialog.dismiss();
                    // Clearing the email to "" is what every TextUtils.isEmpty check in this
                    // screen treats as signed out, including the next onResume.
                    AppHawaSettings.INSTANCE.setEmail("");
                    binding.swiftSettingSignIn.setVisibility(View.VISIBLE);
                    binding.swiftSettingLogout.setVisibility(View.GONE);
                    binding.swiftSettingLoginUserEmail.setVisibility(View.GONE);
                    binding.swiftSettingUserHeader.setImageResource(R.drawable.swift_login_user_header);
                    //退出登录 刷新token
                    homeViewModel.getSwiftUserTokenInfo(AppHawaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance()
                            .getAppsFlyerUID(getApplication()));
                    // The disconnect reason is saved before disconnecting, and switching the node
                    // is turned off. Otherwise an active tunnel would keep running under the
                    // signed-out account.
                    if (VPNHawaManager.INSTANCE.isVPNActive()) {
                        AppHawaSettings.INSTANCE.setDisvpntype("signout_dis");
                        VPNHawaManager.INSTANCE.disconnect();
                        AppHawaSettings.INSTANCE.setSwitchNode(false);
                    }
                    wevpnEmailLogOutDialog.dismiss();
                    // Returning here keeps a successful result from also falling into the error
                    // branch below.
                    return;
                }
                if (blankModelResource.isError()) {
                    wevpnLoadingDialog.dismiss();
                    // Error codes 400113 and 400114 are treated exactly like success: the local
                    // sign-out, token refresh and VPN disconnect all still happen.
                    if (blankModelResource.getCode() == 400113 || blankModelResource.getCode() == 400114) {
                        AppHawaSettings.INSTANCE.setEmail("");
                        binding.swiftSettingSignIn.setVisibility(View.VISIBLE);
                        binding.swiftSettingLogout.setVisibility(View.GONE);
                        binding.swiftSettingLoginUserEmail.setVisibility(View.GONE);
                        binding.swiftSettingUserHeader.setImageResource(R.drawable.swift_login_user_header);
                        //退出登录 刷新token
                        homeViewModel.getSwiftUserTokenInfo(AppHawaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance()
                                .getAppsFlyerUID(getApplication()));
                        if (VPNHawaManager.INSTANCE.isVPNActive()) {
                            AppHawaSettings.INSTANCE.setDisvpntype("signout_dis");
                            VPNHawaManager.INSTANCE.disconnect();
                            AppHawaSettings.INSTANCE.setSwitchNode(false);
                        }
                        wevpnEmailLogOutDialog.dismiss();
                    } else {
                        wevpnEmailLogOutDialog.dismiss();
                        Toast.makeText(getApplication(), R.string.hawa_try_again_btn, Toast.LENGTH_LONG).show();
                        HawaApiReportHelper.get().reportApiErrorFail(blankModelResource.getCode() + ">>" + blankModelResource.getMessage(), "api/F_YR/Z38", "main_page", "setting_page");
                    }
                }
            }
        });


        // Handles the token fetched after sign-out: it stores the access token, nickname and VIP
        // state, then redraws the VIP card from the new state.
        this.homeViewModel.getGetSwiftTokenUserData().observe(this, new Observer<Resource<VpnLoginHawaEmailModel>>() {
            @Override
            public void onChanged(Resource<VpnLoginHawaEmailModel> vpnLoginEmailModelResource) {
                if (vpnLoginEmailModelResource.isSuccessful()) {
                    AppHawaSettings.INSTANCE.setAccessToken(vpnLoginEmailModelResource.getData().getAccessToken());
                    AppHawaSettings.INSTANCE.setNick(vpnLoginEmailModelResource.getData().getNickname());
                    // The VIP state is written before the branch below reads it back, so the card
                    // reflects the server's value rather than the state from before sign-out.
                    AppHawaSettings.INSTANCE.setVipState(vpnLoginEmailModelResource.getData().getVipStatus());
                    if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                        binding.swiftSettingVipbg.setBackground(getResources().getDrawable(R.drawable.hawa_setting_vip_bg));
                        binding.swiftSettingBugvipBtn.setTextColor(getResources().getColor(R.color.swift_000000));
                        binding.swiftSettingBugvipBtn.setText(getResources().getString(R.string.hawa_setting_vip_member));
                        binding.hawaVipCrown.setImageResource(R.drawable.hawa_setting_vip_crown);
                        binding.swiftSettingVipTime.setText(getResources().getString(R.string.hawa_vipuser_valid_until) + HawaTimeDateUtils.getDateToString(AppHawaSettings.INSTANCE.getVipTime()));
                        binding.swiftSettingVipTime.setTextColor(getResources().getColor(R.color.hawa_7A7A7A));
                        binding.swiftSettingBugvip.setVisibility(View.GONE);
                        binding.hawaVipLogo.setVisibility(View.VISIBLE);
                    } else {
                        binding.swiftSettingVipbg.setBackground(getResources().getDrawable(R.drawable.swift_setting_bugvip_bg));
                        binding.swiftSettingBugvipBtn.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                        binding.swiftSettingBugvipBtn.setText(getResources().getString(R.string.hawa_setting_bugvip));
                        binding.hawaVipCrown.setImageResource(R.drawable.hawa_setting_crown);
                        binding.swiftSettingVipTime.setText(getResources().getString(R.string.hawa_setting_bugvip_tip));
                        binding.swiftSettingVipTime.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                        binding.swiftSettingBugvip.setVisibility(View.VISIBLE);
                        binding.hawaVipLogo.setVisibility(View.GONE);
                    }
                } else if (vpnLoginEmailModelResource.isError()) {
                    // A failed token fetch is only reported. The stored token, nickname and VIP
                    // state keep their previous values, and the card is not redrawn.
                    HawaApiReportHelper.get().reportApiErrorFail(vpnLoginEmailModelResource.getCode() + ">>" + vpnLoginEmailModelResource.getMessage(), "api/PbTk/Fap", "main_page", "setting_page");
                }
            }
        });
    }

    /**
     * Wires every clickable row to onClick, fills in the version label, and creates the dialogs
     * and the view model. setupData and onLogoutClick use these objects, so they must exist before
     * either runs.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        binding.hawaSettingSetting.setOnClickListener(this);
        binding.swiftSettingBackImg.setOnClickListener(this);
        binding.swiftSettingSignIn.setOnClickListener(this);
        binding.swiftSettingUserHeader.setOnClickListener(this);
        binding.swiftSettingLogout.setOnClickListener(this);
        binding.swiftSettingRateus.setOnClickListener(this);
        binding.swiftSettingShare.setOnClickListener(this);
        binding.swiftSettingHelp.setOnClickListener(this);
        binding.swiftSettingTermsService.setOnClickListener(this);
        binding.swiftSettingPrivacyPolicy.setOnClickListener(this);
        binding.swiftSettingVipbg.setOnClickListener(this);
        binding.swiftSettingVersion.setOnClickListener(this);
        // Version label text is the localized prefix, a space, then the app's version name.
        binding.swiftSettingVersion.setText(getResources().getString(R.string.hawa_setting_version) + " " + AppUtils.getVersionName());
        wevpnEmailLogOutDialog = new LogOutHawaEmailDialog(this);
        // Registering this activity as the dialog's listener is what makes confirming the dialog
        // call onLogoutClick.
        wevpnEmailLogOutDialog.setLogOutListener(this);
        viewClickAnim();
        wevpnLoadingDialog = new LoadingHawaDialog(this);
        // The view model is scoped to this activity, so the observers in setupData and the
        // requests in onLogoutClick share the same instance.
        homeViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
    }
}
