package org.hcg.IF;

/**
 * The store payment that the game's activity holds in m_payment.
 */
public interface Payment {
    /** Hands the store's purchases that are not yet delivered to the game. */
    void queryPurchaseOrder();
}
