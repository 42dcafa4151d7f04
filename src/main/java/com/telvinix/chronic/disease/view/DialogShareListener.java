/*
 * Single callback interface that passes one int tag to its implementer.
 */
package com.telvinix.chronic.disease.view;

public interface DialogShareListener {
    void shareTag(int tag);
}
