package com.telvinix.chronic.disease.ui.bean;

/**
 * Element type of api/User/readsickfriend, which nothing in the app calls; no field of it is read.
 */
public class SecondRecordDetailBean {
}
