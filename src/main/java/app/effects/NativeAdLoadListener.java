/*
 * Listener for one native ad request that fills a NativeAdViewHolder when that ad arrives. On
 * error it hands the holder's ad container to AdManager.loadAdmobNativeAdNew instead; on success
 * it installs the ad-options view, fills the text views, registers the container for interaction
 * and marks the holder loaded. Click, impression and media callbacks do nothing.
 */
package app.effects;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import app.ads.AdManager;

public class NativeAdLoadListener implements NativeAdListener {
    public final NativeAdAdapter.NativeAdViewHolder holder;
    public final NativeAd nativeAd;

    public NativeAdLoadListener(final NativeAdAdapter adapter, final NativeAdAdapter.NativeAdViewHolder holder, NativeAd nativeAd) {
        this.holder = holder;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {

        AdManager.loadAdmobNativeAdNew(holder.getContext(), holder.adContainer);

    }

    @Override
    public void onAdLoaded(final Ad ad) {

        // Callbacks for any other ad object are ignored, so only the ad this listener was built
        // for can fill the holder.
        if (ad != NativeAdLoadListener.this.nativeAd) {
            return;
        }

        final AdOptionsView adOptionsView = new AdOptionsView(holder.getContext(), NativeAdLoadListener.this.nativeAd, holder.adLayout);

        // Clearing first keeps a rebind from stacking a second options view in the container.
        holder.adChoicesContainer.removeAllViews();
        holder.adChoicesContainer.addView(adOptionsView);
        holder.titleView.setText(NativeAdLoadListener.this.nativeAd.getAdvertiserName());
        holder.bodyView.setText(NativeAdLoadListener.this.nativeAd.getAdBodyText());
        holder.socialContextView.setText(NativeAdLoadListener.this.nativeAd.getAdSocialContext());
        holder.callToActionButton.setText(NativeAdLoadListener.this.nativeAd.getAdCallToAction());
        holder.sponsoredLabel.setText(NativeAdLoadListener.this.nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable views.
        final ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.titleView);
        clickableViews.add(holder.callToActionButton);

        NativeAdLoadListener.this.nativeAd.registerViewForInteraction(holder.adContainer, holder.mediaView, holder.iconView, clickableViews);

        holder.adLoaded = true;
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {

    }
}
