/*
 * Drives a RecyclerView from one mixed list of items, handing each item to a DataDelegate chosen
 * by view type. getItemViewType(position) maps an item to an int, onCreateViewHolder inflates the
 * layout of the delegate registered for that int, and onBindViewHolder passes the holder, position
 * and item to the same delegate. NuclearHolder offers typed view lookups for delegates to use
 * while binding. Once an OnItemClickListener is set, each bind also attaches a reusable click
 * handler kept in the item view's tag, which forwards the bound item on click.
 */
package com.android.support.adapter

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton
import android.widget.VideoView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

open class NuclearAdapter : RecyclerView.Adapter<NuclearAdapter.NuclearHolder>() {
    /**
     * Keyed by DataDelegate.viewType; registering a second delegate with the same viewType
     * replaces the first.
     */
    private val delegates = ArrayMap<Int, DataDelegate>()
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Backing list read by count, view type and bind; editing it does not notify the adapter, so
     * callers must call a notify method themselves.
     */
    val data: MutableList<Any> = ArrayList()

    fun addDelegate(delegate: DataDelegate) {
        delegates[delegate.viewType] = delegate
    }

    final override fun getItemCount(): Int = data.size

    final override fun getItemViewType(position: Int): Int = getItemViewType(data[position])

    /**
     * Override to map an item to the viewType of its delegate; the default 0 sends every item to
     * the delegate registered with viewType 0, such as one built with the default constructor
     * argument.
     */
    open fun getItemViewType(data: Any): Int = 0

    final override fun onBindViewHolder(holder: NuclearHolder, position: Int) {
        // A view type with no delegate binds nothing, matching the blank View created for it in
        // onCreateViewHolder.
        val delegate: DataDelegate? = delegates[holder.viewType]
        if (delegate != null) {
            delegate.onBindViewHolder(holder, position, data[position])
        }

        if (mOnItemClickListener == null) return

        val itemView: View = holder.itemView
        // The handler is created once per item view and kept in its tag, so recycled views reuse
        // it and only its item is swapped; a tag holding any other object is overwritten.
        val listener: ItemClickListener = (itemView.tag as? ItemClickListener)
            ?: ItemClickListener().also {
                itemView.tag = it
                itemView.setOnClickListener(it)
            }
        listener.setup(itemView, data[position])
    }

    final override fun onBindViewHolder(
        holder: NuclearHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full bind, which RecyclerView's base method routes to the
        // three-argument onBindViewHolder; otherwise the delegate's payload overload receives the
        // partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val delegate: DataDelegate? = delegates[holder.viewType]
            if (delegate != null) {
                delegate.onBindViewHolder(holder, position, data[position], payloads)
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NuclearHolder {
        val delegate: DataDelegate? = delegates[viewType]
        return if (delegate != null) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(delegate.layout, parent, false)
            NuclearHolder(
                view,
                viewType
            )
        } else {
            // Unregistered view types still get a holder so RecyclerView has a view to place, but
            // it is an empty View with no content.
            NuclearHolder(View(parent.context), viewType)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
        // Rebinds every row so rows already on screen also gain click handlers, which are only
        // attached during bind.
        notifyDataSetChanged()
    }

    open class NuclearHolder(private val view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
        private val views = SparseArrayCompat<View>()

        /**
         * Searches the item view by id; the cast to T is unchecked, so asking for the wrong widget
         * type fails with ClassCastException where the result is used as T.
         */
        fun <T : View> findViewById(id: Int): T {
            val cached: View? = views[id]
            if (cached != null) return cached as T

            return itemView.findViewById(id)
        }

        fun getButton(@IdRes id: Int): Button = findViewById(id)

        fun getCardView(@IdRes id: Int): CardView = findViewById(id)

        fun getCheckBox(@IdRes id: Int): CheckBox = findViewById(id)

        fun getFrameLayout(@IdRes id: Int): FrameLayout = findViewById(id)

        fun getImageButton(@IdRes id: Int): ImageButton = findViewById(id)

        fun getImageView(@IdRes id: Int): ImageView = findViewById(id)

        fun getLinearLayout(@IdRes id: Int): LinearLayout = findViewById(id)

        fun getProgressBar(@IdRes id: Int): ProgressBar = findViewById(id)

        fun getRadioButton(@IdRes id: Int): RadioButton = findViewById(id)

        fun getRadioGroup(@IdRes id: Int): RadioGroup = findViewById(id)

        fun getRatingBar(@IdRes id: Int): RatingBar = findViewById(id)

        fun getRecyclerView(@IdRes id: Int): RecyclerView = findViewById(id)

        fun getRelativeLayout(@IdRes id: Int): RelativeLayout = findViewById(id)

        fun getScrollView(@IdRes id: Int): ScrollView = findViewById(id)

        fun getSeekBar(@IdRes id: Int): SeekBar = findViewById(id)

        fun getSurfaceView(@IdRes id: Int): SurfaceView = findViewById(id)

        fun getSwitch(@IdRes id: Int): Switch = findViewById(id)

        fun getTextView(@IdRes id: Int): TextView = findViewById(id)

        fun getTextureView(@IdRes id: Int): TextureView = findViewById(id)

        fun getToggleButton(@IdRes id: Int): ToggleButton = findViewById(id)

        fun getVideoView(@IdRes id: Int): VideoView = findViewById(id)

        fun getViewStub(@IdRes id: Int): ViewStub = findViewById(id)

        fun getWebView(@IdRes id: Int): WebView = findViewById(id)
    }

    /**
     * Binds one view type: viewType must equal what getItemViewType returns for its items, and
     * layout is inflated without being attached to the parent.
     */
    abstract class DataDelegate constructor(
        val viewType: Int = 0,
        @LayoutRes val layout: Int,
    ) {
        abstract fun onBindViewHolder(holder: NuclearHolder, position: Int, data: Any)

        /**
         * Called instead of the three-argument bind when the payload list is non-empty.
         */
        fun onBindViewHolder(
            holder: NuclearHolder,
            position: Int,
            data: Any,
            payloads: MutableList<Any>
        ) {
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, data: Any)
    }

    /**
     * Holds the view and item from the latest bind, so a click reports the item currently shown
     * rather than the one bound when the handler was created.
     */
    private inner class ItemClickListener : View.OnClickListener {
        private var view: View? = null
        private var data: Any? = null

        fun setup(view: View, data: Any) {
            this.view = view
            this.data = data
        }

        override fun onClick(v: View?) {
            // Ignores clicks that arrive before the first setup.
            if (view == null || data == null) return

            val listener = mOnItemClickListener ?: return
            listener.onItemClick(view ?: throw NullPointerException(), data ?: throw NullPointerException())
        }
    }
}
