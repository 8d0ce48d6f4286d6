/*
 * Holds a single integer count, ae_count, behind a getter and setter.
 */
package com.lorbenia.itcvector.amObjects;

public class AECount {
    public int getAe_count() {
        return ae_count;
    }

    public void setAe_count(int ae_count) {
        this.ae_count = ae_count;
    }

    int ae_count;
}
