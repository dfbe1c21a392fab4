// Stand-in for TwinklingRefreshLayout (not served): the listener a TwinklingRefreshLayout calls when the
// user has pulled it far enough to refresh.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
