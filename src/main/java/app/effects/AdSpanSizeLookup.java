/*
 * Grid span lookup that gives every (adItemInterval + 1)-th adapter position the span chosen by
 * the wrapped lookup and gives one span to every other position.
 */
package app.effects;

import androidx.recyclerview.widget.GridLayoutManager;

public class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final NativeAdAdapter adapter;
    public final GridLayoutManager.SpanSizeLookup spanSizeLookup;


    public AdSpanSizeLookup(NativeAdAdapter adapter, final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.adapter = adapter;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public int getSpanSize(int position) {
        // Example with adItemInterval 4: positions 4, 9 and 14 delegate, while 0 to 3 and 5 to 8
        // get 1; the interval is re-read from the adapter's config on each call.
        boolean isRequiredPos = (position + 1) % (adapter.config.adItemInterval + 1) == 0;
        if (isRequiredPos) {
            return spanSizeLookup.getSpanSize(position);
        } else {
            return 1;
        }
    }

}
