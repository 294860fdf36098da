/*
 * Base activity that sets up the status and navigation bars each time a content view is set, using
 * open hooks a subclass can override. The private initStatusBarStyle picks one of three paths:
 * full screen, transparent bars (Lollipop and later), or translucent window flags (KitKat). It
 * then gives the first child of the content frame a StatusBarDrawable background that carries the
 * status bar colour and height. If that child does not fit system windows and isAdjustResize is
 * true, an inner global-layout listener resizes the child when the keyboard shows or hides and
 * calls onKeyboardStatus. onDestroy removes that listener. The public setters change bar icon
 * modes and colours later.
 */
package com.android.support.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.android.support.compat.LightStatusBarCompat
import com.android.support.drawable.StatusBarDrawable
import com.android.support.utils.ScreenUtil

/**
 * 状态栏Activity
 */
abstract class SystemUIActivity : AppCompatActivity() {

    /**
     * Holds the keyboard listener registered by initStatusBarStyle and stays null until that
     * happens; destroyContentChildObserver uses the null to skip removal.
     */
    private var mOnGlobalLayoutListener: OnGlobalLayoutListener? = null


    /**
     * Each setContentView variant styles the bars only after super has attached the view, because
     * initStatusBarStyle reads child 0 of the content frame; called earlier, it would find no
     * child and skip the background and listener setup.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        initStatusBarStyle()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initStatusBarStyle()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        initStatusBarStyle()
    }


    /**
     * android:fitsSystemWindows="true" 属性判断
     */
    open fun isFitsSystemWindows(): Boolean {
        // The result is applied to the content child and its StatusBarDrawable; returning false
        // together with isAdjustResize true is the only case that adds the keyboard listener.
        return true
    }

    /**
     * 状态栏颜色（默认为透明色）
     */
    open fun getStatusBarColor(): Int {
        try {
            // getIdentifier returns 0 when the app defines no colour resource named
            // status_bar_color, which leads to the transparent branch.
            var color = applicationContext.resources.getIdentifier("status_bar_color", "color", applicationContext.packageName)
            if (color > 0) {
                // The two-argument getColor exists from API 23 (M); older versions must use the
                // deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    color = resources.getColor(color, null)
                } else {
                    color = resources.getColor(color)
                }

                return color
            } else {
                return Color.TRANSPARENT
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Color.TRANSPARENT
        }

    }


    /**
     * 导航栏颜色（Android 5.0 以上可用，默认透明）
     */
    open fun getNavigationColor(): Int {
        return Color.TRANSPARENT
    }


    /**
     * 设置标题栏透明（默认为透明）
     */
    open fun isStatusBarTransparent(): Boolean {
        return true
    }

    /**
     * 全屏展示
     */
    open fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 处理软键盘问题
     */
    open fun isAdjustResize(): Boolean {
        return false
    }

    /**
     * Android 5.0以上添加Flags导航栏会变色
     */
    open fun isChangeNavigationBar(): Boolean {
        // When true, the transparent path also clears navigation translucency and lays content out
        // under the navigation bar; the translucent path adds FLAG_TRANSLUCENT_NAVIGATION.
        return false
    }

    /**
     * 导航栏模式（Android 8.0以上）
     */
    open fun isNavigationBarDarkMode(): Boolean {
        // Read only when isChangeNavigationBar is true and the API level is at least O.
        return false
    }

    /**
     * 键盘状态
     * hide：是否隐藏
     */
    open fun onKeyboardStatus(hide: Boolean) {

    }

