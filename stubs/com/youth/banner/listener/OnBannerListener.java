// Stand-in for the Banner library's click listener: gets the position of the page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
