package com.telvinix.chronic.disease.ui.bean;

/**
 * Holds two counts and a total; allprice is a double, so summed amounts carry floating-point
 * rounding.
 */
public class ThirdProgressBean {
    private int underway;
    private int endcount;
    private double allprice;
    public int getUnderway() {
        return underway;
    }
    public void setUnderway(int underway) {
        this.underway = underway;
    }
    public int getEndcount() {
        return endcount;
    }
    public void setEndcount(int endcount) {
        this.endcount = endcount;
    }
    public double getAllprice() {
        return allprice;
    }
    public void setAllprice(double allprice) {
        this.allprice = allprice;
    }
}
