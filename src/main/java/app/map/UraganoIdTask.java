package app.map;

import q0.v_2;

public final class UraganoIdTask extends v_2 {
    public final int type;
    public final String id;

    /**
     * Both branches store id unchanged, so type does not affect it.
     */
    public UraganoIdTask(int type, String id) {
        this.type = type;
        if (type != 1) {
            this.id = id;
            return;
        }
        this.id = id;
    }
}
