/*
 * Runs PlayActi's UI work on the handler's thread, picked by message code. It fills the footer
 * with the loaded native ad, triggers a progress refresh, or shows a blocking error dialog. That
 * dialog's only button closes the activity through ExitDialogListener.
 */
package org.norbefen.walk.music;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Message codes: 20 shows the loaded native ad, 1 runs scheduleRefresh(updateProgress()), and 2
 * shows an exit dialog.
 */
class AdHandler extends Handler {
	/**
	 * The owning activity; ExitDialogListener reaches it through this field to finish it.
	 */
	final PlayActi activity;

	AdHandler(PlayActi activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 20: {
				// A null ad leaves the footer untouched, so message 20 does nothing if no ad has
				// been set.
				if (activity.nativeAd != null) {
					activity.footerFrame.setVisibility(View.VISIBLE);
					activity.footerText.setText(activity.nativeAd.getAdTitle());

					NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdCoverImage(), activity.footerIcon);
					// The title text and the cover icon both become click targets;
					// registerViewForInteraction takes the icon as the ad's view and this list as
					// its clickable views.
					List<View> clickableViews = new ArrayList<View>();
					clickableViews.add(activity.footerText);
					clickableViews.add(activity.footerIcon);

					AdChoicesView adChoicesView = new AdChoicesView(activity, activity.nativeAd, true);

					activity.footerFrame.addView(adChoicesView);
					activity.nativeAd.registerViewForInteraction(activity.footerIcon, clickableViews);
				}
				break;
			}
			case 1: {
				activity.scheduleRefresh(activity.updateProgress());
				break;
			}
			case 2: {
				// Not cancelable, so back or an outside tap cannot dismiss it; the single button
				// runs ExitDialogListener, which finishes the activity.
				new AlertDialog.Builder(activity).setTitle(
						R.string.service_start_error_title).setMessage(R.string.service_start_error_msg)
						.setPositiveButton(R.string.service_start_error_button,
								new ExitDialogListener(this)).setCancelable(false).show();
				break;
			}
		}
	}
}