    /**
     * 摧毁
     */
    private fun destroyContentChildObserver() {
        // Nothing to remove if no listener was ever registered.
        if (null == mOnGlobalLayoutListener) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val flContentView = findViewById<ViewGroup>(android.R.id.content)
            if (flContentView.childCount > 0) {
                val contentChild = flContentView.getChildAt(0)
                contentChild.viewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
            }
        }
    }

    override fun onDestroy() {

        // The listener is removed before super.onDestroy, so the view tree does not call back into
        // this activity during teardown.
        destroyContentChildObserver()

        super.onDestroy()
    }

    /**
     * 初始化
     * 透明状态栏，背景为状态栏背景色
     */
    private fun initStatusBarStyle() {
        // Below KitKat the window is left exactly as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            val flContentView = findViewById<ViewGroup>(android.R.id.content)

            if (isFullScreen()) {
                //全屏
                ScreenUtil.hideSystemUI(this)
                // Full screen returns before any colour, flag, background or keyboard-listener
                // setup.
                return
            }

            val statusBarColor = getStatusBarColor()
            // If either condition fails (KitKat, or transparency turned off), the code falls
            // through to the translucent-flag branch.
            if (isStatusBarTransparent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                //设置透明

                if (isChangeNavigationBar()) {

                    // Translucent flags make the system ignore the status and navigation bar
                    // colours, so they are cleared before the colours are set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isNavigationBarDarkMode()) {
                        // Assigning replaces the whole visibility value, so a light-status-bar bit
                        // set earlier through setStatusBarMode is lost here.
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    } else {
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    }

                    window.setNavigationBarColor(getNavigationColor())
                } else {

                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }

                // The window paints bar colours only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
                // Making the status bar transparent lets the content's own top area, including its
                // StatusBarDrawable background, show through.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val layoutParams: WindowManager.LayoutParams = window.attributes
                    // SHORT_EDGES lets the window extend into a display cutout on the short edges,
                    // so content reaches the top on notched screens.
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = layoutParams
                }
            } else {
                if (isChangeNavigationBar()) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            }

            // If the content frame has no child, the background and keyboard steps are skipped.
            if (flContentView.childCount > 0) {
                // 属性 android:fitSystemWindows="true"会让布局向内收缩一个statusBar的高度
                val contentChild = flContentView.getChildAt(0)

                val fitsSystemWindows = isFitsSystemWindows()

                contentChild.fitsSystemWindows = fitsSystemWindows

                // Wraps the child's existing background together with the colour read earlier and
                // the measured status bar height.
                val drawable = StatusBarDrawable(statusBarColor, contentChild.background, ScreenUtil.getStatusBarHeight(this))

                drawable.fitsSystemWindows = fitsSystemWindows
                contentChild.background = drawable


                // The keyboard listener is needed only when the layout does not fit system
                // windows. It is stored so onDestroy can remove it; one from an earlier
                // setContentView is removed here first.
                destroyContentChildObserver()
                if (!fitsSystemWindows && isAdjustResize()) {
                    mOnGlobalLayoutListener = OnGlobalLayoutListener(contentChild)
                    contentChild.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
                }
            }
        }
    }

    /**
     * 设置状态栏字体颜色
     * isDark:true为黑字，false为白字
     */
    fun setStatusBarMode(isDark: Boolean = false) {
        // Toggles only the light-status-bar bit and keeps the layout bits set by
        // initStatusBarStyle. For example, LAYOUT_FULLSCREEN|LAYOUT_STABLE with isDark true gains
        // LIGHT_STATUS_BAR, and isDark false masks that bit off again. Below Lollipop this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //系统版本大于6.0

            var value = window.decorView.systemUiVisibility

            if (isDark) {
                value = value or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                value = value and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            window.decorView.systemUiVisibility = value
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //系统版本需要大于5.0
            LightStatusBarCompat.setLightStatusBar(window, isDark)
        }
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(color: Int) {
        // Works only when initStatusBarStyle installed a StatusBarDrawable. In full-screen mode,
        // before setContentView, or after the background has been replaced, the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val flContentView = findViewById<ViewGroup>(android.R.id.content)
            if (flContentView.childCount > 0) {
                val contentChild = flContentView.getChildAt(0)
                if (contentChild != null && contentChild.background != null) {
                    val drawable = contentChild.background
                    if (drawable is StatusBarDrawable) {
                        drawable.setColor(color)
                    }
                }

            }
        }
    }

    /**
     * 设置导航栏图标模式（Android 8.0以上）
     */
    fun setNavigationBarMode(isDark: Boolean = false) {
        // Same bit toggle as setStatusBarMode, applied to the light-navigation-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var systemUiVisibility = window.decorView.systemUiVisibility
            if (isDark) {
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }

            window.decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * 设置导航栏颜色
     */
    fun setNavigationBar(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color)
        }
    }

    private inner class OnGlobalLayoutListener(private val contentChild: View) : ViewTreeObserver.OnGlobalLayoutListener {
        private val visibleFrame: Rect = Rect()
        /**
         * Starts at 0, so the first layout pass always sets the child's height.
         */
        private var usableHeightPrevious: Int = 0

        /**
         * Called when the global layout state or the visibility of views within
         * the view tree changes
         */
        override fun onGlobalLayout() {
            contentChild.getWindowVisibleDisplayFrame(visibleFrame)

            val params = contentChild.layoutParams
            // The visible frame starts below the status bar, so its height is added back to
            // compare against the root height. Example: root 2400, status bar 80, keyboard hidden
            // gives frame 80..2400, so usable is 2400 and the difference is 0. With a 900px
            // keyboard the frame is 80..1500, usable is 1500 and the difference is 900.
            val usableHeightNow = visibleFrame.bottom - visibleFrame.top + ScreenUtil.getStatusBarHeight(this@SystemUIActivity)
            if (usableHeightNow != usableHeightPrevious) {
                //rootView指的是最顶层view，比如说你有一个LinearLayout包含一个ListView，那么rootView指的是哪个LinearLayout而不是ListView
                val rootView = contentChild.rootView
                val usableHeightSansKeyboard = rootView.height
                val heightDifference = usableHeightSansKeyboard - usableHeightNow
                // A difference above a quarter of the root height counts as the keyboard being
                // open. With a root of 2400 the threshold is 600, so in the example above 900 sets
                // the height to 1500.
                if (heightDifference > usableHeightSansKeyboard / 4) {
                    // keyboard probably just became visible
                    params.height = usableHeightSansKeyboard - heightDifference
                    onKeyboardStatus(false)
                } else {
                    // keyboard probably just became hidden
                    if (!ScreenUtil.checkDeviceHasNavigationBar(this@SystemUIActivity)) {
                        params.height = usableHeightSansKeyboard
                    } else {
                        // When the device has a navigation bar, its height is subtracted so the
                        // content does not extend under it.
                        params.height = usableHeightSansKeyboard - ScreenUtil.getNavigationBarHeight(this@SystemUIActivity)
                    }
                    onKeyboardStatus(true)
                }

                // Changing layoutParams.height alone does not trigger a new layout pass, so
                // requestLayout is needed.
                contentChild.requestLayout()

                usableHeightPrevious = usableHeightNow
            }
        }
    }

}
