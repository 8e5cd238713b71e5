package com.landenia.bwi.barcodescanner.util;

/**
 * Exception carrying the IabResult of a failed operation.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        // No cause is recorded.
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    /**
     * The message comes from the result, so r must not be null.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult of the failed operation. */
    public IabResult getResult() { return mResult; }
}
