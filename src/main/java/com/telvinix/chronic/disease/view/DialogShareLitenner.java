package com.telvinix.chronic.disease.view;

public interface DialogShareLitenner {
    void shareTag(int tag);
}
