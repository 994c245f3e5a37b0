package com.teldatia.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * Stands for a section that starts as a ViewStub: getView() is the stub while it is in the layout
 * and the view it inflated to afterwards, so the section can be moved either way.
 */
public class LogViewStubProxy {
    private final ViewStub mStub;
    private final ViewGroup mParent;
    private View mInflated;

    public LogViewStubProxy(ViewStub stub) {
        mStub = stub;
        mParent = stub.getParent() instanceof ViewGroup ? (ViewGroup) stub.getParent() : null;
        if (mParent != null) {
            stub.setOnInflateListener((s, inflated) -> mInflated = inflated);
        }
    }

    public View getView() {
        if (mInflated != null) {
            return mInflated;
        }
        View inflated = mStub.getParent() == null && mParent != null && mStub.getInflatedId() != View.NO_ID ? mParent.findViewById(mStub.getInflatedId()) : null;
        // A stub taken out of the layout (to be put back elsewhere) is still the stub.
        return inflated != null ? inflated : mStub;
    }
}
