// Replacement for the analytics SDK's two-way converter, with the members Il uses.
package com.yandex.metrica.impl.ob;

public interface yl {

    /** Converts forward. */
    Object a(Object o);

    /** Converts back. */
    Object b(Object o);
}
