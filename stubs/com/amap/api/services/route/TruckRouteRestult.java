// Stand-in for the AMap services SDK (AMap's route server): the answer to a truck route query (the
// misspelt name is the one the app imports).
package com.amap.api.services.route;

import java.util.List;

public class TruckRouteRestult {
    private final RouteSearch.TruckRouteQuery mQuery;
    private final List<TruckPath> mPaths;

    TruckRouteRestult(RouteSearch.TruckRouteQuery query, List<TruckPath> paths) {
        mQuery = query;
        mPaths = paths;
    }

    public RouteSearch.TruckRouteQuery getTruckQuery() {
        return mQuery;
    }

    public List<TruckPath> getPaths() {
        return mPaths;
    }
}
