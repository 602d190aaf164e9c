/*
 * Wraps a reward video ad for the game. load builds an AdSlot and requests the ad, with this
 * object as the listener. show marks a pending request, and whichever comes second, show or the
 * load result, triggers display on the UI thread of the XEnv activity. Outcomes go back through
 * XEnv.returnGame: "1" for a load error, "2" for a playback error and "200" for a verified reward.
 */
package com.priroren.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.priroren.ad.ADAbstract;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

public class XVideo extends ADAbstract implements TTAdNative.RewardVideoAdListener {

	private AdSlot adSlot;
	private TTRewardVideoAd rewardVideoAd;

	/**
	 * show() sets this flag. The ad displays once it has also loaded, so a load alone shows
	 * nothing.
	 */
	private boolean pendingShow = false;

	// Shows the ad only once both show() was requested and the ad has loaded.
	private void tryShowRewardVideo() {
		// Runs from both show() and onRewardVideoAdLoad, so the order of the two calls does not
		// matter; clearing the flag keeps a later load from showing uninvited.
		if (pendingShow && rewardVideoAd != null) {
			XEnv.getIns().getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					rewardVideoAd.showRewardVideoAd(XEnv.getIns().getActivity());
				}

			});
			pendingShow = false;
		}
	}

	@Override
	public void close() {
		// Clearing adSlot makes the next load build a new slot from its adId.
		adSlot = null;
		rewardVideoAd = null;
	}

	@Override
	public void load(String adId) {
		// The slot is built once; until close() runs, later calls reuse it and ignore a different
		// adId.
		if (null == adSlot) {
			adSlot = new AdSlot.Builder()
					.setCodeId(adId)
					.setSupportDeepLink(true)
					.setImageAcceptedSize(1080, 1920)
					.setRewardName("金币")
					.setRewardAmount(3)
					.setUserID("user123")
					.setOrientation(1)
					.build();
		}

		// Each call starts a new request, and the result replaces any ad already held.
		XAD.mTTAdNative.loadRewardVideoAd(adSlot, this);
	}

	@Override
	public void show() {
		pendingShow = true;
		tryShowRewardVideo();
	}

	@Override
	public void onError(int code, String message) {
		XLog.i(message);
		// pendingShow stays set, so a later successful load still shows the ad.
		XEnv.getIns().returnGame("1");
	}

	@Override
	public void onRewardVideoCached() {
		XLog.i("rewardVideoAd video cached");
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
		XLog.i("rewardVideoAd loaded");

		this.rewardVideoAd = ad;
		this.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

			@Override
			public void onAdShow() {
				XLog.i("rewardVideoAd show");
			}

			@Override
			public void onAdVideoBarClick() {
				XLog.i("rewardVideoAd bar click");
			}

			@Override
			public void onAdClose() {
				XLog.i("rewardVideoAd close");
				// A closed ad is used up, even when skipped, so show() waits for a fresh load.
				XVideo.this.rewardVideoAd = null;
			}

			@Override
			public void onVideoComplete() {
				XLog.i("rewardVideoAd complete");
				XVideo.this.rewardVideoAd = null;
			}

			@Override
			public void onVideoError() {
				XLog.i("rewardVideoAd error");
				XEnv.getIns().returnGame("2");
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
				XLog.i("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
				// Only a verified reward reports "200".
				if (rewardVerify)
					XEnv.getIns().returnGame("200");
			}

			@Override
			public void onSkippedVideo() {
				XLog.i("rewardVideoAd has onSkippedVideo");
			}
		});
		tryShowRewardVideo();
	}
}
