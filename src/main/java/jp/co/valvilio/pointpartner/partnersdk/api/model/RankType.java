/*
 * Membership ranks with integer codes, which Gson reads and writes as the code strings, plus
 * lookup and maximum helpers.
 */
package jp.co.valvilio.pointpartner.partnersdk.api.model;

import com.google.gson.annotations.SerializedName;

public enum RankType {
    @SerializedName("0")
    NONE(0),

    @SerializedName("1")
    REGULAR(1),

    @SerializedName("2")
    SILVER(2),

    @SerializedName("3")
    GOLD(3),

    @SerializedName("4")
    PLATINUM(4),

    @SerializedName("5")
    DIAMOND(5);

    private final int mValue;

    RankType(int value) {
        mValue = value;
    }

    /**
     * Compares ordinals, so later-declared ranks win: max(GOLD, SILVER) is GOLD, and max() with no
     * arguments is NONE.
     */
    public static RankType max(RankType... types) {
        RankType max = NONE;

        for (RankType type : types) {
            if (max.ordinal() < type.ordinal()) {
                max = type;
            }
        }

        return max;
    }

    /**
     * An unmatched code, such as 9, returns NONE instead of throwing.
     */
    public static RankType valueOf(int value) {
        for (RankType type : RankType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return NONE;
    }

    public int getValue() {
        return mValue;
    }
}
