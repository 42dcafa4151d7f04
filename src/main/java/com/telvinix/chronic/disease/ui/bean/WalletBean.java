package com.telvinix.chronic.disease.ui.bean;

/**
 * Carries no fields, so it holds no data of its own.
 */
public class WalletBean {
}
