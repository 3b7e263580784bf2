/*
 * Ad load callback tied to one cache slot. onStart marks the holder's loadedState false.
 * onComplete stores the view in the cache, then sets loadedState true. The view goes into adViews
 * when kind is 0 and into bannerAdViews for any other kind, keyed by index.
 */
package ads.banner;

import adsdk.AdCallback;
import adsdk.AdEvent;
import adsdk.AdView;
import adsdk.AdViewBase;

import admanager.BannerAdView;

import cache.AdCache;

import adholder.AdHolder;

import flow.StateFlowImpl;

public final class MapUpdateTask extends AdCallback {

    public final int kind;
    public final AdCache map;
    public final int index;
    public final AdViewBase value;
    public final AdHolder holder;

    public MapUpdateTask(AdCache map, int index, AdViewBase value, AdHolder holder, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
        this.index = index;
        this.value = value;
        this.holder = holder;
    }

    @Override
    public final void onStart(AdEvent event) {
        switch (this.kind) {
            case 0:
                ((StateFlowImpl) this.holder.loadedState).updateState(null, Boolean.FALSE);
                break;
            default:
                ((StateFlowImpl) this.holder.loadedState).updateState(null, Boolean.FALSE);
                break;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            // The view is stored before the state turns true, so code reacting to true can already
            // find it in the cache. A value whose type does not match kind makes the cast throw
            // ClassCastException before the state changes.
            case 0:
                map.adViews.put(Integer.valueOf(index), (AdView) value);
                ((StateFlowImpl) this.holder.loadedState).updateState(null, Boolean.TRUE);
                break;
            default:
                map.bannerAdViews.put(Integer.valueOf(index), (BannerAdView) value);
                ((StateFlowImpl) this.holder.loadedState).updateState(null, Boolean.TRUE);
                break;
        }
    }
}
