package com.google.android.play.core.review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/** Stand-in for Play's review exception: an API exception with the review error's status. */
public class ReviewException extends ApiException {

    public ReviewException(Status status) {
        super(status);
    }
}
