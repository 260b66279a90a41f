/*
 * Exposes one integer constant through a public static final field.
 */
package androidx.lifecycle.a0;

public final class a {
    public static final int a = 2131231373;
}
