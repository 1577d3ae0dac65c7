// Stand-in for Google Mobile Ads' NativeAd implementation under the name R8 gave it (field c: the icon,
// whose field b is its Drawable); never created, since native loads never fill.
package d.f.b.c.f.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class ia0 extends NativeAd {
    public Icon c;

    public static class Icon extends NativeAd.Image {
        public Drawable b;

        @Override
        public Drawable getDrawable() {
            return b;
        }
    }
}
