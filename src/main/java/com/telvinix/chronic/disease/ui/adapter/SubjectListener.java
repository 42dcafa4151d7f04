/*
 * Contract for a subject that adds and removes ObserverListener subscribers and passes a string to
 * them through notifyObserver.
 */
package com.telvinix.chronic.disease.ui.adapter;

public interface SubjectListener {
    /**
     * 添加订阅者
     *
     */
    void add(ObserverListener observerListener);

    /**
     * 删除订阅者
     *
     */
    void remove(ObserverListener observerListener);

    /**
     * 通知
     */
    void notifyObserver(String str);
}
