// Stand-in for ironSource's ISBannerSize: the two banner sizes the app asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();

    private ISBannerSize() {
    }
}
