package app.model;

import java.util.Observable;

import app.core.ChangeListener;
import overlay.ModuleContext;
import app.core.RegistryHandle;

/**
 * Setting these public fields never calls setChanged or notifyObservers, so observers see no
 * update.
 */
public abstract class ObservableModel extends Observable {

    public ModuleContext primaryRef;

    public RegistryHandle secondaryRef;

    public ChangeListener listenerRef;
}
