package app.data;

/**
 * Shows the refresh spinner, then starts the refresh of the fragment's tour.
 */
public class RefreshRunnable implements Runnable {

    public final SinglesRankingFragment fragment;

    public RefreshRunnable(SinglesRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.refreshTour(fragment.rankingCategory);
    }
}
