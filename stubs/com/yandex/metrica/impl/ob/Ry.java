// Replacement for the analytics SDK's size arithmetic: combines the sizes of two converted parts.
package com.yandex.metrica.impl.ob;

public class Ry {

    public static Sy a(Gl<?, Sy> first, Gl<?, Sy> second) {
        return new Sy(first.b.a + second.b.a);
    }
}
