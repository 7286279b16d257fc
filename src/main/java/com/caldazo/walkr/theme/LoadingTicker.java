/*
 * Runs ThemeLoadingView.tick, then reposts itself on the view every tickInterval milliseconds, so
 * it keeps ticking once posted.
 */
package com.caldazo.walkr.theme;

class LoadingTicker implements Runnable {
    final ThemeLoadingView loadingView;

    LoadingTicker(ThemeLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void run() {
        ThemeLoadingView.tick(this.loadingView);
        this.loadingView.postDelayed(this, (long) this.loadingView.tickInterval);
    }
}
