// Stand-in for Play services' measurement expression: a value, a variable (name), or a call of name with arguments.
package com.google.android.gms.internal.measurement;

public final class Expression {
    public String name;
    public Object value;
    public Expression[] arguments;
}
