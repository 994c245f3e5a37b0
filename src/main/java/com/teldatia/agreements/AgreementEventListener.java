package com.teldatia.agreements;

/**
 * Implemented by the activity hosting ViewAgreementFragment, which tells it when the agreement is
 * closed.
 */
public interface AgreementEventListener {
    void popFragment();
}
