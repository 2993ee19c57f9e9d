package app.model;

import java.util.Observable;

import app.core.ChangeListener;
import overlay.MarkerOptions;
import app.core.RegistryHandle;

/**
 * Setting these public fields never calls setChanged or notifyObservers, so observers see no
 * update.
 */
public abstract class ObservableModel extends Observable {

    public MarkerOptions primaryRef;

    public RegistryHandle secondaryRef;

    public ChangeListener listenerRef;
}
