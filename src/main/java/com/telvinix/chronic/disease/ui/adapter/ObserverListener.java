/*
 * Callback through which a subscriber receives a state string from its subject.
 */
package com.telvinix.chronic.disease.ui.adapter;

public interface ObserverListener {
    /**
     * 状态更新
     */
    void observerUpdate(String state);
}
