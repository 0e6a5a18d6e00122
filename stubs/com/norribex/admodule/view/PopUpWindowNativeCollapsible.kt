// Stand-in for the ad module's pop-up that holds an expanded collapsible native ad
// (com.norribex.admodule.view.PopUpWindowNativeCollapsible): a plain PopupWindow that the ad stand-ins never
// open, as no ad ever loads. Callers only dismiss it.
package com.norribex.admodule.view

import android.content.Context
import android.widget.PopupWindow

class PopUpWindowNativeCollapsible(context: Context) : PopupWindow(context)
