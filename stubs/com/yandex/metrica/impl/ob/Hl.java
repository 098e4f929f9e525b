// Replacement for the analytics SDK's converter of a payload's text part into an Xp.n with its size.
package com.yandex.metrica.impl.ob;

import java.nio.charset.StandardCharsets;

public class Hl {

    public Gl<Xp.n, Sy> a(String text) {
        Xp.n part = new Xp.n();
        part.a = text;
        return new Gl<>(part, new Sy(text.getBytes(StandardCharsets.UTF_8).length));
    }
}
