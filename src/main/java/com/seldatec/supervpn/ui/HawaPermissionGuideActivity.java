/*
 * Guides the user through up to three system permissions (usage access, drawing over other apps
 * and exemption from battery optimization) and closes once the required ones are granted. Which
 * permissions apply depends on AppHawaSettings.getVipState(): a value of 0 requires all three,
 * while any other value or null requires only the battery exemption. onResume re-checks every
 * permission, then refreshes the row icons, the button label and three state fields, and reports
 * the screen as shown. onClick reads those fields when it reports a tap, so the report reflects
 * the last onResume. onActivityResult reports whether each system request succeeded.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivityHawaPermissionGuideBinding;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.util.PermissionUtils;

public class HawaPermissionGuideActivity extends BaseHawaActivity<ActivityHawaPermissionGuideBinding> implements View.OnClickListener {
    /**
     * Each of these three fields holds a report fragment that is empty when its permission is
     * granted and a label ending in a separator when it is missing. The report string is all three
     * joined in order, e.g. usage missing, overlay granted and battery missing gives
     * "usagePermission,ignoreBatteryOptimizationsi".
     */
    private String hawaUsagePermissionState = "";
    private String suspendedHawaWindowPermissionState = "";
    private String ignoreHawaBatteryOptimizationsiState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hawa_permission_guide;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Tapping a row or the main button routes to onClick, which tells them apart by view id.
        binding.hawaPermissionImgclose.setOnClickListener(this);
        binding.conAppUsestate.setOnClickListener(this);
        binding.conAppOverOtherapps.setOnClickListener(this);
        binding.conAppBattery.setOnClickListener(this);
        binding.allowPermissionBtn.setOnClickListener(this);
        // The touch listeners return false, so they only add press feedback and leave these click
        // listeners working.
        viewClickAnim();
    }

    /**
     * There is nothing to load here; all permission state is re-read in onResume so it stays
     * current after the user returns from system settings.
     */
    @Override
    protected void setupData() {
    }


    private void viewClickAnim() {
        // The close icon shrinks to 0.95 while pressed, a deeper press effect than the 0.98 used
        // for the rows and the button.
        binding.hawaPermissionImgclose.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.hawaPermissionImgclose.setScaleX(0.95f);
                binding.hawaPermissionImgclose.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.hawaPermissionImgclose.setScaleX(1f);
                binding.hawaPermissionImgclose.setScaleY(1f);
            }
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the press scaling. Scale is restored on ACTION_UP or ACTION_CANCEL.
            return false;
        });

        // The container, its icon and its label are scaled together so the whole row appears
        // pressed, not just its background.
        binding.conAppUsestate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conAppUsestate.setScaleX(0.98f);
                binding.conAppUsestate.setScaleY(0.98f);
                binding.imgAppUsestate.setScaleX(0.98f);
                binding.imgAppUsestate.setScaleY(0.98f);
                binding.tvAppUsestate.setScaleX(0.98f);
                binding.tvAppUsestate.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.conAppUsestate.setScaleX(1f);
                binding.conAppUsestate.setScaleY(1f);
                binding.imgAppUsestate.setScaleX(1f);
                binding.imgAppUsestate.setScaleY(1f);
                binding.tvAppUsestate.setScaleX(1f);
                binding.tvAppUsestate.setScaleY(1f);
            }
            return false;
        });

        binding.conAppOverOtherapps.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conAppOverOtherapps.setScaleX(0.98f);
                binding.conAppOverOtherapps.setScaleY(0.98f);
                binding.imgAppOverOtherapps.setScaleX(0.98f);
                binding.imgAppOverOtherapps.setScaleY(0.98f);
                binding.tvAppOverOtherapps.setScaleX(0.98f);
                binding.tvAppOverOtherapps.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.conAppOverOtherapps.setScaleX(1f);
                binding.conAppOverOtherapps.setScaleY(1f);
                binding.imgAppOverOtherapps.setScaleX(1f);
                binding.imgAppOverOtherapps.setScaleY(1f);
                binding.tvAppOverOtherapps.setScaleX(1f);
                binding.tvAppOverOtherapps.setScaleY(1f);
            }
            return false;
        });

        // The battery row has two text views, and both must be scaled along with the container and
        // icon.
        binding.conAppBattery.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conAppBattery.setScaleX(0.98f);
                binding.conAppBattery.setScaleY(0.98f);
                binding.imgAppBattery.setScaleX(0.98f);
                binding.imgAppBattery.setScaleY(0.98f);
                binding.tvAppBattery1.setScaleX(0.98f);
                binding.tvAppBattery1.setScaleY(0.98f);
                binding.tvAppBattery2.setScaleX(0.98f);
                binding.tvAppBattery2.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.conAppBattery.setScaleX(1f);
                binding.conAppBattery.setScaleY(1f);
                binding.imgAppBattery.setScaleX(1f);
                binding.imgAppBattery.setScaleY(1f);
                binding.tvAppBattery1.setScaleX(1f);
                binding.tvAppBattery1.setScaleY(1f);
                binding.tvAppBattery2.setScaleX(1f);
                binding.tvAppBattery2.setScaleY(1f);
            }
            return false;
        });

        // The main button scales only itself because it has no child views in the binding to keep
        // in step.
        binding.allowPermissionBtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.allowPermissionBtn.setScaleX(0.98f);
                binding.allowPermissionBtn.setScaleY(0.98f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.allowPermissionBtn.setScaleX(1f);
                binding.allowPermissionBtn.setScaleY(1f);
            }
            return false;
        });

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.allow_permission_btn) {
            // The null check runs first because the boxed value is unboxed for the comparison with
            // 0; a null state falls to the else branch, where only the battery exemption applies.
            if (AppHawaSettings.INSTANCE.getVipState() != null && AppHawaSettings.INSTANCE.getVipState() == 0) {
                // Only the first missing permission, in the order usage, overlay, battery, is
                // requested per tap, so each tap moves the user one step forward.
                if (!PermissionUtils.INSTANCE.appUsagePermissionCheck(this)) {
                    PermissionUtils.INSTANCE.checkUsagePermission(this);
                    // The report uses the fragments set by the last onResume, so it lists what was
                    // missing before this request was opened.
                    HawaApiReportHelper.get().reportPermissionBtn(hawaUsagePermissionState + suspendedHawaWindowPermissionState + ignoreHawaBatteryOptimizationsiState);
                } else if (!PermissionUtils.INSTANCE.commonROMPermissionCheck(this)) {
                    PermissionUtils.INSTANCE.checkSuspendedWindowPermission(this, () -> null);
                    HawaApiReportHelper.get().reportPermissionBtn(hawaUsagePermissionState + suspendedHawaWindowPermissionState + ignoreHawaBatteryOptimizationsiState);
                } else if (!PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                    PermissionUtils.INSTANCE.requestIgnoreBatteryOptimizations(this);
                    HawaApiReportHelper.get().reportPermissionBtn(hawaUsagePermissionState + suspendedHawaWindowPermissionState + ignoreHawaBatteryOptimizationsiState);
                } else if (PermissionUtils.INSTANCE.appUsagePermissionCheck(this) &&
                        PermissionUtils.INSTANCE.commonROMPermissionCheck(this) &&
                        PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                    HawaApiReportHelper.get().reportPermissionDoneBtn();
                    finish();
                }
            } else {
                // Without VIP state 0, the usage and overlay rows are hidden, so the battery
                // exemption is the only permission checked.
                if (!PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                    PermissionUtils.INSTANCE.requestIgnoreBatteryOptimizations(this);
                    HawaApiReportHelper.get().reportPermissionBtn(hawaUsagePermissionState + suspendedHawaWindowPermissionState + ignoreHawaBatteryOptimizationsiState);
                } else if (PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                    // Calling finish() does not stop this method, so the completion report on the
                    // next line still runs.
                    finish();
                    HawaApiReportHelper.get().reportPermissionDoneBtn();
                }

            }

        } else if (id == R.id.hawa_permission_imgclose) {
            // Closing skips all permission checks and sends no report.
            finish();
        } else if (id == R.id.con_app_usestate) {
            // A row tap always opens that permission's request, even when it is already granted,
            // and sends no report, unlike the main button.
            PermissionUtils.INSTANCE.checkUsagePermission(this);
        } else if (id == R.id.con_app_over_otherapps) {
            PermissionUtils.INSTANCE.checkSuspendedWindowPermission(this, () -> null);
        } else if (id == R.id.con_app_battery) {
            PermissionUtils.INSTANCE.requestIgnoreBatteryOptimizations(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The usage and overlay rows appear only for VIP state 0. In the else branch their
        // fragments are not reset and keep their last values.
        if (AppHawaSettings.INSTANCE.getVipState() != null && AppHawaSettings.INSTANCE.getVipState() == 0) {
            binding.conAppUsestate.setVisibility(View.VISIBLE);
            binding.conAppOverOtherapps.setVisibility(View.VISIBLE);
            if (PermissionUtils.INSTANCE.appUsagePermissionCheck(this)) {
                hawaUsagePermissionState = "";
                binding.imgAppUsestate.setImageResource(R.drawable.hawa_permission_authorized);
            } else {
                // The trailing comma separates this fragment from the next one when the report
                // string is built.
                hawaUsagePermissionState = "usagePermission,";
                binding.imgAppUsestate.setImageResource(R.drawable.hawa_permission_unselect);
            }
            if (PermissionUtils.INSTANCE.commonROMPermissionCheck(this)) {
                suspendedHawaWindowPermissionState = "";
                binding.imgAppOverOtherapps.setImageResource(R.drawable.hawa_permission_authorized);
            } else {
                suspendedHawaWindowPermissionState = "suspendedWindowPermission ,";
                binding.imgAppOverOtherapps.setImageResource(R.drawable.hawa_permission_unselect);
            }
        } else {
            binding.conAppUsestate.setVisibility(View.GONE);
            binding.conAppOverOtherapps.setVisibility(View.GONE);
        }
        // The battery permission is checked for every VIP state, because both branches of onClick
        // can request it.
        if (PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
            ignoreHawaBatteryOptimizationsiState = "";
            binding.imgAppBattery.setImageResource(R.drawable.hawa_permission_authorized);
        } else {
            ignoreHawaBatteryOptimizationsiState = "ignoreBatteryOptimizationsi";
            binding.imgAppBattery.setImageResource(R.drawable.hawa_permission_unselect);
        }
        // The button reads "done" only when every permission that applies to the current VIP state
        // is granted, which matches the case in which onClick finishes the activity.
        if (AppHawaSettings.INSTANCE.getVipState() != null && AppHawaSettings.INSTANCE.getVipState() == 0) {
            if (PermissionUtils.INSTANCE.appUsagePermissionCheck(this) &&
                    PermissionUtils.INSTANCE.commonROMPermissionCheck(this) &&
                    PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.hawa_done_permission_btn));
            } else {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.hawa_allow_permission_btn));
            }
        } else {
            if (PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.hawa_done_permission_btn));
            } else {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.hawa_allow_permission_btn));
            }

        }
        // This runs for every VIP state, as soon as both usage access and the overlay permission
        // are granted.
        if (PermissionUtils.INSTANCE.appUsagePermissionCheck(this) &&
                PermissionUtils.INSTANCE.commonROMPermissionCheck(this)) {
            PermissionUtils.INSTANCE.startSelectOther(this);
        }

        // When every permission is granted, all three fragments are empty and the report carries
        // an empty string.
        HawaApiReportHelper.get().reportShowPermission(hawaUsagePermissionState + suspendedHawaWindowPermissionState + ignoreHawaBatteryOptimizationsiState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: usage access, 1001: overlay window, 1003: battery optimization
        if (requestCode == PermissionUtils.REQUEST_USAGE) {
            if (PermissionUtils.INSTANCE.appUsagePermissionCheck(this)) {
                HawaApiReportHelper.get().reportPermissionResult("usagePermission", "success");
                // Icons are only switched to authorized here; a failed request leaves the icon
                // unchanged, and onResume, which runs after this method, resets every icon anyway.
                binding.imgAppUsestate.setImageResource(R.drawable.hawa_permission_authorized);
            } else {
                HawaApiReportHelper.get().reportPermissionResult("usagePermission", "faile");
            }
        } else if (requestCode == PermissionUtils.REQUEST_OVERLAY) {
            if (PermissionUtils.INSTANCE.commonROMPermissionCheck(this)) {
                HawaApiReportHelper.get().reportPermissionResult("suspendedWindowPermission", "success");
                binding.imgAppOverOtherapps.setImageResource(R.drawable.hawa_permission_authorized);
            } else {
                HawaApiReportHelper.get().reportPermissionResult("suspendedWindowPermission", "faile");
            }
        } else if (requestCode == PermissionUtils.REQUEST_BATTERY) {
            if (PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                HawaApiReportHelper.get().reportPermissionResult("gnoreBatteryOptimizationsi", "success");
                binding.imgAppBattery.setImageResource(R.drawable.hawa_permission_authorized);
            } else {
                HawaApiReportHelper.get().reportPermissionResult("gnoreBatteryOptimizationsi", "faile");
            }
        }

        // This only moves the label to "done"; the label is never set back to "allow" here,
        // because onResume recomputes it right after this method returns.
        if (AppHawaSettings.INSTANCE.getVipState() != null && AppHawaSettings.INSTANCE.getVipState() == 0) {
            if (PermissionUtils.INSTANCE.appUsagePermissionCheck(this) &&
                    PermissionUtils.INSTANCE.commonROMPermissionCheck(this) &&
                    PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.hawa_done_permission_btn));
            }
        } else {
            if (PermissionUtils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.hawa_done_permission_btn));
            }
        }
    }

}
