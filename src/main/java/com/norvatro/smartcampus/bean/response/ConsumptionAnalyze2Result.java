/*
 * Holds one spending statistic as 31 float amounts, one for each two-digit key of the server's
 * JSON object. A caller reads a month or a day by calling the matching getter. Each field is bound
 * to its key by @SerializedName, and the class has getters only. Values therefore cannot be set or
 * looped over from code: a series is read by calling get_$01() up to get_$12() or get_$31() one at
 * a time.
 */
package com.norvatro.smartcampus.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 消费统计：按月（01-12）或按日（01-31）的消费金额
 */
public class ConsumptionAnalyze2Result {
    /**
     * The key must match exactly, leading zero included, so a response key of "1" binds to nothing
     * and _$01 stays 0.0f. A Java identifier cannot start with a digit, which is why each key is
     * mapped through this annotation rather than through the field name.
     */
    @SerializedName("01")
    private float _$01;
    @SerializedName("02")
    private float _$02;
    @SerializedName("03")
    private float _$03;
    @SerializedName("04")
    private float _$04;
    @SerializedName("05")
    private float _$05;
    @SerializedName("06")
    private float _$06;
    @SerializedName("07")
    private float _$07;
    @SerializedName("08")
    private float _$08;
    @SerializedName("09")
    private float _$09;
    @SerializedName("10")
    private float _$10;
    @SerializedName("11")
    private float _$11;
    @SerializedName("12")
    private float _$12;
    @SerializedName("13")
    private float _$13;
    @SerializedName("14")
    private float _$14;
    @SerializedName("15")
    private float _$15;
    @SerializedName("16")
    private float _$16;
    @SerializedName("17")
    private float _$17;
    @SerializedName("18")
    private float _$18;
    @SerializedName("19")
    private float _$19;
    @SerializedName("20")
    private float _$20;
    @SerializedName("21")
    private float _$21;
    @SerializedName("22")
    private float _$22;
    @SerializedName("23")
    private float _$23;
    @SerializedName("24")
    private float _$24;
    @SerializedName("25")
    private float _$25;
    @SerializedName("26")
    private float _$26;
    @SerializedName("27")
    private float _$27;
    @SerializedName("28")
    private float _$28;
    @SerializedName("29")
    private float _$29;
    @SerializedName("30")
    private float _$30;
    /**
     * A key absent from the response leaves its field at 0.0f. In a monthly answer with keys 01 to
     * 12, every field from _$13 to _$31 therefore reads as zero, exactly like a real zero amount.
     */
    @SerializedName("31")
    private float _$31;

    public float get_$01() {
        return _$01;
    }

    public float get_$02() {
        return _$02;
    }

    public float get_$03() {
        return _$03;
    }

    public float get_$04() {
        return _$04;
    }

    public float get_$05() {
        return _$05;
    }

    public float get_$06() {
        return _$06;
    }

    public float get_$07() {
        return _$07;
    }

    public float get_$08() {
        return _$08;
    }

    public float get_$09() {
        return _$09;
    }

    public float get_$10() {
        return _$10;
    }

    public float get_$11() {
        return _$11;
    }

    public float get_$12() {
        return _$12;
    }

    public float get_$13() {
        return _$13;
    }

    public float get_$14() {
        return _$14;
    }

    public float get_$15() {
        return _$15;
    }

    public float get_$16() {
        return _$16;
    }

    public float get_$17() {
        return _$17;
    }

    public float get_$18() {
        return _$18;
    }

    public float get_$19() {
        return _$19;
    }

    public float get_$20() {
        return _$20;
    }

    public float get_$21() {
        return _$21;
    }

    public float get_$22() {
        return _$22;
    }

    public float get_$23() {
        return _$23;
    }

    public float get_$24() {
        return _$24;
    }

    public float get_$25() {
        return _$25;
    }

    public float get_$26() {
        return _$26;
    }

    public float get_$27() {
        return _$27;
    }

    public float get_$28() {
        return _$28;
    }

    public float get_$29() {
        return _$29;
    }

    public float get_$30() {
        return _$30;
    }

    public float get_$31() {
        return _$31;
    }
}
