// Stand-in for the ad module's full-screen native ad dialog (com.norribex.admodule.view.NativeFullScreenDialog;
// the first commit's one needs the Google Mobile Ads SDK and stays out of the build): an empty dialog that the
// ad stand-ins never open, as no ad ever loads. Callers only dismiss it.
package com.norribex.admodule.view

import androidx.fragment.app.DialogFragment

class NativeFullScreenDialog : DialogFragment()
