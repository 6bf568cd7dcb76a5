/*
 * Polls on refreshHandler every 50 ms until the controller view has been laid out with a positive
 * size, then runs setup once. Setup reads the vibration preference and clears cachedView. It gives
 * each effect seek bar a thumb offset and matching side padding of half the thumb width. It then
 * rebinds to the music service.
 */
package org.norbefen.walk.music;

import android.os.Build;
import android.view.View;

class LayoutWaiter implements Runnable {
	private final PlayActi activity;

	LayoutWaiter(final PlayActi act) {
		activity = act;
	}

	@Override
	public void run() {
		final View v = activity.findViewById(R.id.controller);
		// Width and height stay 0 until a layout pass; reposting this same Runnable retries until
		// then, with no limit on attempts.
		if (v == null || v.getWidth() <= 0 || v.getHeight() <= 0) {
			activity.refreshHandler.postDelayed(this, 50);
			return;
		}
		// Drops any other queued copy of this Runnable so setup is not repeated.
		activity.refreshHandler.removeCallbacks(this);
		activity.vibrationEnabled = activity.prefs.getBoolean("enable_Vibration", true);
		activity.cachedView = null;
		int off;
		// SeekBar.getThumb exists from API 16; older releases use offset 0. Example: a thumb 32 px
		// wide gives off 16, so each bar gets 16 px of padding on both sides.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			off = activity.band1SeekBar.getThumb().getBounds().width() / 2;
		} else {
			off = 0;
		}
		activity.band1SeekBar.setThumbOffset(off);
		activity.band1SeekBar.setPadding(off, 0, off, 0);
		activity.band2SeekBar.setThumbOffset(off);
		activity.band2SeekBar.setPadding(off, 0, off, 0);
		activity.band3SeekBar.setThumbOffset(off);
		activity.band3SeekBar.setPadding(off, 0, off, 0);
		activity.band4SeekBar.setThumbOffset(off);
		activity.band4SeekBar.setPadding(off, 0, off, 0);
		activity.band5SeekBar.setThumbOffset(off);
		activity.band5SeekBar.setPadding(off, 0, off, 0);
		activity.bassBoostSeekBar.setThumbOffset(off);
		activity.bassBoostSeekBar.setPadding(off, 0, off, 0);
		activity.virtualizerSeekBar.setThumbOffset(off);
		activity.virtualizerSeekBar.setPadding(off, 0, off, 0);
		activity.reverbSeekBar.setThumbOffset(off);
		activity.reverbSeekBar.setPadding(off, 0, off, 0);
		activity.loudnessSeekBar.setThumbOffset(off);
		activity.loudnessSeekBar.setPadding(off, 0, off, 0);

		// The previous binding is released before the new one is made, which the next run or
		// onDestroy releases in turn.
		MusicUtils.unbindFromService(activity.musicBinding);
		activity.musicBinding = activity.musicToken = MusicUtils.bindToService(activity,
				activity.musicServiceConnection);
		// A null token means binding failed, and message 2 is sent to refreshHandler.
		if (activity.musicToken == null) {
			activity.refreshHandler.sendEmptyMessage(2);
		}
	}
}
