// Replacement for the analytics SDK's payload that Il converts: a text part c and a list part b.
package com.yandex.metrica.impl.ob;

import java.util.List;

public class Vl {

    public final String c;
    public final List<String> b;

    public Vl(String c, List<String> b) {
        this.c = c;
        this.b = b;
    }
}
