package apidef;

import builder.ClientBuilder;
import clientkey.ClientKey;

/** A Play services API: its name, the builder of its client and the client's key. */
public final class ApiDefinition {
    public final ClientBuilder builder;

    public ApiDefinition(String name, ClientBuilder builder, ClientKey key) {
        this.builder = builder;
    }
}
