package review;

import reviewdata.ReviewFlowInfo;

public class InAppReviewPlugin {
    /** The review flow's info once it was requested, for launching the flow. */
    public ReviewFlowInfo reviewInfo;
}
