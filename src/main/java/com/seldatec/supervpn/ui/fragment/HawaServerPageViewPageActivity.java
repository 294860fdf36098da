/*
 * Shows a two-page pager of server lists, with all servers on page 0 and favorites on page 1,
 * opened with a server node and an active flag taken from the launching intent. Both values go to
 * the fragments as arguments, and each fragment's callback forwards favorite changes to the other.
 * Radio buttons and pager pages stay in step in both directions. When a fragment reports a choice
 * through callbackFun, the activity returns the server and an auto flag as its result and closes.
 * A premium banner opens the purchase screen and sends three analytics events.
 */
package com.seldatec.supervpn.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivitySwiftServerNodeBinding;
import com.seldatec.supervpn.ui.BugVipHawaProductActivity;
import com.seldatec.supervpn.ui.adapter.HawaServerPageViewPaperAdapter;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class HawaServerPageViewPageActivity extends BaseHawaActivity<ActivitySwiftServerNodeBinding>
        implements RadioGroup.OnCheckedChangeListener
        , ViewPager.OnPageChangeListener
        , FragmentCallBack {
    /**
     * Read from the "isActive" extra, defaulting to false, and passed unchanged to the fragments
     * under the same key.
     */
    private boolean isActive;
    /**
     * Must be present in the intent, because initData calls getFavorite on it without a null
     * check.
     */
    private VpnHawaServerNodeModel mSelectServer;
    /**
     * Order matters: index 0 is the all-servers fragment and index 1 the favorites fragment,
     * matching the radio ids and page positions used in the switch statements.
     */
    private List<Fragment> mList;
    private HawaServerPageViewPaperAdapter viewPaperAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swift_server_node;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initData();
        viewClickAnim();
        // Only a VIP state of exactly 1 hides the banner; the click listener below is still
        // attached either way.
        if(AppHawaSettings.INSTANCE.getVipState()==1){
           binding.reBugvip.setVisibility(View.GONE);
        }
        binding.reBugvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplication(), BugVipHawaProductActivity.class);
                intent.putExtra("referrer","server_list");
                startActivity(intent);
                // The label joins both free-time settings, so values 3 and 1 produce
                // "limit_times_3_1"; the same label is reused for the API report below.
                AnalyticsHelper.get().reportGuideEvent("serverlist_bottom","limit_times_"+AppHawaSettings.INSTANCE.getAppFreeTimes()+"_"+AppHawaSettings.INSTANCE.getAppFreeONETime());
                AppsflyerHawaHelper.get().reportEnterBugVIPEvent("serverlist_bottom");
                HawaApiReportHelper.get().premiumGuidClick("serverlist_bottom","server_list","limit_times_"+AppHawaSettings.INSTANCE.getAppFreeTimes()+"_"+AppHawaSettings.INSTANCE.getAppFreeONETime());
            }
        });
    }
    @Override
    protected void setupData() {

    }
    private void initData() {
        mSelectServer = (VpnHawaServerNodeModel) getIntent().getSerializableExtra("server");
        isActive = getIntent().getBooleanExtra("isActive", false);
        mList = new ArrayList<>();
        // Assigned to fields, not locals, because the callbacks below call into each fragment
        // after this method returns.
        favoriteServerFragment = new HawaFavoritesNodeFragment();
        allServerFragment = new AllServerHawaFragment();
        // One Bundle instance is shared by both fragments when the favorites fragment receives
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActive", isActive);
        bundle.putSerializable("mSelectServer", mSelectServer);
        // Favorite changes made in the full list are pushed to the favorites fragment so its list
        // follows them.
        allServerFragment.setCallBack(new AllServerHawaFragment.UpdateFavoritesStatus() {
            @Override
            public void favoritesNodeInfo(VpnHawaServerNodeModel server, boolean isFavorite, boolean newType) {
                favoriteServerFragment.getData(server,isFavorite,newType);
            }
        });
        // The reverse path: un-favoriting in the favorites page is passed back to the full list.
        favoriteServerFragment.setCallBack(new HawaFavoritesNodeFragment.CancelFavoritesStatus() {
            @Override
            public void cancelFavoritesNodeInfo(VpnHawaServerNodeModel server, boolean isFavorite) {
                allServerFragment.getCancelFavorite(server,isFavorite);
            }
        });
        // The favorites fragment only gets arguments when the selected server is already a
        // favorite; otherwise it starts with none.
        if (mSelectServer.getFavorite()) {
            favoriteServerFragment.setArguments(bundle);
        }
        allServerFragment.setArguments(bundle);
        mList.add(allServerFragment);
        mList.add(favoriteServerFragment);
        viewPaperAdapter = new HawaServerPageViewPaperAdapter(getSupportFragmentManager(), mList);
        // Registered before setChecked below, so checking "one" also runs onCheckedChanged and
        // applies the tab colours.
        binding.wallpaperRg.setOnCheckedChangeListener(this);
        binding.wallpaperVp.setAdapter(viewPaperAdapter);
        binding.wallpaperVp.addOnPageChangeListener(this);
        binding.wallpaperVp.setCurrentItem(0);
        binding.one.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
        binding.one.setChecked(true);
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    /**
     * clearState first whitens both tabs, then the branch greys the unselected one, so exactly one
     * tab ends white for either id.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        clearState();
        switch (checkedId) {
            case R.id.one:
                binding.wallpaperVp.setCurrentItem(0);
                binding.one.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                binding.two.setTextColor(getResources().getColor(R.color.hawa_474747));
                break;
            case R.id.two:
                binding.wallpaperVp.setCurrentItem(1);
                binding.two.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                binding.one.setTextColor(getResources().getColor(R.color.hawa_474747));
                break;
        }
    }
    /**
     * Resets both tab labels to white; callers then decide which one, if any, is greyed.
     */
    private void clearState() {
        binding.one.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
        binding.two.setTextColor(getResources().getColor(R.color.swift_color_ffffff));

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checking the radio button fires onCheckedChanged, which greys the other tab; its
     * setCurrentItem targets the page already shown, so the pager is not moved again.
     */
    @Override
    public void onPageSelected(int position) {
        clearState();
        switch (position) {
            case 0:
                binding.one.setChecked(true);
                binding.one.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                break;
            case 1:
                binding.two.setChecked(true);
                binding.two.setTextColor(getResources().getColor(R.color.swift_color_ffffff));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Hands the fragment's pick back to the caller: "server" is copied as-is and "auto" defaults
     * to false when missing, then RESULT_OK is set before finishing. The bundle must not be null.
     */
    @Override
    public void callbackFun(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("server",bundle.getSerializable("server"));
        intent.putExtra("auto",bundle.getBoolean("auto", false));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private AllServerHawaFragment allServerFragment;
    private HawaFavoritesNodeFragment favoriteServerFragment;

    /**
     * Gives press feedback by shrinking a view on ACTION_DOWN and restoring full size on
     * ACTION_UP.
     */
    private void viewClickAnim(){
        binding.imgBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.imgBack.setScaleX(0.95f);
                    binding.imgBack.setScaleY(0.95f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.imgBack.setScaleX(1.0f);
                    binding.imgBack.setScaleY(1.0f);
                }
                // Returning false leaves the event unconsumed, so the click listener set in
                // initData still runs finish.
                return false;
            }
        });
        binding.one.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.one.setScaleX(0.98f);
                    binding.one.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.one.setScaleX(1.0f);
                    binding.one.setScaleY(1.0f);
                }
                return false;
            }
        });
        binding.two.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.two.setScaleX(0.98f);
                    binding.two.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.two.setScaleX(1.0f);
                    binding.two.setScaleY(1.0f);
                }
                return false;
            }
        });
        // The banner and the premium view inside it scale together so the whole button appears
        // pressed.
        binding.reBugvip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.reBugvip.setScaleX(0.98f);
                    binding.reBugvip.setScaleY(0.98f);
                    binding.swiftVipPremium.setScaleX(0.98f);
                    binding.swiftVipPremium.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    binding.reBugvip.setScaleX(1.0f);
                    binding.reBugvip.setScaleY(1.0f);
                    binding.swiftVipPremium.setScaleX(1.0f);
                    binding.swiftVipPremium.setScaleY(1.0f);
                }
                // Not consuming the touch keeps the banner's purchase-screen click listener
                // working.
                return false;
            }
        });
    }
}
