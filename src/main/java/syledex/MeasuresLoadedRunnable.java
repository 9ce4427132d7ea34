package syledex;

/**
 * Shows the measures that LoadMeasuresTask read, or the empty view when there are none.
 */
final class MeasuresLoadedRunnable implements Runnable {

    final SyleDexFragment fragment;

    MeasuresLoadedRunnable(SyleDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.updateList(fragment.measures);
        fragment.updateEmptyView(fragment.adapter.measureList.size() > 0);
    }
}
