/*
 * Mutable holder of a local version, a remote version and a selected-module value, each starting
 * at zero.
 */
package app.module;

public final class ModuleVersions {

    public int localVersion = 0;

    public int remoteVersion = 0;

    public int selectedModule = 0;
}
