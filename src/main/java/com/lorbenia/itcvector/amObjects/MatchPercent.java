/*
 * Holds one float match_score, zero until set, behind a getter and setter.
 */
package com.lorbenia.itcvector.amObjects;

public class MatchPercent {

    public float getMatch_score() {
        return match_score;
    }

    public void setMatch_score(float match_score) {
        this.match_score = match_score;
    }

    float match_score ;
}
