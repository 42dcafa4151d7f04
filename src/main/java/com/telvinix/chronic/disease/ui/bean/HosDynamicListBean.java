package com.telvinix.chronic.disease.ui.bean;

/**
 * Element type of api/user/treatment, which nothing in the app calls; no field of it is read.
 */
public class HosDynamicListBean {
}
