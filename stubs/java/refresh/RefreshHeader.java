// Stands in for the pull-to-refresh library's header/footer callback interface.
// Small replacement written for this app from its callers (WebViewCjktRefreshView, RotateRefreshView).
package refresh;

/** Callbacks a header or footer view of CanRefreshLayout receives while it is pulled and refreshing. */
public interface RefreshHeader {

    /** Called once when the layout adopts the view: true for the header, false for the footer. */
    void setIsHeaderOrFooter(boolean isHeaderOrFooter);

    /** Called while dragging; percent is pulled distance / trigger threshold (1 or more means "release to refresh"). */
    void onPulling(float percent);

    /** Called on release past the threshold, just before the refresh starts. */
    void onPrepare();

    /** Called when the refresh (or load-more) starts; percent is 1 then. */
    void onRefreshing(float percent);

    /** Called when the view goes back to its idle state (pull cancelled or refresh finished). */
    void onReset();

    /** Called when the refresh starts: start any running indicator. */
    void startAnimation();

    /** Called when the refresh finishes: stop any running indicator. */
    void onComplete();
}
