// Stand-in for AppLovin's com.applovin.impl.lv: a count of dropped log events with their source and reason.
package com.applovin.impl;

public final class lv {
    public final int a;
    public final String b;
    public final m.e_2 c;

    public lv(int count, String logSource, m.e_2 reason) {
        this.a = count;
        this.b = logSource;
        this.c = reason;
    }
}
