/*
 * Lazily creates one shared subject that keeps listeners in insertion order and calls each of them
 * with the same string.
 */
package com.telvinix.chronic.disease.ui.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅管理（单例）：notifyObserver 把字符串推给所有已添加的 ObserverListener
 */
public class ObserverManager implements SubjectListener {

    private static ObserverManager observerManager;

    /**
     * Duplicates are allowed. A listener added twice is called twice, and remove drops only its
     * first entry.
     */
    private List<ObserverListener> list = new ArrayList<>();

    public static ObserverManager getInstance() {
        if (observerManager == null) {
            observerManager = new ObserverManager();
        }
        return observerManager;
    }

    @Override
    public void add(ObserverListener observerListener) {
        list.add(observerListener);
    }

    @Override
    public void remove(ObserverListener observerListener) {
        list.remove(observerListener);
    }

    @Override
    public void notifyObserver(String str) {
        // Walking a copy lets a listener add or remove listeners during its callback without
        // disturbing this loop. Such changes take effect on the next notify.
        for (ObserverListener observerListener : new ArrayList<>(list)) {
            observerListener.observerUpdate(str);
        }
    }
}
