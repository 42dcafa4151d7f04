package com.telvinix.chronic.disease.ui.bean;

/**
 * Element type of api/User/readinitiator, which nothing in the app calls; no field of it is read.
 */
public class ProjectInfoBean {
}
