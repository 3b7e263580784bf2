package app.banner;

import android.view.ViewTreeObserver;

import com.urbanairship.android.layout.ui.ThomasBannerView;

/**
 * One-shot {@link ViewTreeObserver.OnPreDrawListener} that applies a banner
 * view's position fraction and then removes itself. {@code mode} selects
 * horizontal ({@link ThomasBannerView#setXFraction(float)}) vs vertical
 * ({@link ThomasBannerView#setYFraction(float)}) positioning.
 */
public final class BannerFractionListener implements ViewTreeObserver.OnPreDrawListener {

    public final int mode;
    public final ThomasBannerView banner;
    public final float fraction;

    public BannerFractionListener(ThomasBannerView banner, float fraction, int mode) {
        this.mode = mode;
        this.banner = banner;
        this.fraction = fraction;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.mode) {
            case 0:
                this.banner.setXFraction(this.fraction);
                // Removing itself makes the fraction apply once, on the first pre-draw after
                // registration.
                this.banner.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the pending frame draw, with the new fraction already
                // applied.
                return true;
            default:
                this.banner.setYFraction(this.fraction);
                this.banner.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
