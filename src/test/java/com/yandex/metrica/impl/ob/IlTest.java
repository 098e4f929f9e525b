/*
 * Feeds one Vl, with a text part and a list part, through Il and checks for a single result with
 * its combined size; also checks that the reverse call throws.
 */
package com.yandex.metrica.impl.ob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IlTest {

    @Test
    public void convertsPayloadIntoOneReportWithCombinedSize() {
        List<Gl<Xp, Sy>> result = new Il().a(new Vl("héllo", Arrays.asList("ab", "cde")));
        assertEquals(1, result.size());
        Xp report = result.get(0).a;
        assertEquals(2, report.b);
        assertEquals("héllo", report.d.c.a);
        assertArrayEquals(new String[]{"ab", "cde"}, report.d.b.a);
        // 6 + 5: "héllo" is six bytes in UTF-8, since é takes two, and "ab" plus "cde" is five.
        assertEquals(6 + 5, result.get(0).b.a);
    }

    @Test
    public void reverseConversionIsUnsupported() {
        assertThrows(UnsupportedOperationException.class, () -> new Il().b(Collections.emptyList()));
    }
}
