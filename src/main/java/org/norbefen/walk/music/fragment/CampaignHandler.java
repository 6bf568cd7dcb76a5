/*
 * Fills a records fragment's ad panel from the first entry of its campaigns list when it receives
 * message 0. It shows the container, loads the icon with Glide, sets the title and description,
 * and registers the container with the native ad handler.
 */
package org.norbefen.walk.music.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mobvista.msdk.out.Campaign;

import org.norbefen.walk.music.R;

class CampaignHandler extends Handler {
	
	final RecordsFragment fragment;
	
	CampaignHandler(RecordsFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Other message codes are ignored, as is a message that arrives before loadNativeAd or
		// while the list is empty.
		if(msg.what == 0 && fragment.nativeAdHandler != null && fragment.campaigns.size() > 0)
		{
			fragment.adContainer.setVisibility(View.VISIBLE);

			Campaign campaign = fragment.campaigns.get(0);

		    Glide.with(fragment.context)
		        .load(campaign.getIconUrl())
		        .error(R.drawable.no_internet)
		        .into(fragment.adIcon);
			
			fragment.adDescription.setText(campaign.getAppDesc());
			fragment.adTitle.setText(campaign.getAppName());
			fragment.nativeAdHandler.registerView(fragment.adContainer, campaign);
		}
	}
}
