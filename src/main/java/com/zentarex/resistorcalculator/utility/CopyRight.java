package com.zentarex.resistorcalculator.utility;

import java.util.Calendar;

public class CopyRight {

    private static final String COPY_RIGHT_SYMBOL = "\u00A9";

    private int publicationYear;

    public CopyRight(int publicationYear) {
        this.publicationYear = publicationYear;
    }

    /**
     * Equal years give a single year after the symbol; any other current year, even an earlier
     * one, gives "publication - current".
     */
    public String getCopyRight() {
        String copyRight;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (currentYear == publicationYear) {
            copyRight = COPY_RIGHT_SYMBOL + " " + publicationYear;
        } else {
            copyRight = COPY_RIGHT_SYMBOL + " " + publicationYear + " - " + currentYear;
        }
        return copyRight;
    }

}
