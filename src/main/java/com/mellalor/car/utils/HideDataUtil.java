package com.mellalor.car.utils;

/**
 * Masks data before it is shown.
 */
public class HideDataUtil {

    /**
     * Keeps only the last four digits of a card number: "6222020200112233" gives
     * "**** **** **** 2233". A null or empty number gives "".
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null || cardNo.trim().isEmpty()) {
            return "";
        }
        String no = cardNo.replace(" ", "");
        return "**** **** **** " + (no.length() > 4 ? no.substring(no.length() - 4) : no);
    }
}
