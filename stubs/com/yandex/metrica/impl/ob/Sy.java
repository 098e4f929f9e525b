// Replacement for the analytics SDK's size of a converted part, in UTF-8 bytes.
package com.yandex.metrica.impl.ob;

public class Sy {

    public final int a;

    public Sy(int a) {
        this.a = a;
    }
}
