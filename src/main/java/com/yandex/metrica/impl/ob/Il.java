package com.yandex.metrica.impl.ob;

import java.util.Collections;
import java.util.List;

/**
 * Converts a {@link Vl} into a single {@link Gl} pairing an {@link Xp} with its {@link Sy};
 * the reverse conversion is not supported.
 */
public class Il implements yl {

    private final Hl textConverter;
    private final Cl listConverter;

    public Il() {
        this(new Hl(), new Cl());
    }

    @Override
    public Object a(Object o) {
        return a((Vl) o);
    }

    @Override
    public Object b(Object o) {
        // Always ends in UnsupportedOperationException, because the reverse conversion throws.
        return a((List) o);
    }

    public Il(Hl hl, Cl cl) {
        this.textConverter = hl;
        this.listConverter = cl;
    }

    public List<Gl<Xp, Sy>> a(Vl payload) {
        final Xp report = new Xp();
        report.b = 2;
        report.d = new Xp.o();
        final Gl<Xp.n, Sy> firstPart = textConverter.a(payload.c);
        report.d.c = firstPart.a;
        final Gl<Xp.k, Sy> secondPart = listConverter.a(payload.b);
        report.d.b = secondPart.a;
        // The Sy is built from both converted parts, so both conversions must run first.
        final Sy result = Ry.a(firstPart, secondPart);
        // The returned list always holds exactly one pair.
        return Collections.singletonList(new Gl<>(report, result));
    }

    public Vl a(List<Gl<Xp, Sy>> source) {
        throw new UnsupportedOperationException();
    }
}
