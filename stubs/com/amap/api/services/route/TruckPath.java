// Stand-in for the AMap services SDK (AMap's route server): a truck path made of steps.
package com.amap.api.services.route;

import java.util.List;

public class TruckPath {
    private final List<TruckStep> mSteps;
    private final float mDistance;

    TruckPath(List<TruckStep> steps, float distance) {
        mSteps = steps;
        mDistance = distance;
    }

    public List<TruckStep> getSteps() {
        return mSteps;
    }

    /** Metres. */
    public float getDistance() {
        return mDistance;
    }
}
