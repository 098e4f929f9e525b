// Replacement for the analytics SDK's pair: a converted value a with its size b.
package com.yandex.metrica.impl.ob;

public class Gl<A, B> {

    public final A a;
    public final B b;

    public Gl(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
