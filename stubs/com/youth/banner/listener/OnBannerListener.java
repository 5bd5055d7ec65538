// Stand-in for Youth Banner 1.4's click listener (1.4 is not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
