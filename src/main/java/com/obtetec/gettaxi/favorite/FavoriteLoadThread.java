package com.obtetec.gettaxi.favorite;

// Waits until all favorite fetches are done, then refreshes the list on the UI thread.
public final class FavoriteLoadThread extends Thread {

    public final FavoritePlace place;

    public FavoriteLoadThread(FavoritePlace place) {
        this.place = place;
    }

    @Override
    public final void run() {
        super.run();

        try {
            // If the wait is interrupted, the refresh still runs, possibly before every fetch has
            // finished.
            place.loadLatch.await();
        } catch (Exception ignore) {
        }

        // refreshList touches the adapter, so it has to run on the UI thread.
        place.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                place.refreshList();
            }
        });
    }
}
