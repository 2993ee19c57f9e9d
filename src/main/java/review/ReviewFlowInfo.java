package review;

import android.app.PendingIntent;

import reviewinfo.ReviewInfoData;

/** Review data holding the intent that launches the flow and whether the flow does nothing. */
public final class ReviewFlowInfo extends ReviewInfoData {

    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewFlowInfo(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
