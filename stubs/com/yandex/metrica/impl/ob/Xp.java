// Replacement for the analytics SDK's report: its type b and its body d with the two parts.
package com.yandex.metrica.impl.ob;

public class Xp {

    public int b;
    public o d;

    public static class o {
        public n c;
        public k b;
    }

    /** The converted text part. */
    public static class n {
        public String a;
    }

    /** The converted list part. */
    public static class k {
        public String[] a;
    }
}
