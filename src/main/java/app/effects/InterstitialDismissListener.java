/*
 * Decides what follows when a dialog on the maker screen closes. If isSingleImage is set, it goes
 * straight to startVideoCreation. Otherwise, if autoPlay is true (RewardedInterstitialLoadCallback
 * sets it after a successful load), the stored interstitialAd is used. If not, rewardedAd is
 * tried, and video creation starts at once when that ad is null or its a() check returns false.
 */
package app.effects;

import android.content.DialogInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import d.f.a.c.e.q.g_2;
import d.f.a.c.h.a.ph;
import d.f.a.c.h.a.ui;
import d.f.a.c.h.a.wi;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

public class InterstitialDismissListener implements DialogInterface.OnDismissListener {
    public final MagicStatusMakerMVActivity activity;

    public InterstitialDismissListener(MagicStatusMakerMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (MagicStatusMakerMVActivity.isSingleImage) {
            activity.startVideoCreation();
        } else {
            if (activity.autoPlay) {
                // Shows the rewarded interstitial with the activity as reward listener
                wi ad = activity.interstitialAd;
                ui callback = ad.c;
                callback.c = activity;
                try {
                    ad.a.a(callback);
                    ad.a.d(new ObjectWrapper(activity));
                } catch (RemoteException e) {
                    g_2.d("#007 Could not call remote method.", e);
                }
            } else {
                // With no rewarded ad, or one whose a() returns false, the flow falls back to
                // starting video creation immediately.
                if (activity.rewardedAd != null) {
                    if (((ph) activity.rewardedAd).a()) {
                        ((ph) activity.rewardedAd).b();
                    } else {
                        activity.startVideoCreation();
                    }
                } else {
                    activity.startVideoCreation();
                }
            }
        }
    }
}
