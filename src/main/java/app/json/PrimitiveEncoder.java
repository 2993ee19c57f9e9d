package app.json;

import java.io.IOException;

import k1.g_2;

public final class PrimitiveEncoder implements k1.f_2 {

    public final int variant;

    public PrimitiveEncoder(int i) {
        this.variant = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Variant 0 writes the object as a string. Any other variant casts it to Boolean, so an
        // object of the wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                ((g_2) obj2).b(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ((g_2) obj2).c(bool);
                return;
        }
    }
}
