/*
 * Interleaves native ad slots into a list: after every adItemInterval content items, one extra
 * position of view type 900 holds an ad. getItemCount, getItemViewType and onBindViewHolder share
 * one mapping, position − (position+1)/(interval+1), to turn an adapter position into a content
 * position. Ad holders are built from config.layoutId with the native ad layout added into
 * config.containerId, and a bind can start a new NativeAd load reported to NativeAdLoadListener.
 * NativeAdAdapterBuilder fills in defaults: an interval of 7, the outline layout and test mode on.
 */
package app.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import photo.editor.android.photoeditor.R;

/**
 * Wraps a content RecyclerView adapter and inserts Facebook native ads between its items.
 */
public class NativeAdAdapter extends d.i.a.a {

    /**
     * The settings every method reads. adItemInterval is used as a divisor, so a value of zero
     * throws ArithmeticException.
     */
    public final NativeAdConfig config;

    public NativeAdAdapter(NativeAdConfig config, NativeAdLoadListener loadListener) {
        super(config.adapter);
        this.config = config;

        final androidx.recyclerview.widget.GridLayoutManager layoutManager = config.layoutManager;
        if (layoutManager != null) {
            final int columns = layoutManager.getSpanCount();
            // With a grid, the interval must be a multiple of the span count; for example, with 3
            // columns an interval of 6 passes and 7 throws.
            if (config.adItemInterval % columns != 0) {
                throw new IllegalArgumentException(String.format(
                        "The adItemInterval (%d) is not divisible by number of " +
                                "columns in GridLayoutManager (%d)",
                        this.config.adItemInterval,
                        columns));
            }
        }

        if (this.config.layoutManager != null) {
            setupAdSpans(this.config.layoutManager);
        }
    }

    private void setupAdSpans(final androidx.recyclerview.widget.GridLayoutManager layoutManager) {
        // The grid's current lookup is passed to AdSpanSizeLookup together with this adapter, and
        // the new lookup is then installed in its place.
        final androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup originalLookup = layoutManager.getSpanSizeLookup();
        layoutManager.setSpanSizeLookup(new AdSpanSizeLookup(this, originalLookup));
    }

    @Override
    public int getItemCount() {
        // One ad follows each full group of adItemInterval items. For example, 16 items with
        // interval 7 give 16/7 = 2 ads, 18 positions in all, and a trailing partial group gets no
        // ad.
        final int count = super.getItemCount();
        return count / config.adItemInterval + count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every (interval+1)-th position is an ad; with interval 7 these are positions 7, 15, 23
        // and so on.
        if ((position+1) % (config.adItemInterval+1) == 0) {
            return 900;
        }
        // Subtracts the ads that come before this position; for example, position 9 with interval
        // 7 maps to 9 − 10/8 = 8, the ninth content item.
        return super.getItemViewType(position - (position + 1) / (config.adItemInterval + 1));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 900) {
            NativeAdViewHolder vh = (NativeAdViewHolder) holder;
            // A holder that has already loaded an ad keeps it unless testMode forces a reload. Any
            // previous NativeAd on the holder is unregistered and destroyed before a new one
            // replaces it, and the load listener is given this adapter, the holder and the new ad.
            if (config.testMode || !vh.adLoaded) {
                AdSettings.addTestDevice(testDeviceId);
                if (vh.nativeAd != null) {
                    vh.nativeAd.unregisterView();
                    vh.nativeAd.destroy();
                }
                NativeAd nativeAd = new NativeAd(vh.getContext(), config.placementId);
                vh.nativeAd = nativeAd;
                NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this, vh, nativeAd);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdLoadListener).build());
            }
        } else {
            // Subtract the number of ad slots
            position = position - (position + 1) / (config.adItemInterval + 1);
            // With interval 7, adapter position 17 arrives here as content position 17 − 18/8 =
            // 15.
            c.onBindViewHolder(holder, position);
        }
    } // end onBindViewHolder

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 900) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // config.containerId must name a ViewGroup inside config.layoutId, because the native
            // ad layout is added into it.
            View view = inflater.inflate(config.layoutId, parent, false);
            ViewGroup container = view.findViewById(config.containerId);
            container.addView((NativeAdLayout) inflater.inflate(R.layout.fb_nativelayout, parent, false));
            return new NativeAdAdapter.NativeAdViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holder for one ad slot. All its views are looked up once in the constructor, and adLoaded
     * starts false, so the first bind always requests an ad.
     */
    public static class NativeAdViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public LinearLayout adContainer;
        public MediaView iconView;
        public TextView titleView;
        public MediaView mediaView;
        public TextView socialContextView;
        public TextView bodyView;
        public Button callToActionButton;
        public TextView sponsoredLabel;
        public LinearLayout adChoicesContainer;
        public boolean adLoaded;
        public NativeAdLayout adLayout;
        public NativeAd nativeAd;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.native_ad_container);
            adContainer = itemView.findViewById(R.id.fb_native_ad_container);
            iconView =  itemView.findViewById(R.id.native_ad_icon);
            titleView = itemView.findViewById(R.id.native_ad_title);
            mediaView = itemView.findViewById(R.id.native_ad_media);
            socialContextView = itemView.findViewById(R.id.native_ad_social_context);
            bodyView = itemView.findViewById(R.id.native_ad_body);
            callToActionButton = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            adLoaded = false;
        }
        /**
         * The context of adContainer is used to create the NativeAd, so the item layout must
         * contain fb_native_ad_container.
         */
        public Context getContext() {
            return adContainer.getContext();
        }
    } // end nativeAdViewHolder

    public static class NativeAdAdapterBuilder {

        public final NativeAdConfig config;

        public NativeAdAdapterBuilder(NativeAdConfig config) {
            this.config = config;
        }

        /**
         * Builds a config with defaults: an ad after every 7 items, the outline ad layout and
         * testMode on. layoutManager stays null, so no grid check or span setup takes place.
         */
        public static NativeAdAdapterBuilder create(String placementId, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
            NativeAdConfig config = new NativeAdConfig();
            config.placementId = placementId;
            config.adapter = adapter;

            config.adItemInterval = 7;
            config.layoutId = R.layout.item_facebook_native_ad_outline;
            config.containerId = R.id.ad_container;
            config.testMode = true;
            return new NativeAdAdapterBuilder(config);
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(config, null);
        }
    } // end builder class

    // A config object for specifying all of the details for the ad adapter
    public static class NativeAdConfig {
        // The placement id string for loading ads from Audience Network
        public String placementId;

        // The adapter we're converting into an ad adapter
        public androidx.recyclerview.widget.RecyclerView.Adapter adapter;

        // The number of content items placed between two native ads
        public int adItemInterval;

        // When set, an ad is loaded on every bind, even if the holder already loaded one
        public boolean testMode;

        // The layout for each native ad item
        public int layoutId;

        // The container inside layoutId that receives the native ad layout
        public int containerId;

        // Optional; only set the layout manager if you are using GridLayoutManager.
        public androidx.recyclerview.widget.GridLayoutManager layoutManager;
    }

    public String testDeviceId = "YOUR_TEST_DEVICE_HASH";
}
