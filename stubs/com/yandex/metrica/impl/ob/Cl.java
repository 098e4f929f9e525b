// Replacement for the analytics SDK's converter of a payload's list part into an Xp.k with its size.
package com.yandex.metrica.impl.ob;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Cl {

    public Gl<Xp.k, Sy> a(List<String> values) {
        Xp.k part = new Xp.k();
        part.a = values.toArray(new String[0]);
        int size = 0;
        for (String value : values) {
            size += value.getBytes(StandardCharsets.UTF_8).length;
        }
        return new Gl<>(part, new Sy(size));
    }
}
