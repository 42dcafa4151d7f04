package com.telvinix.chronic.disease.ui.bean;

/**
 * Fields are public and set directly; price is kept as text, not as a number.
 */
public class PriceBean {
    public String name;
    public String price;
    public int id;
    public int type;
}
