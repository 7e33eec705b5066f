package app.data;

/**
 * Shows the refresh spinner, then stores the fragment's current category.
 */
public class RefreshRunnable implements Runnable {

    public final SinglesRankingFragment fragment;

    public RefreshRunnable(SinglesRankingFragment init) {
        fragment = init;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.saveRankingCategory(fragment.rankingCategory);
    }
}
