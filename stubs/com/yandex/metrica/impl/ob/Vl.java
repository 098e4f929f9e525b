// Replacement for the analytics SDK's payload that Il converts: a text part c and a list part b_4.
package com.yandex.metrica.impl.ob;

import java.util.List;

public class Vl {

    public final String c;
    public final List<String> b_4;

    public Vl(String c, List<String> b_4) {
        this.c = c;
        this.b_4 = b_4;
    }
}
