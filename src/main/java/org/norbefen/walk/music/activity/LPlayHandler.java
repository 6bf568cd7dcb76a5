/*
 * Updates the LPlayActi screen from messages, running on the handler's thread. Message 1 refreshes
 * the clock text. The campaign message shows one randomly chosen campaign in the header and
 * registers the header with nativeHandler. The two checks are separate if tests, not else-if.
 */
package org.norbefen.walk.music.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mobvista.msdk.out.Campaign;

import java.util.Random;

import org.norbefen.walk.music.util.ClockUtil;

class LPlayHandler extends Handler {
    final LPlayActi activity;

    LPlayHandler(final LPlayActi activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        if (message.what == 1) {
            this.activity.clockText.setText(ClockUtil.currentHourMinute());
        }
        // The ad branch runs when what equals campaignMessage. If that value is 1, both branches handle
        // the same message.
        if (message.what == this.activity.campaignMessage) {
            final Random random = new Random();
            // A null or empty list leaves the header untouched. Otherwise the header is shown
            // before the pick, so it stays visible even when the chosen entry is null.
            if (this.activity.campaigns != null && this.activity.campaigns.size() > 0) {
                this.activity.headerLayout.setVisibility(View.VISIBLE);
                // nextInt(size) gives an index from 0 to size - 1, so any entry can be chosen and
                // the index never runs past the end.
                final Campaign campaign = this.activity.campaigns.get(random.nextInt(this.activity.campaigns.size()));
                if (campaign != null) {
                    this.activity.campaignText.setText(campaign.getAppDesc());
                    Glide.with(this.activity).load(campaign.getImageUrl()).into(this.activity.iconView);
                    this.activity.nativeHandler.registerView(this.activity.headerLayout, campaign);
                }
            }
        }
    }
}
