/*
 * A two-tab bottom bar with a separate create button. Init inflates the layout, builds a
 * BottomItem for each tab and stores the tabs in a list whose order gives each tab's tabPosition.
 * currentItemPosition then drives which tab shows as selected. The create button is outside that
 * list and only calls onClickCreate.
 */
package com.norribex.flipartify.ui.custom.bottombar

import app.ui.adapter.ClickHandler
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.BottomNavigationBinding
import app.ui.listener.MainTabListener

class BottomNavigation(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    var onTabSelectedListener: MainTabListener? = null
    /**
     * A tab's index in this list equals its tabPosition.
     */
    val tabs = arrayListOf<BottomItemLayout>()

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_navigation, this, false)
        addView(rootView)

        val imgCreate = ViewBindings.findChildViewById<View>(rootView, R.id.imgCreate) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imgCreate)}")
        val tabMyArts = ViewBindings.findChildViewById<View>(rootView, R.id.tabMyArts) as BottomItemLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tabMyArts)}")
        val tabPublicArts = ViewBindings.findChildViewById<View>(rootView, R.id.tabPublicArts) as BottomItemLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tabPublicArts)}")
        BottomNavigationBinding.bind(rootView)

        context.getString(R.string.public_arts).let {
            BottomItem(R.drawable.ic_collections_bookmark, it).apply {
                tabPublicArts.setBottomItem(this)
                // Read before add, so public arts gets position 0 and my arts gets 1.
                tabPublicArts.tabPosition = tabs.size
                tabs.add(tabPublicArts)
            }
        }

        context.getString(R.string.my_arts).let {
            BottomItem(R.drawable.ic_music_album, it).apply {
                tabMyArts.setBottomItem(this)
                tabMyArts.tabPosition = tabs.size
                tabs.add(tabMyArts)
            }
        }

        imgCreate.setOnClickListener {
            // The lambda reads onClickCreate at click time, so a handler the host sets after
            // construction is the one that runs.
            onClickCreate()
        }

        for (tab in tabs) {
            tab.setOnClickListener(ClickHandler(1, tab, this))
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    var currentItemPosition = DEFAULT_POSITION
        set(value) {
            for (i in 0 until tabs.size) {
                tabs[i].isSelected = i == value
                field = value
            }
        }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    // Does nothing until the host sets it.
    var onClickCreate: () -> Unit = {}
}
